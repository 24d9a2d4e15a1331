package com.garsatix.breathe.ui.adapter

import android.widget.ImageView
import com.garsatix.breathe.R
import com.garsatix.breathe.audio.OnRecordPlayStateListener

/** A NewDecibelAdapter row's playback: the play icon comes back when it stops; the rest goes to the adapter's listener. */
class DecibelPlayStateListener(private val imageView: ImageView, private val adapter: NewDecibelAdapter) : OnRecordPlayStateListener {
    override fun playStart() {
        adapter.listener?.playStart()
    }

    override fun playProgress(time: Long) {}

    override fun playStop() {
        imageView.setImageResource(R.drawable.report_bigdb)
    }

    override fun dBPlayCurrent(dB: Double) {
        adapter.listener?.dBPlayCurrent(dB)
    }
}
