package com.garsatix.breathe.ui.report.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/* The report page's other sections, bound by ReportNewFragmentBinding; nothing fills them yet. */

class BqLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)

class RePlayLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)

class DhBqLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)

class DhInfoLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)

class HSLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
