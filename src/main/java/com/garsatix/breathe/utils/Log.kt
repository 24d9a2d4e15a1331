/*
 * Logs messages at info and error level under the tag "LS".
 */
package com.garsatix.breathe.utils

import android.util.Log

fun LSLogI(msg: String) {
    Log.i("LS", msg)
}

fun LSLogE(msg: String) {
    Log.e("LS", msg)
}
