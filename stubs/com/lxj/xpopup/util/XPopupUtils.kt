/* Stand-in for XPopup's XPopupUtils (not served here). */
package com.lxj.xpopup.util

import android.content.Context

object XPopupUtils {
    fun getWindowHeight(context: Context): Int = context.resources.displayMetrics.heightPixels
}
