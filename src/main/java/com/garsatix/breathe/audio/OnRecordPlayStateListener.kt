package com.garsatix.breathe.audio

interface OnRecordPlayStateListener {
    /** On the main thread, once the clip starts. */
    fun playStart()

    /** time: ms of the recording reached, from the playing thread. */
    fun playProgress(time: Long)

    /** On the main thread, once the clip ends or is stopped. */
    fun playStop()

    /** The decibels of each chunk played, from the playing thread. */
    fun dBPlayCurrent(dB: Double)
}
