/*
 * Closed set of navigation targets. Most are stateless singletons, while Upgrade carries an
 * UpgradeOrigin and SugotokuExternalUrl carries a URL string, so a caller can branch on the type
 * with an exhaustive when.
 */
package com.lanvolio.snoregym.navigation

import com.lanvolio.snoregym.analytics.UpgradeOrigin

sealed class NavigationRequest {
    object HomeScreen : NavigationRequest()
    object HomeScreenAndRequestReviewFlow : NavigationRequest()
    object Introduction : NavigationRequest()
    object RequestReviewFlow : NavigationRequest()

    object Exercises : NavigationRequest()

    object LanvoLio : NavigationRequest()

    object CloseScreen : NavigationRequest()
    object WorkoutComplete : NavigationRequest()
    object LanvoLioUpdate : NavigationRequest()

    object PipNewFeature : NavigationRequest()
    object NasalOnboarding : NavigationRequest()

    // Upgrades
    class Upgrade(val origin: UpgradeOrigin) : NavigationRequest()

    // Sugotoku
    object SugotokuAuth : NavigationRequest()
    /**
     * A new instance is made per request, since each one carries its own url.
     */
    class SugotokuExternalUrl(val url: String) : NavigationRequest()
    object SugotokuPrivacyPolicy : NavigationRequest()
}
