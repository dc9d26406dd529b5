/*
 * Shows a daily target choice of 5, 10 or 15 minutes with the stored choice marked, and passes
 * taps to DailyTargetViewModel. The view model saves the target and emits a back event, which this
 * screen answers by popping the back stack.
 */
package com.lanvolio.snoregym.ui.more.dailytarget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.lanvolio.snoregym.R
import com.lanvolio.snoregym.databinding.FragmentDailyTargetBinding
import com.lanvolio.snoregym.extensions.setMarginTop
import com.lanvolio.snoregym.framework.SnoreGymBaseFragment
import com.lanvolio.snoregym.model.settings.AppSettingsPrefs
import com.lanvolio.snoregym.navigation.NavEvent
import org.koin.android.ext.android.inject

class DailyTargetFragment : SnoreGymBaseFragment() {

    private val viewModel: DailyTargetViewModel by inject()
    private val appSettings: AppSettingsPrefs by inject()

    private var _binding: FragmentDailyTargetBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that window _binding is null and
     * this getter throws.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentDailyTargetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Every navigation event from this screen leads back
        viewModel.navEvent.observe(viewLifecycleOwner) { _: NavEvent ->
            goBack()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        observeNavigationRequest(viewModel)
        binding.toolbar.setMarginTop(statusBarHeight)
        configureUi()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun configureUi(): Unit = with(binding) {

        // The stored target is a step code: 1, 2 and 3 stand for 5, 10 and 15 minutes. Any other
        // value leaves every radio button unchecked.
        when (appSettings.targetWorkouts) {
            1 -> radioButton5.isChecked = true
            2 -> radioButton10.isChecked = true
            3 -> radioButton15.isChecked = true
        }

        backButton.setOnClickListener {
            goBack()
        }

        // All three labels use the same format resource, each filled with its own minute count.
        fiveMinutesText.text = String.format(getString(R.string._0025d_MINUTES), 5)
        tenMinutesText.text = String.format(getString(R.string._0025d_MINUTES), 10)
        fifteenMinutesText.text = String.format(getString(R.string._0025d_MINUTES), 15)

        fiveMinutesLayout.setOnClickListener {
            viewModel.fiveMinutesClicked()
        }

        tenMinutesLayout.setOnClickListener {
            viewModel.tenMinutesClicked()
        }

        fifteenMinutesLayout.setOnClickListener {
            // Passes whether ten minutes was checked at the moment of the tap, and when it was,
            // the view model also requests the review flow. So changing from 10 to 15 minutes
            // requests it, while changing from 5 to 15 does not.
            viewModel.fifteenMinutesClicked(radioButton10.isChecked)
        }
    }

    private fun goBack() {
        // The navEvent observer also calls this, so choosing any target closes the screen.
        findNavController().popBackStack()
    }

}
