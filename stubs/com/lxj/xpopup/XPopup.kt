/*
 * Stand-in for XPopup (com.lxj.xpopup, not served here): XPopup.Builder(context).asCustom(popup)
 * gives the popup, whose show() lays its layout over the activity, at the bottom or the centre.
 */
package com.lxj.xpopup

import android.content.Context
import com.lxj.xpopup.core.BasePopupView

class XPopup {
    class Builder(private val context: Context) {
        fun asCustom(popup: BasePopupView) = popup
    }
}
