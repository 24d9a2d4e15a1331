/*
 * Sends text to Logcat at debug level under the tag "LogUtils".
 */
package com.garsatix.breathe.utils

import android.util.Log

object LogUtils {
    fun write(text: String) {
        Log.d("LogUtils", text)
    }
}
