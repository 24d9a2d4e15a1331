package com.garsatix.breathe.utils

import android.os.Handler
import android.os.Looper

object ThreadPool {
    private val main = Handler(Looper.getMainLooper())

    /** Runs block on the main thread: now when called there, else posted. */
    fun runUITask(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) block() else main.post(block)
    }
}
