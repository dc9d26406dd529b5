/*
 * Paints a countdown ring over whatever CounterView draws. It first strokes a full background
 * circle, then a round-capped arc that starts at twelve o'clock and sweeps clockwise in proportion
 * to current out of max. Counter values are rounded up.
 */
package com.lanvolio.snoregym.ui.customview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet

import androidx.core.content.ContextCompat

import com.lanvolio.snoregym.R
import com.lanvolio.snoregym.extensions.getPx

import kotlin.math.ceil

private const val STROKE_WIDTH_BG = 14

private const val STROKE_WIDTH_FG = 14

class CountDownView : CounterView {

    private val piePaintBg: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.countdown_circle_background)
        style = Paint.Style.STROKE
        strokeWidth = getPx(STROKE_WIDTH_BG)
    }
    private val piePaintFg: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.main_blue)
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeWidth = getPx(STROKE_WIDTH_FG)
    }

    /**
     * Strokes straddle their path, so insetting by half the stroke width keeps the whole ring
     * inside the canvas.
     */
    private val offsetBg: Float = getPx(STROKE_WIDTH_BG) / 2
    private val offsetFg: Float = getPx(STROKE_WIDTH_FG) / 2

    override var max: Int = 5

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    override fun roundNumber(doubleValue: Double): Int {
        // Rounds up, so 2.1 becomes 3.
        return ceil(doubleValue).toInt()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Circle
        canvas.drawOval(offsetBg, offsetBg, canvas.width - offsetBg, canvas.height - offsetBg, piePaintBg)

        // Progress
        val progress = current * 360f / max
        // With current 2 and max 5 the sweep is 2 * 360 / 5 = 144 degrees.
        canvas.drawArc(offsetFg, offsetFg, canvas.width - offsetFg, canvas.height - offsetFg, -90f, progress, false, piePaintFg)
    }
}
