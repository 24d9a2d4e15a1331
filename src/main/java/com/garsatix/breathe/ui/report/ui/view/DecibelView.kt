/*
 * Keeps the latest 40 dB values in a queue and draws one bar for each, from oldest to newest, left
 * to right.
 */
package com.garsatix.breathe.ui.report.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/** Bars of the recent decibel values, newest on the right; 0 to 100 dB fills the height. */
class DecibelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#8577F0") }
    private val values = ArrayDeque<Double>()
    private val bars = 40

    val decibels: List<Double> get() = values.toList()

    fun clear() {
        values.clear()
        invalidate()
    }

    fun addDecibel(dB: Double) {
        values.addLast(dB)
        // Keeps at most 40 values, dropping the oldest first.
        if (values.size > bars) values.removeFirst()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val step = width / bars.toFloat()
        values.forEachIndexed { i, dB ->
            val x = width - (values.size - i) * step
            // 50 dB gives half the height. Values are clamped so even 0 dB draws a 2% sliver and
            // anything over 100 stops at full height.
            val h = height * (dB / 100).coerceIn(0.02, 1.0).toFloat()
            // The bar fills the middle half of its step and is centred vertically.
            canvas.drawRect(x + step / 4, (height - h) / 2, x + step * 3 / 4, (height + h) / 2, paint)
        }
    }
}
