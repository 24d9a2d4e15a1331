/*
 * Stand-in for NCalendar's Miui10Calendar (com.necer, not served here): a plain placeholder view,
 * as nothing in the app drives the calendar yet.
 */
package com.necer.calendar

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class Miui10Calendar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
