/*
 * Runs the onboarding reminder page. The heading and bottom panel fade in, and the user can either
 * enable a 22:00 reminder (after a notification-permission request on Android 13+) or skip.
 * Enabling slides the bottom panel off screen, swaps its texts, slides it back and starts
 * observing stored reminders so the shown time follows the database. Leaving either finishes the
 * activity or fades the page out and navigates to the closing page. The animators live in fields
 * so later steps reuse them and onDestroy can cancel them.
 */
package com.lanvolio.snoregym.ui.onboarding

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope
import com.fondesa.kpermissions.allGranted
import com.fondesa.kpermissions.coroutines.flow
import com.fondesa.kpermissions.extension.permissionsBuilder
import com.lanvolio.snoregym.R
import com.lanvolio.snoregym.analytics.SnoreGymAnalytics
import com.lanvolio.snoregym.databinding.FragmentOnboardingCalendarBinding
import com.lanvolio.snoregym.extensions.onAnimationEnd
import com.lanvolio.snoregym.extensions.onClickDebounce
import com.lanvolio.snoregym.model.database.AppDatabase
import com.lanvolio.snoregym.model.database.Reminder
import com.lanvolio.snoregym.model.settings.AppSettingsPrefs
import com.lanvolio.snoregym.ui.dialog.NotificationPermissionDialog
import com.lanvolio.snoregym.ui.dialog.SetTimeAndDayDialog
import com.lanvolio.snoregym.util.DateTimeFormatterFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.threeten.bp.LocalTime

class OnboardingCalendarFragment : OnboardingFragment() {
    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws.
     */
    private var _binding: FragmentOnboardingCalendarBinding? = null
    private val binding: FragmentOnboardingCalendarBinding
        get() = _binding!!

    /**
     * addReminder and moveToNextScreen restart the same bottomPanelAnimator, so a new move
     * replaces the panel's earlier settings.
     */
    private var calendarAnimator: ViewPropertyAnimator? = null
    private var bottomPanelAnimator: ViewPropertyAnimator? = null
    private var topTextAnimator: ViewPropertyAnimator? = null

    private val appSettings: AppSettingsPrefs by inject()

    private val appDatabase: AppDatabase by inject()

    private val analytics: SnoreGymAnalytics by inject()

    private val dateTimeFormatterFactory: DateTimeFormatterFactory by inject()

    /**
     * Counts emissions of the observed reminder list; the first one is the initial load, not a
     * user change.
     */
    private var reminderUpdateCount = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentOnboardingCalendarBinding.inflate(layoutInflater, container, false)
        //Inflate this layout so the binding is set when onActivityCreated is called.

        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Bottom panel animation
        bottomPanelAnimator = binding.bottomPanel.animate()
        // The panel starts fading after 3000 ms and is fully shown at 3500 ms, after the heading's
        // fade from 1000 ms to 2000 ms.
        binding.bottomPanel.alpha = 0f //Just making sure this is invisible for the animation
        bottomPanelAnimator?.run {
            interpolator = LinearInterpolator()
            duration = 500
            alpha(1f)
            startDelay = 3000
            start()
        }

        topTextAnimator = binding.topText.animate()
        topTextAnimator?.run {
            interpolator = LinearInterpolator()
            duration = 1000
            alpha(1f)
            startDelay = 1000
            start()
        }

