/*
 * Draws a rounded track and a purple fill whose width is currentCount divided by maxCount.
 */
package com.garsatix.breathe.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/** A horizontal bar: a dark track, filled from the left to currentCount/maxCount. */
class LinearProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Starts at 1, so a current count given before a maximum is clamped to 0 to 1.
     */
    private var maxCount = 1f
    private var currentCount = 0f

    fun setMaxCount(max: Float) {
        maxCount = max
        invalidate()
    }

    /**
     * The clamp uses the maximum in force at the time, so setMaxCount should be called first.
     */
    fun setCurrentCount(current: Float) {
        currentCount = current.coerceIn(0f, maxCount)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val radius = height / 2f
        paint.color = Color.parseColor("#181D3A")
        canvas.drawRoundRect(0f, 0f, width.toFloat(), height.toFloat(), radius, radius, paint)
        paint.color = Color.parseColor("#8577F0")
        // With width 200, a current count of 30 and a maximum of 120, the fill is 50 px wide. A
        // maximum of 0 draws only the track.
        if (maxCount > 0) canvas.drawRoundRect(0f, 0f, width * currentCount / maxCount, height.toFloat(), radius, radius, paint)
    }
}
