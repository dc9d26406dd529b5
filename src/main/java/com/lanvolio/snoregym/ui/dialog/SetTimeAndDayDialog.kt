/*
 * Shows a bottom-anchored dialog for editing a reminder's time and weekdays, then saves it. The
 * reminder and flags come from the argument bundle built by createInstance. onCreateDialog reads
 * them, inflates the binding and seeds the picker and day toggles; onCreateView and onResume then
 * style the window and set the clock format. Tapping the tick button asks for notification
 * permission on Android 13 and up. setReminder then packs the chosen days into a bit mask, passes
 * the old and new reminder to the DAO on a background coroutine, logs analytics and dismisses on
 * the main thread.
 */
package com.lanvolio.snoregym.ui.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.text.format.DateFormat
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.fondesa.kpermissions.allGranted
import com.fondesa.kpermissions.coroutines.flow
import com.fondesa.kpermissions.extension.permissionsBuilder
import com.lanvolio.snoregym.R
import com.lanvolio.snoregym.analytics.SnoreGymAnalytics
import com.lanvolio.snoregym.databinding.ViewSetTimeAndDayBinding
import com.lanvolio.snoregym.model.database.AppDatabase
import com.lanvolio.snoregym.model.database.Reminder
import com.lanvolio.snoregym.util.rateme.RateMeUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalTime

class SetTimeAndDayDialog : DialogFragment() {
	private val appDatabase: AppDatabase by inject()
	private val analytics: SnoreGymAnalytics by inject()
	private val rateMeUtil: RateMeUtil by inject()

	/**
	 * Both are assigned in onCreateDialog, which runs before onCreateView and onResume, so those
	 * methods can safely use them.
	 */
	private lateinit var binding: ViewSetTimeAndDayBinding
	private lateinit var reminder: Reminder

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		val view = super.onCreateView(inflater, container, savedInstanceState)

