/*
 * Gets this app's own package info from the package manager and returns its version name, or an
 * empty string when none is set.
 */
package com.hzanchu.common.utils

import android.content.Context

object AppUtils {
    /** The manifest's versionName. */
    fun getVerName(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
}
