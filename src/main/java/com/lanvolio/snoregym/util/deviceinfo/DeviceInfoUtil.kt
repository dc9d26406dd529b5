/*
 * Builds a multi-line text summary of the device, OS release, app version, locale and package
 * name, taken from the application context.
 */
package com.lanvolio.snoregym.util.deviceinfo

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import timber.log.Timber

/**
 * Get Device Data Info
 */
class DeviceInfoUtil(private val appContext: Context) {

    fun getDeviceData(showUserId: Boolean = true): String {
        val locale = appContext.resources.configuration.locale
        val deviceInfo = Build.MANUFACTURER + " " + Build.MODEL
        val appName = appContext.packageName
        val appVersion = getAppVersion(appContext)
        // Each %n emits the platform line separator, so the text also ends with one; the locale is
        // printed through its toString under the Country label.
        return String.format(
            "Device: %s%nOS: %s%nVersion: %s%nCountry: %s%nApp: %s%n",
            deviceInfo, Build.VERSION.RELEASE, appVersion, locale, appName
        )
    }

    private fun getAppVersion(context: Context): String {
        var result = ""
        try {
            // A missing versionName becomes an empty string.
            result = context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            Timber.e("feedback send: $e")
        }
        return result
    }
}
