/*
 * Converts raw PCM bytes to samples and finds two kinds of events. Apnea candidates are runs of 10
 * to 120 samples at or below a threshold set just above the signal minimum. Snore candidates are
 * 60-sample windows with at least 10 samples at or above 0.8. Any event that overlaps a
 * high-energy region from NoiseFilter is dropped, and both lists are printed. Event bounds are
 * sample indices even though they are stored as startSec and endSec. The format settings are
 * static fields, so every instance shares them.
 */
package com.cynero.test;

import com.garsatix.breathe.audio.fft.STFT;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class analyse_denoise {

    private static int bitsPerSample=16;//bit
    private static int smplesPerSec=8000;//Hz
    private static int channels=1;
    private static boolean isBigEndian;
    /**
     * These fields are static, so writing them through this changes the settings for every
     * instance and the rate given to later NoiseFilter objects.
     */
    public void setParam(int bps,int sps,int channels,boolean isBigEndian){
        this.bitsPerSample=bps;
        this.smplesPerSec=sps;
        this.channels=channels;
        this.isBigEndian=isBigEndian;
    }

    /**
     * 按时间区间拆分帧数据
     * @param data Byte character
     */
    public float[] calcPerSec(byte data[]){

        int size=data.length;
        // For 16000 bytes of 16-bit mono audio this gives 16000 / 2 / 1 = 8000 samples. The array
        // sized here is the one passed to STFT.bytes2floats and then returned.
        int j=size/(bitsPerSample/8)/ channels;//对应的采样数量
        float all[]=new float[j];
        STFT.bytes2floats(data,all,bitsPerSample,this.isBigEndian);

        return all;
    }

    public void analyseAudio(byte []inBytes){
        float []all=calcPerSec(inBytes);

        NoiseFilter denoiser = new NoiseFilter(smplesPerSec);
        List<int[]> noiseRegions = denoiser.detectNoiseRegions(all);
        double min = calcMinValue(all);
        // 计算呼吸暂停和打鼾
        List<HashMap<String,Integer>> apnea = calApnea(all,min);
        List<HashMap<String,Integer>> snore = calSnore(all);

        // 过滤噪声区域中的结果
        apnea = filterNoiseRegions(apnea, noiseRegions);
        snore = filterNoiseRegions(snore, noiseRegions);

        System.out.println("Filtered Apnea Events: " + apnea);
        System.out.println("Filtered Snore Events: " + snore);


    }
    public float calcMinValue(float [] all){
        // Reading all[0] first means an empty sample array throws ArrayIndexOutOfBoundsException.
        float min=all[0];
        for (float v : all) {
            if (min>v) {
                min=v;
            }
        }
        return min;
    }
    /**
     * 呼吸暂停次数和起始时间
     * @param all all data mapped to Float
     */
    public List<HashMap<String,Integer>> calApnea(float []all,double min){

        List<HashMap<String,Integer>> ls=new ArrayList<>(); //用于储存检测到的事件区间
        HashMap<String,Integer> l=null;
        //根据比例阈值计算来检测呼吸暂停事件
        double fratio=0.03;
        // The margin added to the minimum is 0.05 below 0.68, 0.03 from 0.68 up to 0.7, and 0.01
        // from 0.7 upward. For example, a minimum of −1.0 gives a threshold of −0.95.
        if(min<0.68){
            fratio=0.05;
        }else if(min>=0.7){
            fratio=0.01;
        }
        double threshold = fratio+min;  // 固定比例阈值
        for (int i = 0; i < all.length; i++) {
            double v = all[i];

            if (v > threshold) {
                continue;
            }
            // 检测连续低能量段（呼吸暂停）
            int endIndex=i+1;
            int duration=1; //至少1秒
            // The run grows while samples stay at or below the threshold. endIndex stops at the
            // first sample above it or at the array end.
            while (endIndex<all.length && all[endIndex] <= threshold){
                duration++;
                endIndex++;
            }



            // Both bounds are inclusive. A run of 9 or 121 samples is not recorded but is still
            // skipped.
            if (duration>=10 && (duration<=120)) { // 低于阈值持续10秒
                l=new HashMap<>();
                l.put("startSec",i);// 秒
                l.put("endSec",endIndex-1);// 秒
                ls.add(l);
            }
            // Together with the loop's i++, the scan resumes at endIndex + 1. endIndex itself is
            // above the threshold or past the end, so no run start is missed.
            i+=duration;
        }


        return ls;

    }

    /**
     * 鼾声的检测
     * @param all 音频數據
     */
    public List<HashMap<String,Integer>> calSnore(float []all){
        List<HashMap<String,Integer>> ls=new ArrayList<>(); //用于储存检测到的事件区间
        HashMap<String,Integer> l=null;
        double thresholdv=0.8f;
        for (int i = 0; i < all.length; i++) {
            double v = all[i];
            //如果浮点值小于该阈值，说明不是呼噜声
            if(v<thresholdv){
                continue;
            }
            int duration=1; //包含当前点
            // Counts samples at or above 0.8 in the window from i to i + 59, including i. The loop
            // stops early at the array end, but endSec is still set to i + 59 and may lie past the
            // last index.
            for (int j = i+1; j < (i+60); j++) {
                if(j>=all.length){
                    break;
                }
                double v2 = all[j];
                if(v2<thresholdv){
                    continue;
                }
                duration=duration+1;
            }


            if (duration>=10 ) { // 60个点内至少10个超过阈值
                l=new HashMap<>();
                l.put("startSec",i);// 秒
                l.put("endSec",i+59);// 秒
                ls.add(l);
            }
            // The next window starts at i + 60 whether or not an event was recorded. The scan only
            // moves one sample at a time while values stay below 0.8.
            i+=59;
        }

        return ls;

    }
    // 过滤检测事件
    private List<HashMap<String,Integer>> filterNoiseRegions(
            List<HashMap<String,Integer>> events,
            List<int[]> noiseRegions) {

        List<HashMap<String,Integer>> filtered = new ArrayList<>();
        for (HashMap<String,Integer> event : events) {
            boolean inNoise = false;
            int start = event.get("startSec");
            int end = event.get("endSec");

            for (int[] noise : noiseRegions) {
                // 检查时间区间是否有重叠 (events are sample indices, noise regions seconds)
                if (end >= noise[0] * smplesPerSec && start <= noise[1] * smplesPerSec) {
                    inNoise = true;
                    break;
                }
            }

            if (!inNoise) {
                filtered.add(event);
            }
        }
        return filtered;
    }
}
