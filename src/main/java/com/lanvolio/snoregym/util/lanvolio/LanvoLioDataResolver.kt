/*
 * Reads LanvoLio's premium state and expiry from its content provider and copies them into
 * AppSettingsPrefs. The public queryLanvoLio first clears a cached expiry that has already passed,
 * then asks the provider. If the checker reports LanvoLio installed and a client was obtained, the
 * first cursor row is read and saved to prefs; if LanvoLio isn't installed, prefs are reset to
 * free with expiry 0. The result is null when the app is missing, no client is obtained, the query
 * fails, or the expected columns are absent.
 */
package com.lanvolio.snoregym.util.lanvolio

import android.content.ContentProviderClient
import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Build
import com.lanvolio.snoregym.model.settings.AppSettingsPrefs
import com.lanvolio.snoregym.util.ApplicationChecker
import java.util.Date
import timber.log.Timber

/**
 * Content resolver to handle the communication between LanvoLio and SnoreGym
 * This fetches the current subscription status of LanvoLio to grante SnoreGym access
 */
class LanvoLioDataResolver constructor(
    private val prefs: AppSettingsPrefs,
    private val checker: ApplicationChecker,
    private val context: Context
) {
    private val uri = Uri.parse("content://com.lanvolio.app.contentprovider/Expiry")
    fun queryLanvoLio(): LanvoLioData? {
        // First check last know premium state
        val now = Date()
        val expiry = Date(prefs.lanvoLioExpiry)
        // Expiry is in epoch milliseconds. After a reset it is 0, so 1970 is always before now and
        // the reset runs again on every call until the provider supplies a later value.
        if (expiry.before(now)) {
            // premium has expired please reset
            Timber.i("LanvoLio premium has expired")
            resetLanvoLioData()
        }

        return queryLanvoLio(context.contentResolver)
    }

    private fun queryLanvoLio(contentResolver: ContentResolver): LanvoLioData? {
        // The client is acquired before the install check, so it is released below in both
        // branches. An unstable client lets the query fail without this process being killed if
        // the provider's process dies.
        val client: ContentProviderClient? = contentResolver.acquireUnstableContentProviderClient(uri)
        var result: LanvoLioData? = null
        if (checker.isLanvoLioInstalled) {
            if (client != null) {
                result = queryLatestLanvoLioData(client)
            }
        } else {
            // LanvoLio is not installed
            // remove any data from shared preferences
            resetLanvoLioData()
        }

        if (client != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                client.release()
            } else {
                client.release()
            }
        }

        return result
    }

    private fun resetLanvoLioData() {
        prefs.lanvoLioStatus = LanvoLioStatus.PREMIUM_STATUS_FREE.status
        prefs.lanvoLioExpiry = 0
    }

    private fun queryLatestLanvoLioData(client: ContentProviderClient): LanvoLioData? {
        var result: LanvoLioData? = null
        var cursor: Cursor? = null
        try {
            // Any exception from the provider, such as a missing authority or denied permission,
            // is logged and leaves cursor null. The method then returns null without touching
            // prefs.
            cursor = client.query(uri, null, null, null, null)
        } catch (e: Throwable) {
            Timber.e(e, "query failed")
        }
        if (cursor != null) {
            cursor.use {
                if (it.moveToFirst()) {
                    val colStateIndex = it.getColumnIndex(PREMIUM_STATE)
                    val colExpiryIndex = it.getColumnIndex(PREMIUM_EXPIRY)
                    // getColumnIndex returns -1 for a missing column, so both columns must be
                    // present. Only the first row is read.
                    if (colStateIndex >= 0 && colExpiryIndex >= 0) {
                        val state = it.getString(colStateIndex)!!
                        val expiry = it.getLong(colExpiryIndex)
                        result = LanvoLioData(state, expiry)
                        Timber.i("cursor state: %s expiry as date: %s", state, Date(expiry).toString())

                        // Update local shared preferences
                        val status = LanvoLioStatus.getLanvoLioStatusFromString(state)
                        setPremiumStatus(status, expiry)
                    } else {
                        Timber.i("column not found %s, %s", colStateIndex, colExpiryIndex)
                    }
                }
            }
        } else {
            Timber.i("cursor is null")
        }
        return result
    }


    /**
     * Records the user's premium state in shared preferences.
     *
     * @param lanvoLioState current state, unknown states are stored as free
     * @param lanvoLioExpiry expiry time of the LanvoLio premium state
     */
    private fun setPremiumStatus(lanvoLioState: LanvoLioStatus?, lanvoLioExpiry: Long) {
        // premiumUser is only ever set to true here; any other state leaves its earlier value
        // unchanged.
        if (lanvoLioState == LanvoLioStatus.PREMIUM_STATUS_PREMIUM_SUBSCRIPTION)
            prefs.premiumUser = true
        prefs.lanvoLioStatus = lanvoLioState?.status ?: LanvoLioStatus.PREMIUM_STATUS_FREE.status
        prefs.lanvoLioExpiry = lanvoLioExpiry
    }


    companion object {
        const val PREMIUM_STATE = "premium_state"
        const val PREMIUM_EXPIRY = "premium_expiry"
    }


    data class LanvoLioData(
        val state: String,
        val expiry: Long
    )
}