        binding.topButton.setOnClickListener {
            // Only API 33 and above need the runtime POST_NOTIFICATIONS grant; older versions add
            // the reminder at once.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                val request = permissionsBuilder(Manifest.permission.POST_NOTIFICATIONS).build()
                // The collector is launched before send() so the result is not missed, and it only
                // runs while the fragment is resumed; a denial shows the explanation dialog and
                // adds nothing.
                lifecycleScope.launchWhenResumed {
                    request.flow().collect {
                        if (it.allGranted()) {
                            addReminder()
                        } else {
                            NotificationPermissionDialog.createDialog().show(parentFragmentManager, NotificationPermissionDialog.TAG)
                        }
                    }
                }
                request.send()
            } else {
                addReminder()
            }
        }

        // Skipping logs the event and leaves without storing any reminder.
        binding.bottomButton.onClickDebounce {
            analytics.onboardingReminderSkipped()
            moveToNextScreen()
        }

        // Only the first onboarding's first showing of this page installs the defaults; a rotation
        // or the tutorial keeps the stored reminders.
        if (savedInstanceState == null && !appSettings.completedOnboarding) installDefaultReminders()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDestroy() {
        bottomPanelAnimator?.cancel()
        calendarAnimator?.cancel()
        topTextAnimator?.cancel()
        super.onDestroy()
    }

    /**
     * Deleting before adding keeps repeated first visits from stacking duplicate defaults; it runs
     * off the main thread on Dispatchers.Default.
     */
    private fun installDefaultReminders() {
        lifecycleScope.launch(Dispatchers.Default) {
            // Wipes every stored reminder. The two defaults are disabled until the user enables
            // one.
            appDatabase.reminderDao().deleteAllReminders()
            appDatabase.reminderDao().addReminder(Reminder(LocalTime.of(8, 0), false, 31))
            appDatabase.reminderDao().addReminder(Reminder(LocalTime.of(22, 0), false, 31))
        }
    }

    /**
     * Stores an enabled 22:00 reminder in the background and returns the bottom panel animator, or
     * null if it was never created.
     */
    fun addReminder(): ViewPropertyAnimator? {
        analytics.onboardingReminderEnabled()
        val reminderTime = LocalTime.of(22, 0)
        val reminder = Reminder(reminderTime, true, 31)
        lifecycleScope.launch(Dispatchers.Default) {
            appDatabase.reminderDao().addReminder(reminder)
        }

        // Replacing both listeners means a second tap continues or edits the time instead of
        // adding another reminder.
        binding.topButton.setOnClickListener { moveToNextScreen() }
        binding.bottomButton.setOnClickListener { editReminderTime(reminder) }

        // Two-stage move: the panel accelerates down to y = layout height, off screen, for 300 ms;
        // then it decelerates back up to y = layout height − panel height, so a 2000 px layout
        // with a 500 px panel ends at y = 1500.
        return bottomPanelAnimator?.apply {
            interpolator = AccelerateInterpolator()
            duration = 300
            startDelay = 0
            y(binding.topLevelLayout.height.toFloat())
            start()

            onAnimationEnd {
                // The texts are swapped while the panel is hidden, so the user never sees them
                // change.
                interpolator = DecelerateInterpolator()

                val formattedTime = reminderTime.format(dateTimeFormatterFactory.createReminderShortTimeFormatter())
                binding.reminderText.text = String.format(getString(R.string.REMIND_YOU_AT_TIME), formattedTime)
                binding.topButton.text = getString(R.string.CONTINUE)
                binding.bottomButton.text = getString(R.string.CHANGE_TIME)

                duration = 300
                startDelay = 150
                y(binding.topLevelLayout.height.toFloat() - binding.bottomPanel.height)
                start()

                // Observation starts only after the first slide finishes and is tied to
                // viewLifecycleOwner, so it stops when the view is destroyed.
                appDatabase.reminderDao().getAllReminders().observe(viewLifecycleOwner, ::handleRemindersUpdated)
            }
        }
    }

    private fun editReminderTime(reminder: Reminder) {
        // Navigation for this dialog is driven by the lifecycle observer below, not by a result
        // callback.
        val dialog = SetTimeAndDayDialog.createInstance(reminder, true, true)
        dialog.show(childFragmentManager, "LogTimeDialog")
        // The Dialog does not exist yet right after show(), and DialogFragment owns its dismiss
        // listener, so the page moves on when the dismissed dialog fragment is removed.
        dialog.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY && dialog.isRemoving) moveToNextScreen()
        })
    }

    /**
     * Receives each emission of the stored reminder list.
     */
    private fun handleRemindersUpdated(reminders: List<Reminder>) {
        reminderUpdateCount++

        // Only the first enabled reminder is shown
        reminders.forEach { reminder ->
            if (reminder.enabled) {
                // Whole hours use the short formatter and other times use the full one, so 22:00
                // and 22:30 are formatted differently.
                val formattedTime = when (reminder.time.minute) {
                    0 -> reminder.time.format(dateTimeFormatterFactory.createReminderShortTimeFormatter())
                    else -> reminder.time.format(dateTimeFormatterFactory.createReminderTimeFormatter())
                }

                binding.reminderText.text = String.format(getString(R.string.REMIND_YOU_AT_TIME), formattedTime)

                // Rebinds the change-time button to the reminder as read from the database,
                // replacing the in-memory copy set in addReminder.
                binding.bottomButton.onClickDebounce { editReminderTime(reminder) }

                // With a count of 1 nothing is logged; a later edit to 07:15 logs hour 7.
                if (reminderUpdateCount > 1) analytics.onboardingReminderChanged(reminder.time.hour)
                // Returning stops at the first enabled reminder; if none is enabled, the text and
                // button keep their previous state.
                return
            }
        }
    }

    private fun moveToNextScreen() {
        // An already completed onboarding means the page was opened again, so the activity closes
        // instead of navigating.
        when(appSettings.completedOnboarding) {
            true -> activity?.finish()

            false -> {
                calendarAnimator = binding.lottieAnimationView.animate().apply {
                    interpolator = LinearInterpolator()
                    duration = 300
                    startDelay = 200
                    alpha(0f)
                    start()


                    // Navigation waits for the 200 ms delay plus 300 ms fade of the animation
                    // view.
                    onAnimationEnd { loadScreen(R.id.action_onboarding_calendar_to_onboarding_closing) }
                }

                topTextAnimator?.run {
                    interpolator = LinearInterpolator()
                    duration = 300
                    startDelay = 200
                    alpha(0f)
                    start()
                }

                // The panel drops off the bottom at the same time, without the fade's delay.
                bottomPanelAnimator?.run {
                    interpolator = AccelerateInterpolator()
                    duration = 300
                    startDelay = 0
                    y(binding.topLevelLayout.height.toFloat())
                    start()
                }
            }
        }
    }
}
