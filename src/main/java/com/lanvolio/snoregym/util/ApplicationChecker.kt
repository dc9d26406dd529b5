/*
 * Reports which package from a fixed list is installed, checking the names in list order and
 * returning the first one found.
 */
package com.lanvolio.snoregym.util

import android.content.Context
import android.content.pm.PackageManager

class ApplicationChecker(private val appContext: Context) {

    val isLanvoLioInstalled: Boolean
        get() = lanvoLioPackage != null

    val lanvoLioPackage: String?
        get() {
            val pm = appContext.packageManager

            packages.forEach {
                try {
                    // getPackageInfo throws for a missing package, so reaching the return means it
                    // is installed; any exception moves on to the next name.
                    pm.getPackageInfo(it, PackageManager.GET_ACTIVITIES)
                    return it
                } catch (e: Exception) {}
            }
            return null
        }

    /**
     * Needed because the property getter already compiles to getLanvoLioPackage.
     */
    @JvmName("lanvoLioPackageOrNull")
    fun getLanvoLioPackage(): String? = lanvoLioPackage

    private val packages = listOf(
        "com.lanvolio.app",
        "com.sourcenext.android.docomo.ibikilab",
        "com.lanvolio.app.huawei",
    )
}
