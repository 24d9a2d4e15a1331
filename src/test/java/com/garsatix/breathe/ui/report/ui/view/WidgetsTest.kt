/*
 * Robolectric tests of three custom views: ChoiceLayout's two-sided choice, its callback and the
 * texts it takes from attributes; the size CircleHealthProgressBar measures when its height is
 * only capped; and CustomLinearLayout letting taps reach a child Button until setchufa(true) is
 * called. Each test builds its views on the Robolectric application or a set-up Activity. It
 * drives them through clicks, a measure pass or dispatched touch events, and checks the outcome
 * with asserts.
 */
package com.garsatix.breathe.ui.report.ui.view

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.garsatix.breathe.R
import com.garsatix.breathe.ui.main.myview.CustomLinearLayout
import com.garsatix.breathe.widget.CircleHealthProgressBar
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WidgetsTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun choiceLayoutStoresTheTappedSide() {
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.leftText, "男").addAttribute(R.attr.rightText, "女")
            .addAttribute(R.attr.titleText, "性别").build()
        val choice = ChoiceLayout(context, attrs)
        val reported = mutableListOf<Boolean>()
        choice.setCallBack { reported.add(it) }
        assertEquals("", choice.getxuanze())
        choice.findViewById<View>(R.id.imgtruelayout).performClick()
        assertEquals("男", choice.getxuanze())
        choice.findViewById<View>(R.id.imgfalselayout).performClick()
        assertEquals("女", choice.getxuanze())
        // The callback fires once per tap, with true for the left side (imgtruelayout) and false
        // for the right side (imgfalselayout).
        assertEquals(listOf(true, false), reported)
        assertEquals("性别", choice.findViewById<android.widget.TextView>(R.id.titleText).text.toString())

        // This layout is given 是 and 否 as its side texts, yet the asserts below expect 男 and 女, so
        // setxuanze is expected to store those two strings whatever the attributes hold.
        val yesNo = ChoiceLayout(context, Robolectric.buildAttributeSet()
            .addAttribute(R.attr.leftText, "是").addAttribute(R.attr.rightText, "否").build())
        yesNo.setxuanze(false)
        assertEquals("女", yesNo.getxuanze())
        yesNo.setxuanze(true)
        assertEquals("男", yesNo.getxuanze())
    }

    @Test
    fun theHealthRingWithAWrappedHeightIsRound() {
        val ring = CircleHealthProgressBar(context)
        // The width is fixed at 300 and the height may reach 1000, so a 300 by 300 result shows
        // the ring takes its height from its width rather than from the room it is offered.
        ring.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST))
        assertEquals(300 to 300, ring.measuredWidth to ring.measuredHeight)
    }

    @Test
    fun customLinearLayoutKeepsTouchesOnceSet() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val layout = CustomLinearLayout(activity)
        var clicks = 0
        layout.addView(Button(activity).apply { setOnClickListener { clicks++ } })
        activity.setContentView(layout)
        // Idling the main looper runs the pending layout and anything posted during setup before
        // the first tap is sent.
        shadowOf(Looper.getMainLooper()).idle()
        fun tap() {
            val now = SystemClock.uptimeMillis()
            // Down and up land at (5, 5), inside the Button at the layout's top-left corner, and
            // are 10 ms apart, so together they make a tap.
            layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
            layout.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, 5f, 5f, 0))
            // View posts its click on ACTION_UP rather than calling it at once, so the looper is
            // idled to run it before clicks is read.
            shadowOf(Looper.getMainLooper()).idle()
        }
        tap()
        assertEquals(1, clicks)
        layout.setchufa(true)
        tap()
        // The count stays at 1 after setchufa(true), so once the flag is set the layout is
        // expected to keep touches from reaching the Button.
        assertEquals(1, clicks)
    }
}
