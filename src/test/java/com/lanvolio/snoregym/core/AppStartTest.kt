/*
 * Launches the app as a phone's launcher would and checks which activity and navigation page end
 * up on top. A fresh install must land on the welcome page of OnboardingActivity. A start with
 * onboarding done must land on the home tab of MainActivity. shownPage returns both the visible
 * fragment and the nav controller's current destination, so each test can check that the two
 * agree.
 */
package com.lanvolio.snoregym.core

import android.app.Application
import androidx.fragment.app.FragmentActivity
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.lanvolio.snoregym.AppConfig
import com.lanvolio.snoregym.AppTest
import com.lanvolio.snoregym.MainActivity
import com.lanvolio.snoregym.PhoneHost
import com.lanvolio.snoregym.R
import com.lanvolio.snoregym.model.settings.AppSettingsPrefs
import com.lanvolio.snoregym.ui.onboarding.OnboardingActivity
import com.lanvolio.snoregym.ui.onboarding.OnboardingWelcomeFragment
import com.lanvolio.snoregym.ui.start.StartFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Issue 2: the app as a phone's launcher starts it. */
class AppStartTest : AppTest() {

    /** The fragment on show in the activity's NavHostFragment, and the destination it stands for. */
    private fun shownPage(activity: FragmentActivity, navHostId: Int): Pair<Int, Any> {
        val host = activity.supportFragmentManager.findFragmentById(navHostId) as NavHostFragment
        // primaryNavigationFragment is the page the NavHostFragment currently shows; the !! fails
        // the test if none is set.
        val page = host.childFragmentManager.primaryNavigationFragment!!
        // The page must actually be on screen, not merely added to the fragment manager.
        assertTrue(page.requireView().isShown)
        return Navigation.findNavController(activity, navHostId).currentDestination!!.id to page
    }

    @Test
    fun freshInstallShowsFirstOnboardingPage() {
        // No settings are written first, and AppTest has reset the process-wide settings, so this
        // is the state of a fresh install.
        val activity = PhoneHost.launch()

        assertTrue("on top: $activity", activity is OnboardingActivity)
        val (destination, page) = shownPage(activity as FragmentActivity, R.id.onboarding_nav_host_fragment)
        assertEquals(R.id.onboarding_welcome, destination)
        assertTrue(page is OnboardingWelcomeFragment)
    }

    @Test
    fun completedOnboardingShowsStartTab() {
        // a later start: the first one after onboarding also shows the upgrade and picture-in-picture screens once
        AppSettingsPrefs.get(ApplicationProvider.getApplicationContext<Application>()).apply {
            completedOnboarding = true
            // Marking the current version code as already run keeps the once-per-version screens
            // from appearing.
            lastRunVersionCode = AppConfig.VERSION_CODE
            pipNewFeatureShown = true
        }

        val activity = PhoneHost.launch()

        assertTrue("on top: $activity", activity is MainActivity)
        val (destination, page) = shownPage(activity as FragmentActivity, R.id.nav_host_fragment)
        assertEquals(R.id.navigation_home, destination)
        assertTrue(page is StartFragment)
        // The bottom navigation must also have the home item selected, matching the destination
        // shown.
        assertEquals(R.id.navigation_home, activity.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId)
    }
}
