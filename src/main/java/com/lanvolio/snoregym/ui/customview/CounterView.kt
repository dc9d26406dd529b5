/*
 * Shows a circular countdown: a progress ring with either a number or a message on top, plus a
 * pause icon, all built in code inside a square frame. Subclasses supply max and roundNumber.
 * setCurrentValue turns a raw value into the shown number, fades the text out and back in when
 * that number changes, and stores the raw value in current before redrawing. setPausedState dims
 * the number and stops any fade in progress, while setIsInterval and setProgress feed the interval
 * flag and the ring's progress. Taps anywhere on the view, not only on the message, go to the
 * callback from setMessageTextClick.
 */
package com.lanvolio.snoregym.ui.customview

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.TextViewCompat
import com.lanvolio.snoregym.R
import com.lanvolio.snoregym.extensions.getPx
import kotlin.math.ceil

abstract class CounterView : SquareFrameLayout {

    abstract var max: Int
    protected var current: Float = max.toFloat()
    protected var isInterval = false

    private val padding = 32.getPx()

    private lateinit var circleProgress: CircleProgressView
    private lateinit var counterText: TextView
    private lateinit var messageText: TextView
    private lateinit var pausedImage: ImageView
    private var outAnim: ObjectAnimator? = null
    private var inAnim: ObjectAnimator? = null
    private var messageTextClick: (() -> Unit)? = null
    /**
     * Starts at -1 so the first setCurrentValue always sets the text, unless its display value is
     * itself -1.
     */
    private var oldNumberDisplayed = -1

    constructor(context: Context) : super(context) {
        initialize(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initialize(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initialize(context)
    }

    abstract fun roundNumber(doubleValue: Double): Int

    private fun initialize(context: Context) {
        // FrameLayout skips onDraw by default, so without this the invalidate() calls in
        // setIsInterval and setCurrentValue would never reach any drawing code.
        setWillNotDraw(false)
        setPadding(padding, padding, padding, padding)
        counterText = AppCompatTextView(context)
        counterText.text = ceil(current).toInt().toString()
        counterText.setTextColor(Color.WHITE)
        counterText.gravity = Gravity.CENTER
        counterText.visibility = View.GONE
        messageText = AppCompatTextView(context)
        messageText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26f)
        messageText.text = context.getString(R.string.TAP_WHEN_YOU_RESUME_BREATHING)
        messageText.setTextColor(Color.WHITE)
        messageText.gravity = Gravity.CENTER
        // The listener is set on the whole view, so a tap on the ring or the number also runs the
        // callback, and nothing runs until a callback is set.
        setOnClickListener { messageTextClick?.invoke() }
        pausedImage = ImageView(context)
        pausedImage.setImageResource(R.drawable.ic_pause_selector)
        pausedImage.scaleType = ImageView.ScaleType.CENTER_INSIDE
        pausedImage.visibility = View.GONE
        counterText.typeface = ResourcesCompat.getFont(context, R.font.snore_semi_bold)
        // The counter text scales uniformly to fit its box, between 10 and 99 dp in 1 dp steps.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
            counterText,
            10,
            99,
            1,
            TypedValue.COMPLEX_UNIT_DIP
        )

        circleProgress = CircleProgressView(context)
        circleProgress.unfinishedColor = resources.getColor(R.color.transparent)
        circleProgress.setFinishedColor(resources.getColor(R.color.light_blue))

        // Add order sets drawing order, so the ring is at the back and the pause icon is drawn on
        // top of the texts.
        addView(circleProgress)
        addView(counterText)
        addView(messageText)
        addView(pausedImage)
    }

    fun setPausedState(isPaused: Boolean, isShowingMessage: Boolean = false) {
        if (isPaused) {
            // Cancelling a running outAnim still fires its end listener, which swaps the text and
            // starts a new inAnim, so inAnim has to be cancelled after outAnim, not before.
            outAnim?.cancel()
            outAnim?.removeAllUpdateListeners()
            inAnim?.cancel()
            inAnim?.removeAllUpdateListeners()
        }
        // The alpha is set directly after the cancels, so the dimmed 0.1 value is the one that
        // remains.
        counterText.alpha = if (isPaused) 0.1f else 1f
        // The pause icon stays hidden while a message is shown, so the two never overlap.
        pausedImage.visibility = if (isPaused && !isShowingMessage) View.VISIBLE else View.GONE
    }

    fun setIsInterval(isInterval: Boolean) {
        // Only an actual change of the flag triggers a redraw.
        if (this.isInterval != isInterval) {
            this.isInterval = isInterval
            invalidate()
        }
    }

    fun setMessageTextClick(messageTextClick: () -> Unit) {
        this.messageTextClick = messageTextClick
    }

    fun setProgress(progress: Int) {
        circleProgress.progress = progress
    }

    fun setCurrentValue(
        newValue: Double,
        animate: Boolean = true,
        countToShow: Int? = null,
        isPaused: Boolean = false,
        message: String? = null
    ): String {
        if (message != null) {
            messageText.text = message
            messageText.visibility = View.VISIBLE
            counterText.visibility = View.GONE
        } else {
            messageText.visibility = View.GONE
            counterText.visibility = View.VISIBLE
        }
        val roundedValue = roundNumber(newValue)
        // A given countToShow replaces the rounded value: newValue 7.4 with countToShow 3 shows 3.
        val displayValue = countToShow ?: roundedValue
        // The text changes only when the shown number changes, and repeated calls with the same
        // number only update current and redraw.
        if (displayValue != oldNumberDisplayed) {
            if (animate && !isPaused) {
                // Fade out, swap the number, then fade back in
                outAnim = ObjectAnimator.ofFloat(counterText, "alpha", 1f, 0.3f).apply { duration = 200L }
                outAnim?.addListener(
                    object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            val toShow = countToShow ?: roundedValue
                            counterText.text = toShow.toString()
                            inAnim = ObjectAnimator.ofFloat(counterText, "alpha", 0.3f, 1f)
                            inAnim?.setDuration(200L)
                            inAnim?.start()
                        }
                    }
                )
                outAnim?.start()
            } else {
                val toShow = countToShow ?: roundedValue
                counterText.text = toShow.toString()
            }
            counterText.requestLayout()
            // This is recorded at once, even in the middle of a fade, so a repeat call during the
            // 200 ms fade-out starts no second fade.
            oldNumberDisplayed = displayValue
        }
        this.current = newValue.toFloat()
        invalidate()
        // While fading, the swap has not happened yet, so the returned text is still the previous
        // number.
        return counterText.text.toString()
    }
}
