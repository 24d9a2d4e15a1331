/*
 * Stand-in for the time picker view of Android-PickerView (com.bigkoo.pickerview, not served here):
 * an hour wheel and a minute wheel under 取消/确定, in a dialog or over the activity; 确定 hands
 * today's date at the chosen time to the builder's listener.
 */
package com.bigkoo.pickerview.view

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.contrarywind.adapter.WheelAdapter
import com.contrarywind.view.WheelView
import java.util.Calendar
import java.util.Date

class TimeSleepPickerView(private val builder: TimePickerBuilder) {
    private val context = builder.context
    val dialogContainerLayout = FrameLayout(context)
    val dialog: Dialog? = if (builder.dialog) Dialog(context) else null
    private val hours = wheel(24)
    private val minutes = wheel(60)

    init {
        val now = Calendar.getInstance()
        hours.currentItem = now.get(Calendar.HOUR_OF_DAY)
        minutes.currentItem = now.get(Calendar.MINUTE)
        val buttons = LinearLayout(context).apply {
            addView(button("取消") {
                dismiss()
                builder.cancelListener?.onClick(it)
            }, LinearLayout.LayoutParams(0, -2, 1f))
            addView(button("确定") {
                dismiss()
                builder.listener.onTimeSelect(time(), it)
            }, LinearLayout.LayoutParams(0, -2, 1f))
        }
        val wheels = LinearLayout(context).apply {
            addView(hours, LinearLayout.LayoutParams(0, -2, 1f))
            addView(minutes, LinearLayout.LayoutParams(0, -2, 1f))
        }
        dialogContainerLayout.addView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(0xFF181D3A.toInt())
            addView(buttons)
            addView(wheels)
        })
        dialog?.setContentView(FrameLayout(context).apply { addView(dialogContainerLayout) })
    }

    private fun wheel(count: Int) = WheelView(context).apply {
        setItemsVisibleCount(builder.visibleCount)
        setLineSpacingMultiplier(builder.lineSpacing)
        setAlphaGradient(builder.alphaGradient)
        adapter = object : WheelAdapter<String> {
            override fun getItemsCount() = count
            override fun getItem(index: Int) = "%02d".format(index)
            override fun indexOf(o: String) = o.toInt()
        }
        setOnItemSelectedListener { builder.changeListener?.onTimeSelectChanged(time()) }
    }

    private fun button(text: String, click: (TextView) -> Unit) = TextView(context).apply {
        this.text = text
        gravity = Gravity.CENTER
        setTextColor(Color.WHITE)
        setPadding(0, 30, 0, 30)
        setOnClickListener { click(this) }
    }

    private fun time(): Date = Calendar.getInstance().apply {
        set(Calendar.HOUR_OF_DAY, hours.currentItem)
        set(Calendar.MINUTE, minutes.currentItem)
        set(Calendar.SECOND, 0)
    }.time

    fun show() {
        if (dialog != null) {
            dialog.show()
        } else if (dialogContainerLayout.parent == null) {
            (context as Activity).findViewById<ViewGroup>(android.R.id.content).addView(dialogContainerLayout,
                FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM))
        }
    }

    fun dismiss() {
        dialog?.dismiss() ?: (dialogContainerLayout.parent as? ViewGroup)?.removeView(dialogContainerLayout)
    }
}