		// The check is strictly greater than M, so API 23 itself does not get the flag.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
			dialog?.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
		}

		dialog?.window?.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
		dialog?.window?.setWindowAnimations(R.style.SetTimeAndDayDialogAnimation)
		dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
		// Full width, wrap-content height, a transparent background and bottom gravity together
		// make the dialog a full-width sheet along the bottom edge.
		dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

		return view
	}

	override fun onResume() {
		super.onResume()
		// This runs on every resume, so a change to the system 24-hour setting made while the
		// dialog was paused is picked up.
		binding.timePicker.setIs24HourView(DateFormat.is24HourFormat(context))
	}

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		val activity = activity ?: error("Activity cannot be null")
		// The !! throws if the dialog was created without a reminder argument, which
		// createInstance always supplies.
		reminder = arguments?.getParcelable<Reminder>(ARG_REMINDER)!!

		val builder = AlertDialog.Builder(activity, R.style.Dialog)
		binding = ViewSetTimeAndDayBinding.inflate(layoutInflater, null, false)

		with(binding) {
			// The picker is seeded before its change listener is attached, so loading the stored
			// time does not enable the tick button.
			timePicker.currentHour = reminder.time.hour
			timePicker.currentMinute = reminder.time.minute

			closeButton.setOnClickListener { dismiss() }

			tickButton.setOnClickListener {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
					val request = permissionsBuilder(android.Manifest.permission.POST_NOTIFICATIONS).build()
					// Collection starts before request.send() below. Each emitted status set
					// either saves the reminder or shows the permission explanation dialog.
					lifecycleScope.launch {
						request.flow().collect { statuses ->
							if (statuses.allGranted()) {
								setReminder()
							} else {
								NotificationPermissionDialog.createDialog().show(parentFragmentManager, NotificationPermissionDialog.TAG)
							}
						}
					}
					request.send()
				} else {
					setReminder()
				}
			}

			// disabled initially, enabled when states change
			tickButton.isEnabled = false
			// The tint marks the button as inactive until enableTickButton clears it on the first
			// edit.
			tickButton.setColorFilter(ContextCompat.getColor(requireContext(), R.color.secondary_green))

			timePicker.setOnTimeChangedListener { _, _, _ -> enableTickButton(tickButton) }
			monday.setOnClickListener {
				monday.isSelected = !monday.isSelected
				enableTickButton(tickButton)
			}
			tuesday.setOnClickListener {
				tuesday.isSelected = !tuesday.isSelected
				enableTickButton(tickButton)
			}
			wednesday.setOnClickListener {
				wednesday.isSelected = !wednesday.isSelected
				enableTickButton(tickButton)
			}
			thursday.setOnClickListener {
				thursday.isSelected = !thursday.isSelected
				enableTickButton(tickButton)
			}
			friday.setOnClickListener {
				friday.isSelected = !friday.isSelected
				enableTickButton(tickButton)
			}
			saturday.setOnClickListener {
				saturday.isSelected = !saturday.isSelected
				enableTickButton(tickButton)
			}
			sunday.setOnClickListener {
				sunday.isSelected = !sunday.isSelected
				enableTickButton(tickButton)
			}

			// Setting isSelected in code does not trigger the click listeners, so restoring the
			// saved days leaves the tick button disabled.
			monday.isSelected = reminder.isDayEnabled(DayOfWeek.MONDAY)
			tuesday.isSelected = reminder.isDayEnabled(DayOfWeek.TUESDAY)
			wednesday.isSelected = reminder.isDayEnabled(DayOfWeek.WEDNESDAY)
			thursday.isSelected = reminder.isDayEnabled(DayOfWeek.THURSDAY)
			friday.isSelected = reminder.isDayEnabled(DayOfWeek.FRIDAY)
			saturday.isSelected = reminder.isDayEnabled(DayOfWeek.SATURDAY)
			sunday.isSelected = reminder.isDayEnabled(DayOfWeek.SUNDAY)
		}

		builder.setView(binding.root)
		return builder.create()
	}

	private fun enableTickButton(imageView: ImageView) {
		imageView.colorFilter = null
		imageView.isEnabled = true
	}

	private fun setReminder(): Job {
		// Missing arguments default to false.
		val isOnboarding = arguments?.getBoolean(ARG_IS_ONBOARDING) ?: false
		val isNew = arguments?.getBoolean(ARG_IS_NEW) ?: false

		val time = LocalTime.of(binding.timePicker.currentHour, binding.timePicker.currentMinute)
		// Monday is bit 0 through Sunday bit 6. For example, Monday, Wednesday and Sunday give 1 +
		// 4 + 64 = 69, and no days selected gives 0.
		var daysMask = 0

		if (binding.monday.isSelected) daysMask += 1
		if (binding.tuesday.isSelected) daysMask += 2
		if (binding.wednesday.isSelected) daysMask += 4
		if (binding.thursday.isSelected) daysMask += 8
		if (binding.friday.isSelected) daysMask += 16
		if (binding.saturday.isSelected) daysMask += 32
		if (binding.sunday.isSelected) daysMask += 64

		// Only the time and days come from the UI; the enabled flag is carried over from the
		// original reminder.
		val updatedReminder = Reminder(time, reminder.enabled, daysMask)

		// The review flow needs the parent fragment's activity, so nothing is requested when there
		// is no parent fragment.
		if (arguments?.getBoolean(ARG_RATE_ME) == true) parentFragment?.activity?.let { rateMeUtil.requestReviewFlow(it) }

		// Runs on Dispatchers.Default to keep database work off the main thread. dismiss runs only
		// after the write and the analytics call have finished.
		return lifecycleScope.launch(Dispatchers.Default) {
			with(appDatabase.reminderDao()) {
				deleteOldAndAddNewTransaction(reminder, updatedReminder)
			}

			if (!isOnboarding) {
				if (isNew) {
					analytics.reminderAdded(updatedReminder.time.hour)
				} else {
					analytics.reminderModified(updatedReminder.time.hour)
				}
			}

			// A fragment is dismissed on the main thread.
			withContext(Dispatchers.Main) { dismiss() }
		}
	}

	companion object {
		private const val ARG_IS_NEW = "is_new"
		private const val ARG_REMINDER = "reminder"
		private const val ARG_IS_ONBOARDING = "is_onboarding"
		private const val ARG_RATE_ME = "rate_me"

		/**
		 * Builds every argument the dialog reads; the onboarding and rate-me flags default to
		 * false.
		 */
		fun createInstance(
			reminder: Reminder,
			isNew: Boolean,
			isOnboarding: Boolean = false,
			rateMe: Boolean = false,
		): DialogFragment {
			return SetTimeAndDayDialog().apply {
				arguments = Bundle().apply {
					putParcelable(ARG_REMINDER, reminder)
					putBoolean(ARG_IS_NEW, isNew)
					putBoolean(ARG_IS_ONBOARDING, isOnboarding)
					putBoolean(ARG_RATE_ME, rateMe)
				}
			}
		}
	}
}
