/*
 * Draws a circular progress ring: a full background ring, a foreground arc that sweeps clockwise
 * from the top in proportion to `current` over `max`, and thin divider ticks around the circle.
 * Each constructor builds four stroke paints of the same width, and `offset` insets every shape by
 * half that width. The foreground colour switches on `isInterval`. The tick count comes from
 * `explicitNumberOfSegments` when it is set, and from `max` otherwise, so the ring splits into one
 * segment per unit by default.
 */
package com.lanvolio.snoregym.ui.customview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet

import androidx.core.content.ContextCompat

import com.lanvolio.snoregym.R
import com.lanvolio.snoregym.extensions.getPx

import kotlin.math.floor
import kotlin.math.min

/**
 * Shared stroke width for all four paints. It is converted with getPx both for the strokes and for
 * `offset`, so the inset always tracks the stroke.
 */
private const val STROKE_WIDTH = 18

class SegmentedCounterView : CounterView {

    /**
     * Divides the full circle for the arc sweep and is the default segment count. It also caps the
     * value returned by roundNumber.
     */
    override var max = 20

    private val piePaintFg: Paint
    private val piePaintFgInterval: Paint

    private val piePaintBg: Paint
    private val dividerPaintFg: Paint

    /**
     * A stroke is centred on its path. Insetting the oval bounds by half the stroke width keeps
     * the outer edge of the ring inside the canvas instead of clipping it.
     */
    private val offset: Float

    /**
     * Leave null to draw one segment per unit of `max`. Set it to split the ring independently of
     * `max`.
     */
    var explicitNumberOfSegments: Int? = null

    /**
     * All three constructors repeat the same paint setup, so a change to any paint must be copied
     * into each of them.
     */
    constructor(context: Context) : super(context) {
        piePaintBg = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ContextCompat.getColor(context, R.color.progress_segment_off)
            style = Paint.Style.STROKE
            strokeWidth = STROKE_WIDTH.getPx().toFloat()
        }
        piePaintFg = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ContextCompat.getColor(context, R.color.main_green)
            style = Paint.Style.STROKE
            strokeWidth = STROKE_WIDTH.getPx().toFloat()
        }
        piePaintFgInterval = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ContextCompat.getColor(context, R.color.counter_swap_color)
            style = Paint.Style.STROKE
            strokeWidth = STROKE_WIDTH.getPx().toFloat()
        }

        dividerPaintFg = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ContextCompat.getColor(context, R.color.dark_green_background)
            style = Paint.Style.STROKE
            strokeWidth = STROKE_WIDTH.getPx().toFloat()
        }

        offset = STROKE_WIDTH.getPx().toFloat() / 2
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        piePaintBg = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ContextCompat.getColor(context, R.color.progress_segment_off)
            style = Paint.Style.STROKE
            strokeWidth = STROKE_WIDTH.getPx().toFloat()
        }
        piePaintFg = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ContextCompat.getColor(context, R.color.main_green)
            style = Paint.Style.STROKE
            strokeWidth = STROKE_WIDTH.getPx().toFloat()
        }
        piePaintFgInterval = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ContextCompat.getColor(context, R.color.counter_swap_color)
            style = Paint.Style.STROKE
            strokeWidth = STROKE_WIDTH.getPx().toFloat()
        }
        dividerPaintFg = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ContextCompat.getColor(context, R.color.dark_green_background)
            style = Paint.Style.STROKE
            strokeWidth = STROKE_WIDTH.getPx().toFloat()
        }

        offset = STROKE_WIDTH.getPx().toFloat() / 2
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        piePaintBg = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ContextCompat.getColor(context, R.color.progress_segment_off)
            style = Paint.Style.STROKE
            strokeWidth = STROKE_WIDTH.getPx().toFloat()
        }
        piePaintFg = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ContextCompat.getColor(context, R.color.main_green)
            style = Paint.Style.STROKE
            strokeWidth = STROKE_WIDTH.getPx().toFloat()
        }
        piePaintFgInterval = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ContextCompat.getColor(context, R.color.counter_swap_color)
            style = Paint.Style.STROKE
            strokeWidth = STROKE_WIDTH.getPx().toFloat()
        }
        dividerPaintFg = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ContextCompat.getColor(context, R.color.dark_green_background)
            style = Paint.Style.STROKE
            strokeWidth = STROKE_WIDTH.getPx().toFloat()
        }

        offset = STROKE_WIDTH.getPx().toFloat() / 2
    }

    // Counts the rep in progress as well, capped at max.
    override fun roundNumber(doubleValue: Double): Int = min(floor(doubleValue).toInt() + 1, max)

    private val numberOfSegments: Int
        get() = explicitNumberOfSegments ?: max


    /**
     * Draw order matters: background first, then the progress arc, then the dividers, so the ticks
     * cut visibly through the coloured arc.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Background of circle
        canvas.drawOval(
            offset,
            offset,
            canvas.width - offset,
            canvas.height - offset,
            piePaintBg
        )

        // Rep circle
        val rotation = current * 360f / max
        // A start of -90° is the 12 o'clock position, and positive sweeps run clockwise. For
        // example, current 5 with max 20 gives a 90° sweep, which fills a quarter of the ring.
        // Passing useCenter false draws only the stroked arc, not a pie wedge.
        canvas.drawArc(
            offset,
            offset,
            canvas.width - offset,
            canvas.height - offset,
            -90f,
            rotation,
            false,
            if (isInterval) piePaintFgInterval else piePaintFg
        )

        // Segments
        for (i in 0..numberOfSegments) {
            // The range 0..numberOfSegments is inclusive, so it yields n+1 ticks and the last tick
            // lands on the first. With 4 segments the angles are -90, 0, 90, 180 and 270°.
            val angle = (360f / numberOfSegments) * i - 90f
            // Each divider is a 1° arc drawn with the ring's stroke width, which appears as a
            // short radial notch.
            canvas.drawArc(
                offset,
                offset,
                canvas.width - offset,
                canvas.height - offset,
                angle,
                1f,
                false,
                dividerPaintFg
            )
        }
    }
}
