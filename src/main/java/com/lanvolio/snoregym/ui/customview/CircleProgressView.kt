/*
 * Draws a circle filled from the bottom up to a horizontal level set by progress out of max. It
 * uses one shared Paint and a RectF sized from the measure spec. Setting progress, max or either
 * colour triggers a redraw. onDraw turns the fill ratio into a chord angle, paints the empty upper
 * segment, then paints the filled lower segment on a canvas turned half a turn. Only the
 * three-argument constructor reads styled attributes.
 */
package com.lanvolio.snoregym.ui.customview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.content.res.TypedArray

import com.lanvolio.snoregym.R

open class CircleProgressView : View {

    companion object {
        private val DEFAULT_FINISHED_COLOUR = Color.rgb(66, 145, 241)
        private val DEFAULT_UNFINISHED_COLOUR = Color.rgb(204, 204, 204)
        private const val DEFAULT_MAX = 100
    }

    var progress = 0
        set(value) {
            field = value
            if (field > max) {
                field %= max
            }
            invalidate()
        }
    private var finishedColor = DEFAULT_FINISHED_COLOUR

    fun setFinishedColor(finishedColor: Int) {
        this.finishedColor = finishedColor
        invalidate()
    }

    var unfinishedColor = DEFAULT_UNFINISHED_COLOUR
        set(value) {
            field = value
            invalidate()
        }

    var max = DEFAULT_MAX
        set(value) {
            if (value > 0) {
                field = value
                invalidate()
            }
        }
    private val rectF: RectF = RectF()
    private val paint: Paint = Paint()

    val progressPercentage: Float
        get() = progress.toFloat() / max

    constructor(context: Context): super(context) {}

    constructor(context: Context, attrs: AttributeSet?):super(context, attrs) {}

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
        val attributeArray = context.theme.obtainStyledAttributes(
                attrs, R.styleable.CircleProgressView, defStyleAttr, 0)
        initByAttributes(attributeArray)
        attributeArray.recycle()
    }

    private fun initByAttributes(attributes: TypedArray) {
        finishedColor = attributes.getColor (
                R.styleable.CircleProgressView_circle_finished_color,
                DEFAULT_FINISHED_COLOUR)
        unfinishedColor = attributes.getColor(
                R.styleable.CircleProgressView_circle_unfinished_color,
                DEFAULT_UNFINISHED_COLOUR)
        // max is read before progress, so the wrap in the progress setter uses the attribute's max
        // rather than the default.
        max = attributes.getInt(
                R.styleable.CircleProgressView_circle_max,
                DEFAULT_MAX)
        progress = attributes.getInt(
                R.styleable.CircleProgressView_circle_progress,
                0)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        rectF.set(0f, 0f, MeasureSpec.getSize(widthMeasureSpec).toFloat(),
                MeasureSpec.getSize(heightMeasureSpec).toFloat())
        this.setMeasuredDimension(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onDraw(canvas: Canvas) {
        // This is the fill height in pixels. In a 200 by 200 view with progress 25 of 100 it is
        // 50, which gives a ratio of 0.5 below and an angle of 60, so the filled arc spans 120
        // degrees around the bottom.
        val sliderPosition = progress.toFloat() / max * height.toFloat()
        val halfWidth = width.toFloat() / 2f

        // Half angle, in degrees, of the arc cut off at the filled height
        val angle = (Math.acos(((halfWidth - sliderPosition) / halfWidth ).toDouble()) * 180 / Math.PI).toFloat()

        val angleWithoutProgress = angle * 2

        // The paint keeps its default fill style, so drawArc with useCenter false fills the
        // segment between arc and chord, leaving a flat level line.
        paint.color = unfinishedColor
        canvas.drawArc(rectF, angle + 90, (360 - angleWithoutProgress), false, paint)

        canvas.save()
        // The canvas is turned half a turn about the centre, so an arc centred on 270 degrees in
        // this frame lands at the bottom of the view.
        canvas.rotate(180f, (width / 2).toFloat(), (height / 2).toFloat())

        paint.color = finishedColor
        canvas.drawArc(rectF, (270 - angle), angleWithoutProgress, false, paint)
        canvas.restore()
    }
}
