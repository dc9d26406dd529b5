package com.lanvolio.snoregym.framework

import androidx.fragment.app.Fragment

open class SnoreGymBaseFragment : Fragment() {

    /**
     * Height of the system status bar in px, 0 if the platform defines none.
     */
    val statusBarHeight: Int
        get() {
            val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
            return if (resourceId > 0) resources.getDimensionPixelSize(resourceId) else 0
        }

    /**
     * Hands each request to the hosting SnoreGymBaseActivity while the fragment's view exists.
     */
    fun observeNavigationRequest(viewModel: SnoreGymBaseViewModel) {
        viewModel.navigationRequest.observe(viewLifecycleOwner) {
            (requireActivity() as SnoreGymBaseActivity).performNavigation(it)
        }
    }
}
