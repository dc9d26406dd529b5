/*
 * Declares the build-specific identifiers and flags each app target supplies, with cloud messaging
 * off by default.
 */
package com.lanvolio.snoregym

interface TargetAppConfig {
    val FLAVOR_appstore: String
    val APPLICATION_ID: String
    val VERSION_CODE: Int
    val VERSION_NAME: String
    val LANVOLIO_PACKAGE: String
    val CLOUD_MESSAGING_ENABLED: Boolean
        get() = false
}
