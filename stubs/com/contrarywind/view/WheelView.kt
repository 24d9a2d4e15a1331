/*
 * Stand-in for Android-PickerView's WheelView (com.contrarywind, not served here): a vertical wheel
 * that draws its adapter's items around the current one, follows a drag, and on release settles on
 * the nearest item and reports it to the OnItemSelectedListener.
 */
package com.contrarywind.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.contrarywind.adapter.WheelAdapter
import com.contrarywind.listener.OnItemSelectedListener
import kotlin.math.abs
import kotlin.math.floor
import kotlin.math.roundToInt

open class WheelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        textSize = 16 * resources.displayMetrics.scaledDensity
    }
    private var cyclic = true
    private var visibleCount = 5
    private var lineSpacing = 2f
    private var alphaGradient = false
    private var listener: OnItemSelectedListener? = null
    private var lastY = 0f

    /** How far the wheel is dragged from currentItem, in px; positive towards later items. */
    private var drag = 0f

    var adapter: WheelAdapter<*>? = null
        set(value) {
            field = value
            invalidate()
        }

    var currentItem = 0
        set(value) {
            field = value
            drag = 0f
            invalidate()
        }

    fun setCyclic(cyclic: Boolean) {
        this.cyclic = cyclic
    }

    fun setItemsVisibleCount(count: Int) {
        visibleCount = count
        requestLayout()
    }

    fun setLineSpacingMultiplier(multiplier: Float) {
        lineSpacing = multiplier
        requestLayout()
    }

    fun setAlphaGradient(gradient: Boolean) {
        alphaGradient = gradient
    }

    fun setOnItemSelectedListener(listener: OnItemSelectedListener) {
        this.listener = listener
    }

    fun getItemHeight(): Float = paint.textSize * lineSpacing

    private fun count() = adapter?.getItemsCount() ?: 0

    /** The item shown at position index, or null past the ends of a wheel that is not cyclic. */
    private fun itemAt(index: Int): Any? {
        val count = count()
        if (count == 0) return null
        if (cyclic) return adapter!!.getItem(Math.floorMod(index, count))
        return if (index in 0 until count) adapter!!.getItem(index) else null
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            resolveSize((getItemHeight() * visibleCount).toInt(), heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        val position = currentItem + drag / getItemHeight()
        val half = visibleCount / 2 + 1
        for (index in floor(position).toInt() - half..floor(position).toInt() + half + 1) {
            val item = itemAt(index) ?: continue
            val distance = index - position
            paint.color = if (abs(distance) < 0.5f) Color.WHITE else Color.GRAY
            if (alphaGradient) paint.alpha = (255 * (1 - abs(distance) / (half + 1))).toInt().coerceIn(0, 255)
            val y = height / 2f + distance * getItemHeight() - (paint.ascent() + paint.descent()) / 2
            canvas.drawText(item.toString(), width / 2f, y, paint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastY = event.y
                parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                drag += lastY - event.y
                lastY = event.y
                if (!cyclic) {
                    drag = drag.coerceIn(-currentItem * getItemHeight(), (count() - 1 - currentItem) * getItemHeight())
                }
                invalidate()
            }
            // On release this stub jumps straight to the nearest item and reports it at once,
            // while the library's WheelView keeps scrolling after a fling and animates into place.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val count = count()
                if (count > 0) {
                    val index = currentItem + (drag / getItemHeight()).roundToInt()
                    currentItem = if (cyclic) Math.floorMod(index, count) else index.coerceIn(0, count - 1)
                    listener?.onItemSelected(currentItem)
                }
            }
        }
        return true
    }
}
