/*
 * Draws a divider under every row. getItemOffsets reserves height pixels below each item, and
 * onDraw paints a rectangle into that gap for each attached child. Subclasses reuse drawLine and
 * height to draw extra lines.
 */
package com.lanvolio.snoregym.ui.util

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws a line of the given colour and height below each row of a vertical list.
 */
open class DividerItemDecoration(context: Context, @ColorRes colorRes: Int, @DimenRes heightRes: Int) :
    RecyclerView.ItemDecoration() {

    private val paint = Paint().apply { color = ContextCompat.getColor(context, colorRes) }
    protected val height = context.resources.getDimensionPixelSize(heightRes)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Without this gap the painted line would overlap the next row.
        outRect.bottom = height
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            // Adding translationY keeps the line under a row while that row is moved or animated.
            drawLine(canvas, parent, child.bottom + child.translationY)
        }
    }

    protected fun drawLine(canvas: Canvas, parent: RecyclerView, top: Float) {
        // The line spans the list inside its horizontal padding and reaches height pixels down
        // from top.
        canvas.drawRect(parent.paddingLeft.toFloat(), top, (parent.width - parent.paddingRight).toFloat(), top + height, paint)
    }
}
