/*
 * Paints a count-up ring over whatever CounterView draws. It strokes a background circle, then an
 * arc from twelve o'clock clockwise for current out of max. While isInterval is set the arc uses
 * the interval colour without a round cap; otherwise it uses the main colour. Counter values round
 * down and are capped at max.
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

private const val STROKE_WIDTH_BG = 14

private const val STROKE_WIDTH_FG = 14

class CountUpView : CounterView {

    private val piePaintBg: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.countdown_circle_background)
        style = Paint.Style.STROKE
        strokeWidth = getPx(STROKE_WIDTH_BG)
    }
    private val piePaintFg: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.main_green)
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeWidth = getPx(STROKE_WIDTH_FG)
    }
    private val piePaintFgInterval: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.counter_swap_color)
        style = Paint.Style.STROKE
        strokeWidth = getPx(STROKE_WIDTH_FG)
    }

    /**
     * One inset serves every paint because both stroke widths are equal, and it is half that width
     * so strokes stay inside the canvas.
     */
    private val offset: Float = getPx(STROKE_WIDTH_BG) / 2

    override var max: Int = 5

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    override fun roundNumber(doubleValue: Double): Int {
        // Rounds down, then caps, so with max 5 a value of 3.9 becomes 3 and 7.9 becomes 5; a
        // rounded value never exceeds max.
        return min(floor(doubleValue).toInt(), max)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Circle
        canvas.drawOval(offset, offset, canvas.width - offset, canvas.height - offset, piePaintBg)

        // Progress
        val progress = current * 360f / max
        // With current 3 and max 5 the sweep is 3 * 360 / 5 = 216 degrees.
        canvas.drawArc(offset, offset, canvas.width - offset, canvas.height - offset, -90f, progress, false, if (isInterval) piePaintFgInterval else piePaintFg)
    }
}
