/*
 * Runs a callback once when a ViewPropertyAnimator finishes normally, and skips it if the
 * animation was cancelled.
 */
package com.lanvolio.snoregym.extensions

import android.animation.Animator
import android.view.ViewPropertyAnimator

inline fun ViewPropertyAnimator.onAnimationEnd(crossinline function: () -> Unit) {
    val animator = this
    setListener(object : Animator.AnimatorListener {
        private var isCancelled = false

        override fun onAnimationRepeat(animation: Animator) {}

        override fun onAnimationEnd(animation: Animator) {
            // A cancel is followed by an end call, and this flag stops the callback in that case.
            // After a normal end, the listener is cleared so later animations on this animator
            // don't run it again.
            if (!isCancelled) {
                function()
                animator.setListener(null)
            }
        }

        override fun onAnimationCancel(animation: Animator) {
            isCancelled = true
        }

        override fun onAnimationStart(animation: Animator) {}
    })
}
