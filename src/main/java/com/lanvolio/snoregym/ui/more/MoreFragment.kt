/*
 * Runs the "more" settings screen. It shows view-model LiveData in switches and info rows, and it
 * sends user clicks back to the view model. It turns each navigation request from the view model
 * into a nav-graph move, the upgrade activity, a dialog or a notification permission prompt. The
 * view binding is created in onCreateView and cleared in onDestroyView. Observers and listeners
 * are wired in onActivityCreated and tied to viewLifecycleOwner, so they stop with the view. In
 * the "sugotoku" store flavor, some rows are shown and others are hidden.
 */
package com.lanvolio.snoregym.ui.more

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController

import com.lanvolio.snoregym.AppConfig
import com.lanvolio.snoregym.R
import com.lanvolio.snoregym.analytics.UpgradeOrigin
import com.lanvolio.snoregym.databinding.FragmentMoreBinding
import com.lanvolio.snoregym.extensions.setMarginTop
import com.lanvolio.snoregym.framework.SnoreGymBaseFragment
import com.lanvolio.snoregym.model.settings.AppSettingsPrefs
import com.lanvolio.snoregym.ui.dialog.NotificationConfirmationDialog
import com.lanvolio.snoregym.ui.dialog.NotificationsDisabledDialog
import com.lanvolio.snoregym.ui.upgrade.UpgradeActivity

import org.koin.androidx.viewmodel.ext.android.viewModel

import timber.log.Timber

class MoreFragment : SnoreGymBaseFragment() {

    private var _binding: FragmentMoreBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so use it only while the view
     * exists.
     */
    private val binding get() = _binding!!

    private val viewModel: MoreViewModel by viewModel()

    /**
     * Registered as a property initializer so the launcher exists before the fragment starts,
     * which the Activity Result API requires. A grant stores the notifications flag as true. A
     * denial leaves the stored flag alone and only shows a dialog.
     */
    private val requestPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
        if (isGranted) {
            Timber.d("Permission granted")
            AppSettingsPrefs.get(requireContext()).putSugotokuNotificationsEnabled(true)
        } else {
            Timber.d("Permission denied")
            NotificationsDisabledDialog().show(parentFragmentManager, NotificationsDisabledDialog.TAG)
        }
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentMoreBinding.inflate(layoutInflater, container, false)

