/*
 * Gives onboarding pages a shared helper that navigates by action ID.
 */
package com.lanvolio.snoregym.ui.onboarding

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

open class OnboardingFragment : Fragment() {

    fun loadScreen(actionId: Int) {
        findNavController().navigate(actionId)
    }
}
