package com.garsatix.breathe.ui.report.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.garsatix.breathe.databinding.LayoutTableBinding

/** A report table: layout_table (title, value, tip and three descriptions) inflated into this view. */
class TableLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    val binding: LayoutTableBinding

    init {
        orientation = VERTICAL
        binding = LayoutTableBinding.inflate(LayoutInflater.from(context), this)
    }
}
