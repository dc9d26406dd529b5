/*
 * Shows a dialog where the user picks 0, 5, 10 or 15 minutes of exercise for one day, and saves
 * the choice when the dialog closes. createInstance puts the DailyActivity and a home-screen flag
 * into the arguments, and onCreateDialog reads them back, builds the four option rows and checks
 * the radio button for the current count. Tapping a row checks only that row's radio button.
 * onDismiss then reads the checked index, stores it as an ExerciseEntry, and reports it, so it
 * relies on state that onCreateDialog sets first.
 */
package com.lanvolio.snoregym.ui.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.lanvolio.snoregym.R
import com.lanvolio.snoregym.analytics.SnoreGymAnalytics
import com.lanvolio.snoregym.model.contentprovider.SnoreGymContentProvider
import com.lanvolio.snoregym.model.database.AppDatabase
import com.lanvolio.snoregym.model.database.ExerciseEntry
import com.lanvolio.snoregym.ui.start.dailyActivity.DailyActivity
import com.lanvolio.snoregym.util.DateTimeFormatterFactory
import com.lanvolio.snoregym.util.rateme.RateMeUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import kotlin.math.min

class LogTimeDialog : DialogFragment() {

    val appDatabase: AppDatabase by inject()
    private val analytics: SnoreGymAnalytics by inject()
    private val rateMeUtil: RateMeUtil by inject()
    private val dateTimeFormatterFactory: DateTimeFormatterFactory by inject()

    private lateinit var dailyActivity: DailyActivity

    private lateinit var radioButtons: List<RadioButton>

    /**
     * Passed to analytics, and the review prompt is shown only when this is true.
     */
    private var fromHomeScreen = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)

        // Lets the inflated layout's own background show instead of the default dialog window
        // background.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        return view
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Both arguments are read with !!, so the dialog must be created through createInstance or
        // these lines throw.
        dailyActivity = arguments?.getParcelable(ARG_DAILY_ACTIVITY)!!
        fromHomeScreen = arguments?.getBoolean(ARG_FROM_HOME_SCREEN)!!
        val parentActivity = activity ?: throw IllegalStateException("Activity cannot be null")
        val builder = AlertDialog.Builder(parentActivity)
        val inflater = parentActivity.layoutInflater
        val view = inflater.inflate(R.layout.dialog_log_exercise_time, null)

        // Labels follow the radio order, so the option at index i stands for i × 5 minutes.
        view.findViewById<TextView>(R.id.zeroMinutesText).text = String.format(getString(R.string._0025d_MINUTES), 0)
        view.findViewById<TextView>(R.id.fiveMinutesText).text = String.format(getString(R.string._0025d_MINUTES), 5)
        view.findViewById<TextView>(R.id.tenMinutesText).text = String.format(getString(R.string._0025d_MINUTES), 10)
        view.findViewById<TextView>(R.id.fifteenMinutesText).text = String.format(getString(R.string._0025d_MINUTES), 15)

        radioButtons = listOf(
            view.findViewById<RadioButton>(R.id.zeroMinutesRadio),
            view.findViewById<RadioButton>(R.id.fiveMinutesRadio),
            view.findViewById<RadioButton>(R.id.tenMinutesRadio),
            view.findViewById<RadioButton>(R.id.fifteenMinutesRadio),
        )

        val layouts = listOf(
            view.findViewById<ViewGroup>(R.id.zeroMinutesLayout),
            view.findViewById<ViewGroup>(R.id.fiveMinutesLayout),
            view.findViewById<ViewGroup>(R.id.tenMinutesLayout),
            view.findViewById<ViewGroup>(R.id.fifteenMinutesLayout),
        )

        view.findViewById<View>(R.id.closeButton).setOnClickListener {
            dialog?.dismiss()
        }

        configureLayouts(layouts, radioButtons)

        val ticks = dailyActivity.numActivities
        val numButtons = radioButtons.size

        // Clamps the stored count to the last option: numActivities 2 checks the ten-minute
        // button, and 6 gives min(6, 3) = 3, the fifteen-minute button.
        radioButtons[min(ticks, numButtons - 1)].isChecked = true

        view.findViewById<TextView>(R.id.dateHeading).text = dailyActivity.date
            .format(dateTimeFormatterFactory.createWeekdayMonthFormatter())

        builder.setView(view)

        return builder.create()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Runs on every dismissal, including the close button, and calls super.onDismiss only
        // after the save and notifications are done.
        lifecycleScope.launch(Dispatchers.Main) {
            // The checked index is saved directly as the number of five-minute intervals.
            val numberOfFiveMinuteIntervals = getNumTicks(radioButtons)
            withContext(Dispatchers.IO) {
                appDatabase.exerciseEntryDao().addExerciseEntry(ExerciseEntry(dailyActivity.date, numberOfFiveMinuteIntervals, System.currentTimeMillis()))
            }

            // Analytics gets minutes, not the index: index 2 is reported as 10.
            analytics.workoutModified(fromHomeScreen, numberOfFiveMinuteIntervals * 5)
            // Notifies the content provider so that readers of its data can pick up the new entry.
            context?.let { SnoreGymContentProvider.notifyUpdate(it.applicationContext) }

            // Asks for a review only when time above zero was logged from the home screen.
            if (numberOfFiveMinuteIntervals > 0 && fromHomeScreen) {
                rateMeUtil.requestReviewFlow(requireActivity())
            }

            super.onDismiss(dialog)
        }
    }

    private fun configureLayouts(layouts: List<ViewGroup>, radioButtons: List<RadioButton>) {
        // The fixed range 0..3 expects four layouts and four radio buttons listed in matching
        // order.
        for (i in 0..3) {
            // Unchecking every button before checking one keeps exactly one selected, which
            // getNumTicks depends on.
            layouts[i].setOnClickListener {
                // Clear all radio buttons
                for (button in radioButtons) {
                    button.isChecked = false
                }

                // Set radio button associated with this layout as checked
                radioButtons[i].isChecked = true
            }
        }
    }

    /**
     * Returns the index of the first checked button, or 0 when none is checked, so no selection
     * saves zero minutes.
     */
    private fun getNumTicks(radioButtons: List<RadioButton>): Int {
        for ((i, radioButton) in radioButtons.withIndex()) {
            if (radioButton.isChecked) {
                return i
            }
        }
        return 0
    }

    companion object {
        private const val ARG_DAILY_ACTIVITY = "daily_activity"
        private const val ARG_FROM_HOME_SCREEN = "from_home_screen"

        /**
         * Saves both values in the fragment arguments, so onCreateDialog can read them back when
         * the system recreates the dialog.
         */
        fun createInstance(dailyActivity: DailyActivity, fromHomeScreen: Boolean): DialogFragment {
            val dialog = LogTimeDialog()
            val args = Bundle()
            args.putParcelable(ARG_DAILY_ACTIVITY, dailyActivity)
            args.putBoolean(ARG_FROM_HOME_SCREEN, fromHomeScreen)

            dialog.arguments = args
            return dialog
        }
    }
}
