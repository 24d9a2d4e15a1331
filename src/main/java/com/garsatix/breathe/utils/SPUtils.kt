package com.garsatix.breathe.utils

import android.content.Context
import android.content.SharedPreferences

/** The app's stored values; the Application hands over its context at start. */
object SPUtils {
    private lateinit var sp: SharedPreferences

    fun init(context: Context) {
        sp = context.getSharedPreferences("breathe", Context.MODE_PRIVATE)
    }

    fun getString(key: String, default: String?): String? = sp.getString(key, default)

    fun putString(key: String, value: String?) = sp.edit().putString(key, value).apply()

    fun clear() = sp.edit().clear().apply()
}
