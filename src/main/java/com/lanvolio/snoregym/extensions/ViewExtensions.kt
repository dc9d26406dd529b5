/*
 * Layout helpers that change size, top margin or top padding while keeping the other values.
 * onClickDebounce disables the view while its suspend handler runs.
 */
package com.lanvolio.snoregym.extensions

import android.view.View
import android.view.ViewGroup
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

fun View.setHeight(value: Int) {
    // Does nothing if the view has no layout params yet. Assigning the params back makes the view
    // request a new layout.
    layoutParams?.let {
        it.height = value
        layoutParams = it
    }
}

fun View.setWidth(value: Int) {
    layoutParams?.let {
        it.width = value
        layoutParams = it
    }
}

fun View.setWidthAndHeight(width: Int, height: Int) {
    layoutParams?.let {
        it.width = width
        it.height = height
        layoutParams = it
    }
}

fun View.setMarginTop(marginTop: Int) {
    // Requires the view to have MarginLayoutParams, or the cast fails.
    val marginLayoutParams = this.layoutParams as ViewGroup.MarginLayoutParams
    marginLayoutParams.setMargins(marginLayoutParams.leftMargin, marginTop, marginLayoutParams.rightMargin, marginLayoutParams.bottomMargin)
    this.layoutParams = marginLayoutParams
}

fun View.setPaddingTop(newPaddingTop: Int) {
    setPadding(paddingLeft, newPaddingTop, paddingRight, paddingBottom)
}

/**
 * Use instead of regular onClickListener to ensure the action is not called twice.
 */
fun View.onClickDebounce(
    context: CoroutineContext = Dispatchers.Main,
    handler: suspend CoroutineScope.(View) -> Unit
) {
    // The view stays disabled until the handler returns and then another 500 ms, so taps in that
    // window are ignored. It is re-enabled on the given context, which is Main by default.
    setOnClickListener { clickedView ->
        isEnabled = false
        GlobalScope.launch(context) {
            handler(clickedView)
            delay(500)
            isEnabled = true
        }
    }
}
