/*
 * Helpers for drawing edge to edge: one makes the status bar transparent and lets layouts extend
 * under it, and the others read pixel sizes from the activity's window, display metrics and theme.
 * screenSize adds any display cutout height to the reported height. actionBarHeight resolves the
 * theme's action bar size.
 */
package com.lanvolio.snoregym.extensions

import android.app.Activity
import android.graphics.Color
import android.graphics.Point
import android.os.Build
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import kotlin.math.abs

fun Activity.makeStatusBarTransparent() {
    window.apply {
        clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        statusBarColor = Color.TRANSPARENT
    }
}

@JvmName("makeStatusBarTransparentOf")
fun makeStatusBarTransparent(activity: Activity) = activity.makeStatusBarTransparent()

fun Activity.screenSize(): Point {
    val display = windowManager.defaultDisplay
    val displayMetrics = DisplayMetrics()
    display.getMetrics(displayMetrics)
    val cutoutHeight = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        // Only the first cutout rectangle counts, and missing insets (a detached decor view) or no
        // cutout give 0.
        abs(window.decorView.rootWindowInsets?.displayCutout?.boundingRects?.get(0)?.height() ?: 0)
    } else {
        0
    }

    return Point(displayMetrics.widthPixels, cutoutHeight + displayMetrics.heightPixels)
}

fun Activity.actionBarHeight(): Int {
    val tv = TypedValue()
    // Returns 0 when the theme does not define actionBarSize.
    return if (theme.resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
        TypedValue.complexToDimensionPixelSize(tv.data, resources.displayMetrics)
    } else 0
}
