/*
 * Backs the reminders list screen by mapping the stored reminders to an empty or populated UI
 * state, and reschedules notifications whenever that list emits. View actions come in through the
 * public methods, and one-shot events go back out for the view to act on. On Android 13 and later,
 * enabling a reminder is a round trip: the view requests permission and must pass the outcome to
 * permissionResult, which stores the reminder as enabled or disabled.
 */
package com.lanvolio.snoregym.ui.more.reminders

import android.os.Build
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.fondesa.kpermissions.PermissionStatus
import com.fondesa.kpermissions.allGranted
import com.lanvolio.snoregym.analytics.SnoreGymAnalytics
import com.lanvolio.snoregym.framework.SnoreGymBaseViewModel
import com.lanvolio.snoregym.model.database.AppDatabase
import com.lanvolio.snoregym.model.database.Reminder
import com.lanvolio.snoregym.navigation.NavigationRequest
import com.lanvolio.snoregym.notification.NotificationScheduler
import com.lanvolio.snoregym.util.SingleLiveEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RemindersViewModel(
    private val appDatabase: AppDatabase,
    private val notificationScheduler: NotificationScheduler,
    private val analytics: SnoreGymAnalytics
) : SnoreGymBaseViewModel() {

    /**
     * The view gets EmptyState for an empty list and DataState otherwise, so it never checks for
     * emptiness itself.
     */
    sealed class UiState {
        object EmptyState : UiState()
        class DataState(val reminders: List<Reminder>) : UiState()
    }

    val configureReminderEvent: SingleLiveEvent<Reminder> = SingleLiveEvent()
    /**
     * Carries the reminder awaiting a permission request, so the view can hand that same reminder
     * back to permissionResult.
     */
    val requestPermission: SingleLiveEvent<Reminder> = SingleLiveEvent()
    val showPermissionDialog: SingleLiveEvent<Unit> = SingleLiveEvent()
    val uiState: LiveData<UiState>

    private val localDataObserver = Observer<List<Reminder>> { notificationScheduler.scheduleNotifications() }

    init {
        // observeForever has no lifecycle owner, so this registration stays active until onCleared
        // removes it.
        appDatabase.reminderDao().getAllReminders().observeForever(localDataObserver)
        uiState = appDatabase.reminderDao().getAllReminders().map {
            if (it.isEmpty()) {
                UiState.EmptyState
            } else {
                UiState.DataState(it)
            }
        }
    }

    override fun onCleared() {
        appDatabase.reminderDao().getAllReminders().removeObserver(localDataObserver)
        super.onCleared()
    }

    fun onEditReminderClicked(reminder: Reminder) {
        configureReminderEvent.postValue(reminder)
    }

    fun onDeleteReminderClicked(reminder: Reminder) {
        viewModelScope.launch(Dispatchers.Default) {
            appDatabase.reminderDao().deleteReminder(reminder)
            notificationScheduler.scheduleNotifications()
            // Only the hour is reported, so a reminder at 22:30 is logged as 22.
            analytics.reminderDeleted(reminder.time.hour)
        }
    }

    fun onReminderEnabledStateChange(reminder: Reminder, isChecked: Boolean) {
        if (!isChecked) {
            // For disabling, we don't care about the notification permission
            updateReminder(reminder, false)
        } else {
            // TIRAMISU is API 33, where posting notifications needs a runtime permission; nothing
            // is written until permissionResult runs.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                requestPermission.value = reminder
            } else {
                updateReminder(reminder, true)
            }
            // Posted for every enable, whichever branch ran above.
            navigationRequest.postValue(NavigationRequest.RequestReviewFlow)
        }
    }

    fun permissionResult(reminder: Reminder, result: List<PermissionStatus>) {
        if (result.allGranted()) {
            updateReminder(reminder, true)
        } else {
            // On denial the reminder is still written, but disabled, so the stored state matches
            // what the permission allows.
            showPermissionDialog.postValue(Unit)
            updateReminder(reminder, false)
        }
    }

    private fun updateReminder(reminder: Reminder, isEnabled: Boolean) {
        // Creates new reminder to update the db
        val newReminder = Reminder(reminder.time, isEnabled, reminder.days)
        viewModelScope.launch(Dispatchers.Default) {
            appDatabase.reminderDao().addReminder(newReminder)
        }
        notificationScheduler.scheduleNotifications()
    }
}
