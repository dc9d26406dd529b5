/*
 * Starts outside activities for the feedback email, sharing, store listings and the terms page.
 * Every start goes through the application context, so each intent gets FLAG_ACTIVITY_NEW_TASK,
 * which Android requires when starting an activity from a non-activity context. The store and
 * terms methods try a preferred target first and fall back to a plain ACTION_VIEW intent when that
 * launch throws.
 */
package com.lanvolio.snoregym.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import com.lanvolio.snoregym.AppConfig
import com.lanvolio.snoregym.R
import com.lanvolio.snoregym.util.deviceinfo.DeviceInfoUtil
import timber.log.Timber

class CommunicationHelper(
    private val appContext: Context,
    private val deviceInfoUtil: DeviceInfoUtil,
) {

    fun openFeedbackDialog() {
        // The body joins two feedback strings and the device data, separated by blank lines and
        // ending with one.
        val body = appContext.getString(R.string.FEEDBACK_1) + "\n\n" + appContext.getString(R.string.FEEDBACK_2) +
                "\n\n" + deviceInfoUtil.getDeviceData() + "\n\n"

        val intent = Intent(Intent.ACTION_SENDTO).apply {
            type = "text/html"
            // ACTION_SENDTO with mailto: data matches only email apps; the recipient goes in
            // EXTRA_EMAIL as an array, as that extra expects.
            data = Uri.parse("mailto:")
            putExtra(Intent.EXTRA_EMAIL, arrayOf(SUPPORT_EMAIL))
            putExtra(Intent.EXTRA_SUBJECT, appContext.getString(R.string.FEEDBACK))
            putExtra(Intent.EXTRA_TEXT, body)
            putExtra(Intent.EXTRA_TITLE, "TEST TITLE")
        }
        val title = appContext.getString(R.string.FEEDBACK)
        // The chooser asks the user to pick an app each time; if nothing can handle it, the
        // exception from startActivity reaches the caller.
        val chooserIntent = Intent.createChooser(intent, title).apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }
        appContext.startActivity(chooserIntent)
    }

    fun openTellAFriend() {
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/html"
            putExtra(Intent.EXTRA_SUBJECT, appContext.getString(R.string.SNOREGYM))
            putExtra(Intent.EXTRA_TEXT, appContext.getString(R.string.SHARE_THE_APP_TEXT) + "\n\n" + WEBSITE + "\n\n")
        }
        val title = appContext.getString(R.string.SHARE_THE_APP)
        val chooserIntent = Intent.createChooser(intent, title).apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }
        appContext.startActivity(chooserIntent)
    }

    fun rateAppInPlayStore() {
        val packageName = AppConfig.APPLICATION_ID
        try {
            // A market URI opens the store app directly; if no app handles it, startActivity
            // throws and the https listing is tried instead.
            appContext.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")).apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) })
        } catch (e: Exception) {
            try {
                appContext.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")).apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) })
            } catch (e: Exception) {
                // Both attempts failed; the error is only logged, so the caller gets no signal.
                Timber.e("Failed to open Play Store: $e")
            }
        }
    }

    /**
     * Same two-step fallback as rateAppInPlayStore, but for the listing of
     * AppConfig.LANVOLIO_PACKAGE.
     */
    fun openLanvolioInPlayStore() {
        val packageName = AppConfig.LANVOLIO_PACKAGE
        try {
            appContext.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")).apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) })
        } catch (e: Exception) {
            try {
                appContext.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")).apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) })
            } catch (e: Exception) {
                Timber.e("Failed to open Lanvolio on Play Store: $e")
            }
        }
    }

    fun openTermsOfService() {
        val builder = CustomTabsIntent.Builder()

        // modify toolbar color
        val colorInt: Int = ContextCompat.getColor(appContext, R.color.almost_black_green)
        builder.setToolbarColor(colorInt)

        // add share button to overflow menu
        builder.addDefaultShareMenuItem()

        // show website title on toolbar
        builder.setShowTitle(true)

        val customTabsIntent = builder.build()

        val uri = Uri.parse(TERMS_OF_SERVICE)
        try {
            customTabsIntent.intent.apply {
                // Assigning flags replaces any flags the builder put on the intent rather than
                // adding to them.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                data = uri
            }.also {
                appContext.startActivity(it)
            }
        } catch (e: Exception) {
            // If the custom tab launch throws, the same URI goes to a plain view intent; an
            // exception here reaches the caller.
            appContext.startActivity(Intent(Intent.ACTION_VIEW, uri).apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) })
        }
    }

    companion object {
        private const val WEBSITE = "http://sleep-app.example"
        private const val TERMS_OF_SERVICE = "https://sleep-app.example/terms-of-use/"
    }
}

internal const val SUPPORT_EMAIL = "support@sleep-app.example"
