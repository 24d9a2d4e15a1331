package com.hzanchu.common.utils

import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.DrawableCompat

object DrawbleTintUtil {
    /** A tinted copy; drawables from the same resource keep their own colour. */
    fun setTint(drawable: Drawable, color: Int): Drawable =
        DrawableCompat.wrap(drawable.mutate()).also { DrawableCompat.setTint(it, color) }
}
