package com.hzanchu.common.utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateTimeUtils {

    /** The time of text read with pattern, in ms; 0 when it is empty or does not match. */
    fun getTimestamp(pattern: String, text: String?): Long {
        if (text.isNullOrEmpty()) return 0
        return try {
            SimpleDateFormat(pattern, Locale.getDefault()).parse(text)?.time ?: 0
        } catch (e: ParseException) {
            0
        }
    }

    fun formatTime(pattern: String, millis: Long): String =
        SimpleDateFormat(pattern, Locale.getDefault()).format(Date(millis))

    /** The time of day, "HH:mm". */
    fun formatTime(millis: Long): String = formatTime("HH:mm", millis)
}
