/*
 * Fixed build values for the google store flavor, installed into AppConfig.current by
 * GoogleSnoreGymApp.
 */
package com.lanvolio.snoregym

object GoogleAppConfig : TargetAppConfig {
    override val FLAVOR_appstore: String = "google"

    override val LANVOLIO_PACKAGE: String = "com.lanvolio.app"

    override val VERSION_CODE: Int = 1800

    override val VERSION_NAME: String = "1.8.0"

    override val APPLICATION_ID: String = "com.lanvolio.snoregym"
}
