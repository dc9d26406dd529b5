/*
 * Shows the user's reminders in a list, or an add button when the view model reports an empty
 * state, and opens a time-and-day dialog to create or edit a reminder. After the activity is
 * created, the fragment wires click listeners and LiveData observers on the injected view model.
 * The view model then decides what is shown, which reminder is edited and when to ask for the
 * notification permission. Permission results go back to the view model with the reminder that
 * triggered the request. The binding exists only between onCreateView and onDestroyView.
 */
package com.lanvolio.snoregym.ui.more.reminders

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.fondesa.kpermissions.coroutines.flow
import com.fondesa.kpermissions.extension.permissionsBuilder
import com.lanvolio.snoregym.databinding.FragmentRemindersBinding
import com.lanvolio.snoregym.extensions.setMarginTop
import com.lanvolio.snoregym.framework.SnoreGymBaseFragment
import com.lanvolio.snoregym.model.database.Reminder
import com.lanvolio.snoregym.ui.dialog.NotificationPermissionDialog
import com.lanvolio.snoregym.ui.dialog.SetTimeAndDayDialog
import com.lanvolio.snoregym.ui.util.ItemDecorationWithTop
import org.koin.android.ext.android.inject
import org.threeten.bp.LocalTime

class RemindersFragment : SnoreGymBaseFragment() {

    private var _binding: FragmentRemindersBinding? = null
    private val viewModel: RemindersViewModel by inject()
    /**
     * Built once with an empty list and the view model. Later data arrives through setReminders,
     * so the same adapter is reattached whenever the view is recreated.
     */
    private val remindersAdapter = RemindersAdapter(
        reminderList = listOf(),
        viewModel
    )
    /**
     * Throws if read before onCreateView or after onDestroyView, so it must be used only while the
     * view exists.
     */
    private val binding get() = _binding!!
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentRemindersBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        observeNavigationRequest(viewModel)
        binding.toolbar.setMarginTop(statusBarHeight)
        configureUi()
        configureViewModelObservers()
        // Using this as the owner ties the callback to the fragment's lifecycle. System back then
        // pops the navigation stack just like the toolbar back button.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            goBack()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun configureUi() {
        binding.remindersList.addItemDecoration(ItemDecorationWithTop(requireActivity()))
        binding.remindersList.adapter = remindersAdapter
        binding.backButton.setOnClickListener { goBack() }
        binding.addNewButton.setOnClickListener { addNewReminder() }
        binding.addButton.setOnClickListener { addNewReminder() }
    }

    private fun configureViewModelObservers() {
        viewModel.configureReminderEvent.observe(viewLifecycleOwner) { reminder ->
            editReminder(reminder)
        }
        viewModel.uiState.observe(viewLifecycleOwner) { state ->
            when (state) {
                is RemindersViewModel.UiState.EmptyState -> showEmptyState()
                is RemindersViewModel.UiState.DataState -> showReminders(state.reminders)
            }
        }
        viewModel.requestPermission.observe(viewLifecycleOwner) { reminder ->
            requestNotificationPermission(reminder)
        }
        // Every emission shows a new dialog in the parent fragment manager.
        viewModel.showPermissionDialog.observe(viewLifecycleOwner) {
            NotificationPermissionDialog.createDialog()
                .show(parentFragmentManager, NotificationPermissionDialog.TAG)
        }
    }

    private fun requestNotificationPermission(reminder: Reminder) {
        val permissions = permissionsBuilder(Manifest.permission.POST_NOTIFICATIONS).build()
        // Every result the permission flow emits is passed, with this reminder, to the view model.
        // The collecting block runs only while the fragment is resumed.
        lifecycleScope.launchWhenResumed {
            permissions.flow().collect {
                viewModel.permissionResult(reminder, it)
            }
        }

        permissions.send()
    }

    private fun showEmptyState() {
        binding.addNewButton.visibility = View.VISIBLE
        binding.remindersList.visibility = View.GONE
    }

    private fun showReminders(reminders: List<Reminder>) {
        binding.addNewButton.visibility = View.GONE
        binding.remindersList.visibility = View.VISIBLE
        remindersAdapter.setReminders(reminders)
    }

    private fun goBack() {
        findNavController().popBackStack()
    }

    private fun editReminder(reminder: Reminder) {
        // Editing and creating both use the same dialog tag in the child fragment manager.
        SetTimeAndDayDialog.createInstance(
            reminder,
            isNew = false
        ).show(childFragmentManager, "LogTimeDialog")
    }

    private fun addNewReminder() {
        // A new reminder is prefilled at noon. isNew = true tells the dialog it is creating rather
        // than editing.
        val reminder = Reminder(LocalTime.NOON, true, 31)
        SetTimeAndDayDialog.createInstance(
            reminder,
            isNew = true
        ).show(childFragmentManager, "LogTimeDialog")
    }
}
