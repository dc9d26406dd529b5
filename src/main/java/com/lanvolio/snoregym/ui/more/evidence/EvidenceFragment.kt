/*
 * Shows the evidence screen with a link that opens in an outside viewer. Both the toolbar back
 * button and the system back press go through EvidenceViewModel.backButtonClicked. The view model
 * then emits navEvent, whose observer pops the back stack, and it may also emit a review-flow
 * request that observeNavigationRequest picks up.
 */
package com.lanvolio.snoregym.ui.more.evidence

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.navigation.fragment.findNavController
import com.lanvolio.snoregym.AppConfig
import com.lanvolio.snoregym.R
import com.lanvolio.snoregym.databinding.FragmentEvidenceBinding
import com.lanvolio.snoregym.extensions.setMarginTop
import com.lanvolio.snoregym.framework.SnoreGymBaseFragment
import org.koin.android.ext.android.inject
import timber.log.Timber

class EvidenceFragment : SnoreGymBaseFragment() {

    private val viewModel: EvidenceViewModel by inject()

    private var _binding: FragmentEvidenceBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; the !! throws if it is read after
     * _binding is cleared.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentEvidenceBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.navEvent.observe(viewLifecycleOwner) { goBack() }

        // The callback is tied to the fragment's lifecycle, not the view's, so it stays registered
        // for the fragment's whole life and takes over the default back handling.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            viewModel.backButtonClicked()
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
        // The fragment can outlive its view, so the reference is dropped here to stop holding the
        // destroyed views.
        _binding = null
    }

    private fun configureUi() {

        binding.backButton.setOnClickListener {
            viewModel.backButtonClicked()
        }

        binding.evidenceSnoreGymLink.setOnClickListener {
            try {
                // startActivity throws when no installed app can handle ACTION_VIEW for this URI;
                // the catch logs the error and leaves the screen as it is.
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.snoregym_evidence_link))))
            } catch (e: Exception) {
                Timber.e("Failed to open evidence link: $e")
            }
        }

        // For builds whose appstore flavor equals this value, the link button is hidden, so its
        // click handler cannot be reached.
        if (AppConfig.FLAVOR_appstore == "sugotoku") {
            binding.evidenceSnoreGymLink.visibility = View.GONE
        }
    }

    private fun goBack() {
        findNavController().popBackStack()
    }
}
