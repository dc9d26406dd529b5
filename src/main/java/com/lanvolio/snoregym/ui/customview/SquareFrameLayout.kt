/*
 * Forces its own size, and the size of its children, into a square, with a special path when the
 * parent gives no size at all.
 */
package com.lanvolio.snoregym.ui.customview

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import com.lanvolio.snoregym.extensions.getPx

import kotlin.math.max
import kotlin.math.min

/**
 * Resolved once, when the file's top-level properties are initialised.
 */
val MAX_SIZE = 250.getPx()

/**
 * This FrameLayout gives its content a square shape with the size of the shortest width or height of the parent,
 * capped at MAX_SIZE.
 */

open class SquareFrameLayout : FrameLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val w = MeasureSpec.getSize(widthMeasureSpec)
        val h = MeasureSpec.getSize(heightMeasureSpec)
        // When both specs carry size 0, FrameLayout measures the content first. The result is then
        // squared to the smaller measured side, and MAX_SIZE is not applied on this path.
        if (w == 0 && h == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            val size = min(measuredWidth, measuredHeight)
            setMeasuredDimension(size, size)
        } else {
            val size: Int = when {
                // When only one side is known, that side is used. For example, w=400 and h=0 gives
                // min(MAX_SIZE, 400).
                w == 0 || h == 0 -> {
                    min(MAX_SIZE, max(w, h))
                }
                else -> {
                    min(MAX_SIZE, min(w, h))
                }
            }
            // Children receive EXACTLY specs for the square, so they lay out inside it.
            super.onMeasure(
                MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY)
            )
        }
    }
}
