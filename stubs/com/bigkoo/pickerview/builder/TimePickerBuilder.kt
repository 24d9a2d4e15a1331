/*
 * Stand-in for Android-PickerView's TimePickerBuilder (com.bigkoo.pickerview, not served here): the
 * options the app sets, for an hour and minute picker (of setType only the hour and minute wheels
 * are offered).
 */
package com.bigkoo.pickerview.builder

import android.content.Context
import android.view.View
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimeSleepPickerView

class TimePickerBuilder(val context: Context, val listener: OnTimeSelectListener) {
    var changeListener: OnTimeSelectChangeListener? = null
    var cancelListener: View.OnClickListener? = null
    var dialog = false
    var visibleCount = 5
    var lineSpacing = 2f
    var alphaGradient = false

    fun setTimeSelectChangeListener(listener: OnTimeSelectChangeListener) = apply { changeListener = listener }

    fun setType(type: BooleanArray) = this

    fun isDialog(dialog: Boolean) = apply { this.dialog = dialog }

    fun addOnCancelClickListener(listener: View.OnClickListener) = apply { cancelListener = listener }

    fun setItemVisibleCount(count: Int) = apply { visibleCount = count }

    fun setLineSpacingMultiplier(multiplier: Float) = apply { lineSpacing = multiplier }

    fun isAlphaGradient(gradient: Boolean) = apply { alphaGradient = gradient }

    fun build() = TimeSleepPickerView(this)
}
