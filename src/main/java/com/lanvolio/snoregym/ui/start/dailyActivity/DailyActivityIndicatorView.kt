/*
 * Shows one day's workout log as three tick marks, a day label and previous, next and add buttons,
 * and passes taps to a listener. Every constructor inflates the layout and wires the click
 * handlers, so the binding exists before any setter runs. The showPremium flag changes only
 * through setPremiumView and decides whether the second and third ticks and the day arrows are
 * usable. setPremiumView then re-runs setNumWorkouts and setDate so the view redraws with the new
 * flag.
 */
package com.lanvolio.snoregym.ui.start.dailyActivity

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.lanvolio.snoregym.R
import com.lanvolio.snoregym.databinding.ViewLogWorkoutBinding
import com.lanvolio.snoregym.util.DateTimeFormatterFactory
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.threeten.bp.LocalDate

class DailyActivityIndicatorView : LinearLayout, KoinComponent {

    private lateinit var binding: ViewLogWorkoutBinding

    private val dateTimeFormatterFactory: DateTimeFormatterFactory by inject()

    /**
     * Nullable, so taps before a listener is set, or after it is cleared with null, are ignored.
     */
    private var uiInteractionListener: UiInteractionListener? = null
    private var showPremium: Boolean = false

    constructor(context: Context) : super(context) {
        initializeViews(context)
    }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initializeViews(context)
    }
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initializeViews(context)
    }

    fun setUiInteractionListener(listener: UiInteractionListener?) {
        uiInteractionListener = listener
    }

    private fun initializeViews(context: Context) = with(context) {
        val layoutInflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // attachToRoot is true, so the inflated layout becomes this LinearLayout's children.
        binding = ViewLogWorkoutBinding.inflate(layoutInflater, this@DailyActivityIndicatorView, true)

        // false asks for the previous day and true for the next day.
        binding.dayBeforeButton.setOnClickListener {
            uiInteractionListener?.onDayChange(false)
        }
        binding.dayAfterButton.setOnClickListener {
            uiInteractionListener?.onDayChange(true)
        }
        binding.plusButton.setOnClickListener {
            uiInteractionListener?.onAddClicked()
        }
    }

    /**
     * Example: with premium on and numWorkouts = 2, ticks 1 and 2 are checked and tick 3 is empty.
     * With premium off, only tick 1 follows the count and ticks 2 and 3 show padlocks.
     */
    fun setNumWorkouts(numWorkouts: Int) {
        val checked = R.drawable.ic_circle_tick_green_white
        val unchecked = R.drawable.ic_circle_tick_rounded_empty_grey
        val padlock = R.drawable.ic_padlockincircle
        binding.tickMark1.setImageResource(if (numWorkouts > 0) checked else unchecked)
        if (showPremium) {
            binding.tickMark2.setImageResource(if (numWorkouts > 1) checked else unchecked)
            binding.tickMark3.setImageResource(if (numWorkouts > 2) checked else unchecked)
        } else {
            binding.tickMark2.setImageResource(padlock)
            binding.tickMark3.setImageResource(padlock)
        }
    }

    fun setDate(date: LocalDate, showPrevious: Boolean, showNext: Boolean) {
        binding.dayLabel.text = date.format(dateTimeFormatterFactory.createWeekdayMonthFormatter())
        if (showPremium) {
            binding.dayBeforeButton.visibility = if (showPrevious) View.VISIBLE else View.INVISIBLE
            binding.dayAfterButton.visibility = if (showNext) View.VISIBLE else View.INVISIBLE
        } else {
            // showPremium is false in this branch, so both arrows are always GONE, whatever
            // showPrevious and showNext are.
            binding.dayBeforeButton.visibility = if (showPremium) View.VISIBLE else View.GONE
            binding.dayAfterButton.visibility = if (!showPremium) View.GONE else View.VISIBLE
        }
    }

    fun setPremiumView(premium: Boolean, dailyActivity: DailyActivity) {
        // Redraws only when the flag changes, and sets the flag first because both setters read
        // it.
        if (showPremium != premium) {
            showPremium = premium
            setNumWorkouts(dailyActivity.numActivities)
            setDate(dailyActivity.date, dailyActivity.showPrevious, dailyActivity.showNext)
        }
        // Runs on every call, even when the flag is unchanged.
        binding.plusButton.visibility = if (premium) View.VISIBLE else View.GONE
    }

    interface UiInteractionListener {
        fun onAddClicked()
        fun onDayChange(increment: Boolean)
    }
}