        return binding.root
    }

    /**
     * By now onCreateView has run, so binding is non-null for the setup calls below.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        observeNavigationRequest(viewModel)
        configureViewModelObservers()
        configureUIListeners()
        configureUIVisibility()

        // Pushes the screen title down by the status bar height taken from the base fragment.
        binding.moreLabel.setMarginTop(this.statusBarHeight)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun configureViewModelObservers() = with(binding) {
        viewModel.animationsEnabled.observe(viewLifecycleOwner) { enabled -> animationsSwitch.setSwitcherValue(enabled) }
        viewModel.tipsEnabled.observe(viewLifecycleOwner) { enabled -> tipsSwitch.setSwitcherValue(enabled) }
        viewModel.soundsEnabled.observe(viewLifecycleOwner) { enabled -> soundsSwitch.setSwitcherValue(enabled) }
        viewModel.remindersEnabled.observe(viewLifecycleOwner) { enabled -> reminders.setInfoText(getString(if (enabled) R.string.ENABLED else R.string.DISABLED)) }
        viewModel.notificationsEnabled.observe(viewLifecycleOwner) { enabled ->
            val permissionGranted = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
            } else true
            Timber.d("Notifications permission status: $permissionGranted")
            // The switch shows on only if both the stored setting and the permission hold. For
            // example, enabled=true with the permission revoked shows the switch off.
            sugotokuNotificationsSwitch.setSwitcherValue(enabled && permissionGranted)
        }
        // The pair is destructured into premium state and target. A null premium state means it is
        // not known yet, so the row keeps its current text.
        viewModel.pairMediatorLiveData.observe(viewLifecycleOwner) { (isPremium, targetData) ->
            if (isPremium == null) return@observe
            if (isPremium) {
                // The stored target is multiplied by 5 for the minutes label, so a target of 3
                // shows 15. A null target leaves the text unchanged.
                targetData?.let { target -> dailyTarget.setInfoText(String.format(getString(R.string._0025d_MINS), target * 5)) }
            } else {
                dailyTarget.setInfoText(getString(R.string.PREMIUM))
            }
        }
        viewModel.moreNavigationRequest.observe(viewLifecycleOwner) { navigationRequest -> performNavigation(navigationRequest) }
    }

    /**
     * Used as a when expression, so every request type must have a branch.
     * NotificationConfirmation and NotificationPermission are matched by equality rather than with
     * is.
     */
    private fun performNavigation(navigationRequest: MoreViewModel.MoreNavigationRequest) = when (navigationRequest) {
        is MoreViewModel.MoreNavigationRequest.DailyTarget -> {
            findNavController().navigate(R.id.action_navigation_notifications_to_more_dailytarget)
        }
        is MoreViewModel.MoreNavigationRequest.Reminders -> {
            findNavController().navigate(R.id.action_navigation_notifications_to_more_reminders)
        }
        is MoreViewModel.MoreNavigationRequest.RemindersRandom -> {
            findNavController().navigate(R.id.action_navigation_to_reminders_random)
        }
        is MoreViewModel.MoreNavigationRequest.Evidence -> {
            findNavController().navigate(R.id.action_navigation_notifications_to_more_evidence)
        }
        is MoreViewModel.MoreNavigationRequest.Upgrade -> {
            // When the fragment is detached, activity is null and the upgrade screen is not
            // opened.
            activity?.also {
                startActivity(UpgradeActivity.createIntent(it, UpgradeOrigin.DAILY_TARGET))
            }
        }

        MoreViewModel.MoreNavigationRequest.NotificationConfirmation -> {
            NotificationConfirmationDialog().show(parentFragmentManager, NotificationConfirmationDialog.TAG)
        }

        MoreViewModel.MoreNavigationRequest.NotificationPermission -> {
            // On versions below API 33 nothing is requested, because the permission does not exist
            // there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            } else {}
        }
    }

    private fun configureUIListeners() = with(binding) {
        dailyTarget.setOnClickListener { viewModel.onDailyTargetClicked() }
        reminders.setOnClickListener { viewModel.onRemindersClicked() }
        evidence.setOnClickListener { viewModel.onEvidenceClicked() }
        remindersRandom.setOnClickListener { viewModel.onRemindersRandomClicked() }
        feedback.setOnClickListener { viewModel.onFeedbackClicked() }
        introduction.setOnClickListener { viewModel.onIntroductionClicked() }
        shareTheApp.setOnClickListener { viewModel.onTellAFriendClicked() }
        rateTheApp.setOnClickListener { viewModel.onRateTheAppClicked() }
        termsOfService.setOnClickListener { viewModel.onTermsOfServiceClicked() }
        sugotokuAuth.setOnClickListener { viewModel.onSugotokuAuthClicked() }
        sugotokuPrivacyPolicy.setOnClickListener { viewModel.onSugotokuPrivacyPolicyClicked() }
        // This switch has both a click listener and a checked listener, so one tap can reach both
        // view-model methods.
        sugotokuNotificationsSwitch.setOnClickListener { viewModel.onNotificationsSwitchClicked() }

        animationsSwitch.setOnSwitchCheckedListener { _, isChecked -> viewModel.onAnimationSwitchChanged(isChecked) }
        tipsSwitch.setOnSwitchCheckedListener { _, isChecked -> viewModel.onTipSwitchChanged(isChecked) }
        soundsSwitch.setOnSwitchCheckedListener { _, isChecked -> viewModel.onSoundSwitchChanged(isChecked) }
        sugotokuNotificationsSwitch.setOnSwitchCheckedListener { _, isChecked -> viewModel.onNotificationsSwitchChanged(isChecked) }
    }

    private fun configureUIVisibility() = with(binding) {
        // Plain string comparison against the build flavor. Other flavors keep the visibility set
        // in the layout.
        if (AppConfig.FLAVOR_appstore ==  "sugotoku") {
            sugotokuPrivacyPolicy.visibility = View.VISIBLE
            sugotokuNotificationsSwitch.visibility = View.VISIBLE

            rateTheApp.visibility = View.GONE
            shareTheApp.visibility = View.GONE
            feedback.visibility = View.GONE
            termsOfService.visibility = View.GONE
        }
    }
}
