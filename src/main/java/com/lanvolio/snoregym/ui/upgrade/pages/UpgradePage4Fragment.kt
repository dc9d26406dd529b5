/*
 * Shows the fourth upgrade page. onCreateView inflates its layout through the view binding without
 * attaching it, because the fragment manager adds the returned root itself.
 */
package com.lanvolio.snoregym.ui.upgrade.pages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.lanvolio.snoregym.databinding.FragmentUpgradePage4Binding

class UpgradePage4Fragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentUpgradePage4Binding.inflate(inflater, container, false).root
}
