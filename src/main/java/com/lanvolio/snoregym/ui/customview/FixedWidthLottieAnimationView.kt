/*
 * Sizes a Lottie view to the width it is given and to a height that keeps the current drawable's
 * aspect ratio, ignoring the height constraint.
 */
package com.lanvolio.snoregym.ui.customview

import android.content.Context
import android.util.AttributeSet
import com.airbnb.lottie.LottieAnimationView

class FixedWidthLottieAnimationView : LottieAnimationView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        // With no drawable or a zero intrinsic size the height is 0, which also avoids a division
        // by zero.
        val height = if (drawable == null || drawable.intrinsicHeight == 0 || drawable.intrinsicWidth == 0) {
            0
        } else {
            // For example, a 200x100 drawable at width 400 gives 100*400/200 = 200, and integer
            // division truncates any remainder.
            drawable.intrinsicHeight * width / drawable.intrinsicWidth
        }
        setMeasuredDimension(width, height)
    }
}
