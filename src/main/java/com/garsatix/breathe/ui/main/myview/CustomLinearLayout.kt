/*
 * A LinearLayout whose only change is that a public flag decides whether touches are taken from
 * its children before they see them.
 */
package com.garsatix.breathe.ui.main.myview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.LinearLayout

class CustomLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * While true, onInterceptTouchEvent returns true and children get no touches; it starts false,
     * so touches reach children by default.
     */
    var ischufa = false

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // 这里可以根据需求判断是否拦截
        // 如果返回 true，则表示拦截事件，不会传递给子 View
        // 如果返回 false，则事件会传递给子 View
        return ischufa
    }

    fun setchufa(ischu: Boolean) {
        this.ischufa = ischu
    }
}
