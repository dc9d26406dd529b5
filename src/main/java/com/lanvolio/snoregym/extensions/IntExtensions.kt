package com.lanvolio.snoregym.extensions

import android.content.res.Resources

/**
 * dp to px, e.g. 48.px is 96 at density 2.
 */
val Int.px: Int
    get() = (this * Resources.getSystem().displayMetrics.density).toInt()

/**
 * px to dp, e.g. 96.dp is 48 at density 2.
 */
val Int.dp: Int
    get() = (this / Resources.getSystem().displayMetrics.density).toInt()

@JvmName("intGetPx")
fun Int.getPx(): Int = px

fun getPx(dp: Int): Float = dp * Resources.getSystem().displayMetrics.density
