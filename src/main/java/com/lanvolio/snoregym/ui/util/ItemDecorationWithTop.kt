/*
 * Adds a top divider to the base decoration. Only the row at adapter position 0 gets a gap above
 * it, and a line is drawn into that gap.
 */
package com.lanvolio.snoregym.ui.util

import android.app.Activity
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lanvolio.snoregym.R

/**
 * The hairline below each row, plus one above the first row.
 */
class ItemDecorationWithTop(activity: Activity) :
    DividerItemDecoration(activity, R.color.secondary_green, R.dimen.hairline_height) {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // super sets the bottom gap first; the first row then also gets a top gap of the same
        // height.
        if (parent.getChildAdapterPosition(view) == 0) outRect.top = height
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(canvas, parent, state)
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            // The line starts height pixels above the row so that it fills the reserved top gap.
            // It is drawn only while that row is attached.
            if (parent.getChildAdapterPosition(child) == 0) drawLine(canvas, parent, child.top + child.translationY - height)
        }
    }
}
