/*
 * Maps the status strings reported by LanvoLio's provider to enum constants. Matching ignores case
 * by upper-casing with a fixed UK locale, so the result does not depend on the device locale.
 */
package com.lanvolio.snoregym.util.lanvolio

import java.util.Locale

/**
 * LanvoLioStatus
 *  Current premium statuses of the LanvoLio app
 */
enum class LanvoLioStatus(val status: String) {
    PREMIUM_STATUS_PREMIUM_SUBSCRIPTION("SUBSCRIPTION"),
    PREMIUM_STATUS_FREE("FREE"),
    LEGACY_NO_CLOUD("LEGACY_NO_CLOUD"),
    LEGACY_WITH_CLOUD("LEGACY_WITH_CLOUD"),
    LEGACY_FREE_CLOUD("LEGACY_FREE_CLOUD");

    companion object {
        /**
         * For example, "subscription" becomes "SUBSCRIPTION" and returns
         * PREMIUM_STATUS_PREMIUM_SUBSCRIPTION. A string that matches no constant, such as "trial",
         * returns null, which setPremiumStatus stores as FREE.
         */
        fun getLanvoLioStatusFromString(type: String): LanvoLioStatus? {
            return when (type.toUpperCase(Locale.UK)) {
                PREMIUM_STATUS_PREMIUM_SUBSCRIPTION.status -> {
                    PREMIUM_STATUS_PREMIUM_SUBSCRIPTION
                }
                PREMIUM_STATUS_FREE.status -> {
                    PREMIUM_STATUS_FREE
                }
                LEGACY_FREE_CLOUD.status -> {
                    LEGACY_FREE_CLOUD
                }
                LEGACY_WITH_CLOUD.status -> {
                    LEGACY_WITH_CLOUD
                }
                LEGACY_NO_CLOUD.status -> {
                    LEGACY_NO_CLOUD
                }
                else -> {
                    return null
                }
            }
        }
    }
}
