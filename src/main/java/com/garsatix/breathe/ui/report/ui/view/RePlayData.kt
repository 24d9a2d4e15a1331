package com.garsatix.breathe.ui.report.ui.view

/** A replay segment: startTime the clock time (ms), runStartTime its start in the recording (ms), duration ms; id the segment's. */
data class RePlayData(val startTime: Long, val duration: Long, val runStartTime: Long, val id: Long)

/** At least two digits: 5 gives "05". */
fun formatString(value: Int): String = "%02d".format(value)
