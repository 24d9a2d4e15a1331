/*
 * Builds styled text one segment at a time: add records where the newest segment begins, each
 * style call spans from that point to the builder's current end, and show hands the builder to the
 * TextView.
 */
package com.hzanchu.common.utils

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView

/** Builds a TextView's text from segments; each style call applies to the segment added last. */
class SpannableHelper private constructor(private val textView: TextView) {
    private val builder = SpannableStringBuilder()
    private var start = 0
    private var clickable = false

    companion object {
        fun bind(textView: TextView) = SpannableHelper(textView)
    }

    fun add(text: CharSequence) = apply {
        start = builder.length
        builder.append(text)
    }

    private fun span(what: Any) = apply {
        // Exclusive on both ends, so text appended by a later add never picks up this span.
        builder.setSpan(what, start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    /** Size in sp. */
    fun setTextSize(size: Int) = span(AbsoluteSizeSpan(size, true))

    fun setTextColor(color: Int) = span(ForegroundColorSpan(color))

    fun setClick(click: () -> Unit): SpannableHelper {
        clickable = true
        // The link keeps the segment's last ForegroundColorSpan colour, so setTextColor must come
        // before setClick. Because updateDrawState does not call super, the link also gets no
        // underline or default link colour.
        val color = (builder.getSpans(start, builder.length, ForegroundColorSpan::class.java).lastOrNull())?.foregroundColor
        return span(object : ClickableSpan() {
            override fun onClick(widget: View) = click()

            override fun updateDrawState(ds: TextPaint) {
                color?.let { ds.color = it }
            }
        })
    }

    fun show() {
        textView.text = builder
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
        if (clickable) textView.movementMethod = LinkMovementMethod.getInstance()
    }
}
