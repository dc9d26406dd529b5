/*
 * Declares optional actions whose default bodies do nothing. The companion object is itself an
 * implementation, so FlavorSpecificActions can be passed where no action should happen.
 */
package com.lanvolio.snoregym.util

import android.content.Context
import com.lanvolio.snoregym.navigation.NavigationRequest

interface FlavorSpecificActions {
    fun openPrivacyPolicy(packageContext: Context, firstBoot: Boolean) {}
    fun registerAppLaunch() {}
    fun openExternalAuthentication(packageContext: Context) {}

    fun initializeSecondaryFirebaseInstance(applicationContext: Context) {}

    fun validateSugotokuId(navigationRequest: SingleLiveEvent<NavigationRequest>) {}

    companion object : FlavorSpecificActions
}
