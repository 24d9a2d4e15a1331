package com.hzanchu.common.utils

import android.graphics.drawable.GradientDrawable
import android.view.View

/** Builds a rounded rectangle (sizes in dp) and sets it as a view's background. */
class ShapeCreator private constructor() {
    private var solidColor: Int? = null
    private var strokeColor = 0
    private var strokeWidth = 0
    private val radii = FloatArray(4)

    companion object {
        fun create() = ShapeCreator()
    }

    fun setSolidColor(color: Int) = apply { solidColor = color }

    fun setStrokeColor(color: Int) = apply { strokeColor = color }

    fun setStrokeWidth(width: Int) = apply { strokeWidth = width }

    fun setCornerRadius(radius: Float) = apply { radii.fill(radius) }

    fun setCornerRadiusLT(radius: Float) = apply { radii[0] = radius }

    fun setCornerRadiusRT(radius: Float) = apply { radii[1] = radius }

    fun into(view: View) {
        val density = view.resources.displayMetrics.density
        view.background = GradientDrawable().apply {
            solidColor?.let { setColor(it) }
            if (strokeWidth > 0) setStroke((strokeWidth * density).toInt(), strokeColor)
            // corners clockwise from top left: LT, RT, then bottom right and bottom left
            cornerRadii = floatArrayOf(radii[0], radii[0], radii[1], radii[1], radii[2], radii[2], radii[3], radii[3])
                .map { it * density }.toFloatArray()
        }
    }
}
