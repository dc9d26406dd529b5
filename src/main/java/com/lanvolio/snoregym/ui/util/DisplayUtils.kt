/*
 * Converts dp to whole pixels at the given context's density, truncating.
 */
package com.lanvolio.snoregym.ui.util

import android.content.Context

object DisplayUtils {

    fun dpToPx(context: Context, dp: Int): Int = (dp * context.resources.displayMetrics.density).toInt()
}
