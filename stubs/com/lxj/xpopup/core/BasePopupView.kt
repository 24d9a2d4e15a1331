/*
 * Stand-in for XPopup's popups (not served here): a dimmed layer over the activity's content that
 * holds getImplLayoutId()'s layout at its gravity, no wider than getMaxWidth(); a tap on the dim
 * dismisses it. onCreate() runs once, on the first show().
 */
package com.lxj.xpopup.core

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout

abstract class BasePopupView(context: Context, private val gravity: Int) : FrameLayout(context) {
    private var created = false

    abstract fun getImplLayoutId(): Int

    /** 0: as wide as the screen. */
    open fun getMaxWidth(): Int = 0

    open fun onCreate() {}

    fun show(): BasePopupView {
        if (parent == null) {
            (context as Activity).findViewById<ViewGroup>(android.R.id.content)
                .addView(this, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        }
        if (!created) {
            created = true
            setBackgroundColor(0x80000000.toInt())
            setOnClickListener { dismiss() }
            val content = LayoutInflater.from(context).inflate(getImplLayoutId(), this, false)
            content.isClickable = true
            val max = getMaxWidth()
            val width = if (max > 0) minOf(max, resources.displayMetrics.widthPixels) else LayoutParams.MATCH_PARENT
            addView(content, LayoutParams(width, LayoutParams.WRAP_CONTENT, gravity))
            onCreate()
        }
        return this
    }

    open fun dismiss() {
        (parent as? ViewGroup)?.removeView(this)
    }
}

abstract class CenterPopupView(context: Context) : BasePopupView(context, Gravity.CENTER)

abstract class BottomPopupView(context: Context) : BasePopupView(context, Gravity.BOTTOM)
