package com.lanvolio.snoregym.ui.customview.materialexpansionpanel

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * A vertical panel of two children: the first is the header, always shown; the second is the
 * body, shown only while the panel is expanded. A tap on the header expands or collapses it.
 */
class Expandable : LinearLayout {

    interface ExpandingListener {
        fun onStartExpanding()
        fun onCollapsed()
    }

    private var expandingListener: ExpandingListener? = null
    private var expanded = false

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    init {
        orientation = VERTICAL
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        getChildAt(1)?.visibility = GONE
        getChildAt(0)?.setOnClickListener {
            if (expanded) collapse() else expand()
        }
    }

    fun setExpandingListener(expandingListener: ExpandingListener?) {
        this.expandingListener = expandingListener
    }

    private fun expand() {
        if (expanded) return
        expanded = true
        expandingListener?.onStartExpanding()
        getChildAt(1)?.visibility = VISIBLE
    }

    fun collapse() {
        if (!expanded) return
        expanded = false
        getChildAt(1)?.visibility = GONE
        expandingListener?.onCollapsed()
    }
}
