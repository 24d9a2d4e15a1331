package com.hzanchu.common.utils

import android.content.Context
import android.widget.Toast

object ToastUtils {
    /** The application context, handed over by the Application at start. */
    lateinit var context: Context

    fun showShort(text: CharSequence) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }
}
