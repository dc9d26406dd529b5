package com.lanvolio.snoregym.ui.upgrade.pages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.lanvolio.snoregym.R
import com.lanvolio.snoregym.databinding.FragmentUpgradePage2Binding

/**
 * The features of the SnoreGym purchase, titled with the option's name as the upgrade screen shows
 * it: SnoreGym Premium for LanvoLio legacy users, SnoreGym only for everyone else.
 */
class UpgradePage2Fragment : Fragment() {

    companion object {
        private const val ARG_IS_LANVOLIO_LEGACY = "isLanvoLioLegacy"

        fun newInstance(isLanvoLioLegacy: Boolean = false) = UpgradePage2Fragment().apply {
            arguments = bundleOf(ARG_IS_LANVOLIO_LEGACY to isLanvoLioLegacy)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentUpgradePage2Binding.inflate(inflater, container, false)
        val isLanvoLioLegacy = arguments?.getBoolean(ARG_IS_LANVOLIO_LEGACY) ?: false
        binding.upgradeTitle.text = getString(if (isLanvoLioLegacy) R.string.SNOREGYM_PREMIUM else R.string.SNOREGYM_ONLY)
        return binding.root
    }
}
