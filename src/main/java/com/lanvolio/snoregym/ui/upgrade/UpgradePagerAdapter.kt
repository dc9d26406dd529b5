/*
 * Feeds a fixed list of pre-built fragments to a ViewPager2, one page per entry, returning the
 * same instance for each position.
 */
package com.lanvolio.snoregym.ui.upgrade

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class UpgradePagerAdapter(fragmentActivity: FragmentActivity, val pages: List<Fragment>) : FragmentStateAdapter(fragmentActivity) {

    override fun getItemCount(): Int = pages.size

    override fun createFragment(position: Int): Fragment = pages[position]
}
