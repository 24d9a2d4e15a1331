/*
 * Wraps the picker's wheel and turns its labels and touches into calls on an
 * OnWheelChangedListener. setData stores the raw items and rebuilds the adapter's labels through
 * formatItem, and setFormatter calls setData again so the labels change at once. Selection comes
 * from the base class's item-selected listener. onTouchEvent reports dragging, scroll offsets and
 * the end of a gesture.
 */
package com.garsatix.breathe.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.garsatix.breathe.ui.login.dialog.ArrayWheelAdapter
import com.garsatix.contract.OnWheelChangedListener
import com.garsatix.contract.TextProvider
import com.garsatix.contract.WheelFormatter

/**
 * A wheel of items: each shown through the WheelFormatter when one is set, else its own
 * TextProvider.provideText(), else toString(). Drags, settling and selection are the picker
 * wheel's; the OnWheelChangedListener hears of each.
 */
class WheelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    com.contrarywind.view.WheelView(context, attrs) {

    companion object {
        const val SCROLL_STATE_IDLE = 0
        const val SCROLL_STATE_DRAGGING = 1
        const val SCROLL_STATE_SCROLLING = 2
    }

    /**
     * Kept so setFormatter can rebuild the labels from the original items.
     */
    private var items: List<Any?> = emptyList()
    private var formatter: WheelFormatter? = null
    private var listener: OnWheelChangedListener? = null
    private var lastY = 0f

    init {
        setCyclic(false)
        // Forwards the base wheel's selected index to the listener, if one is set.
        setOnItemSelectedListener { listener?.onWheelSelected(this, it) }
    }

    fun setData(items: List<Any?>) {
        this.items = items
        adapter = ArrayWheelAdapter(items.map { formatItem(it) })
    }

    fun setFormatter(formatter: WheelFormatter?) {
        this.formatter = formatter
        setData(items)
    }

    fun setOnWheelChangedListener(listener: OnWheelChangedListener?) {
        this.listener = listener
    }

    /**
     * A formatter that returns null falls through to TextProvider and then to toString, so a null
     * item shows as "null".
     */
    fun formatItem(item: Any?): String =
        formatter?.formatItem(item) ?: (item as? TextProvider)?.provideText() ?: item.toString()

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> listener?.onWheelScrollStateChanged(this, SCROLL_STATE_DRAGGING)
            // The delta is measured from the previous event's y: going from 300 to 280 reports 20,
            // and moving the finger up gives a positive value.
            MotionEvent.ACTION_MOVE -> listener?.onWheelScrolled(this, (lastY - event.y).toInt())
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> listener?.onWheelScrollStateChanged(this, SCROLL_STATE_SCROLLING)
        }
        // Updated after the event is reported, so the next MOVE measures from here. The DOWN event
        // sets the starting point.
        lastY = event.y
        val handled = super.onTouchEvent(event)
        if (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) {
            // Lift or cancel reports SCROLLING before the base class handles the touch, then loop
            // finished and IDLE after it, all within the same event.
            listener?.onWheelLoopFinished(this)
            listener?.onWheelScrollStateChanged(this, SCROLL_STATE_IDLE)
        }
        return handled
    }
}
