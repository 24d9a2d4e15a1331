package com.garsatix.breathe.ui.report.data;

import java.util.List;

/** One night's record: times in ms, scores, and the snoring and breathing figures; old is the previous night's. */
public class OneDayInfo {
    public int synthesize;
    public long startTime;
    public long duration;
    public ApneaBean apnea;
    public SnoreBean snore;
    public OldBean old;

    public static class ApneaBean {
        public int apneatimes;
        public int lesionlevel;
    }

    public static class SnoreBean {
        public double disturb;
        public List<AreaBean> area;

        /** A snoring segment, in ms from the start of the recording. */
        public static class AreaBean {
            public long id;
            public long starttime;
            public long endtime;
        }
    }

    public static class OldBean {
        public int synthesize;
        public double disturb;
        public int lesionlevel;
    }
}
