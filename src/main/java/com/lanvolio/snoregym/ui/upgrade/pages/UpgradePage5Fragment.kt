/*
 * Shows the fifth upgrade page. onCreateView inflates its layout through the view binding without
 * attaching it, because the fragment manager adds the returned root itself.
 */
package com.lanvolio.snoregym.ui.upgrade.pages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.lanvolio.snoregym.databinding.FragmentUpgradePage5Binding

class UpgradePage5Fragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentUpgradePage5Binding.inflate(inflater, container, false).root
}
