/*
 * Exposes exercise entries from the app database to other apps through one content URI. query
 * matches the URI, accepts one of two exact selection strings, and returns a database cursor
 * registered for change notification on that URI. notifyUpdate signals that same URI so observers
 * of those cursors learn of changes. The insert, update, delete and getType overrides return null
 * or zero without touching the database.
 */
package com.lanvolio.snoregym.model.contentprovider

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.UriMatcher
import android.database.Cursor
import android.net.Uri
import com.lanvolio.snoregym.AppConfig
import com.lanvolio.snoregym.model.database.AppDatabase
import org.koin.android.ext.android.inject
import org.threeten.bp.LocalDate

class SnoreGymContentProvider : ContentProvider() {

    /**
     * Resolved lazily from Koin on first use, so Koin must be started before a query arrives.
     */
    private val appDatabase: AppDatabase by inject()

    companion object {
        private const val CODE_EXERCISE_ENTRY = 1

        // Only the ExerciseEntry path under AUTHORITY maps to CODE_EXERCISE_ENTRY, and every other
        // URI yields NO_MATCH.
        private val MATCHER = UriMatcher(UriMatcher.NO_MATCH).apply {
            addURI(AUTHORITY, "ExerciseEntry", CODE_EXERCISE_ENTRY)
        }

        // Call this after exercise entries change so that cursors returned by query for this URI
        // are notified.
        fun notifyUpdate(appContext: Context) {
            appContext.contentResolver.notifyChange(URI_EXERCISE_ENTRY, null)
        }
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? {
        // Any failure, including an unknown URI, is reported as illegal parameters
        try {
            when (MATCHER.match(uri)) {
                CODE_EXERCISE_ENTRY -> when {
                    // The selection must equal this exact text, and a first argument that is not
                    // numeric makes toLong throw.
                    selection == "lastUpdated > ?" && selectionArgs?.isNotEmpty() == true -> {
                        val cursor = appDatabase.exerciseEntryDao().getAllExerciseEntriesSinceCursor(selectionArgs[0].toLong())
                        // Registering the URI lets notifyUpdate's notifyChange reach this cursor's
                        // observers.
                        cursor.setNotificationUri(context?.contentResolver, uri)
                        return cursor
                    }
                    selection == "date = ?" && selectionArgs?.isNotEmpty() == true -> {
                        // The argument is an epoch day count, so "0" is the epoch day itself and
                        // "1" is the day after it.
                        val date = LocalDate.ofEpochDay(selectionArgs[0].toLong())
                        val cursor = appDatabase.exerciseEntryDao().getExerciseEntryForDateCursor(date)
                        cursor.setNotificationUri(context?.contentResolver, uri)
                        return cursor
                    }
                    else -> throw IllegalArgumentException("Illegal parameters")
                }
                else -> throw IllegalArgumentException("Unknown URI: $uri")
            }
        } catch (e: Exception) {
            // The IllegalArgumentExceptions thrown above are caught here too, so their messages
            // end up nested inside this one.
            throw IllegalArgumentException("Illegal parameters: $e")
        }
    }

    override fun getType(uri: Uri): String? {
        return null
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        return 0
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int {
        return 0
    }

    override fun onCreate(): Boolean {
        return true
    }
}

/**
 * Built from the application id, so an id of x gives the authority x.contentprovider.
 */
val AUTHORITY = "${AppConfig.APPLICATION_ID}.contentprovider"

/**
 * Both the matcher path and notifyUpdate depend on this exact ExerciseEntry segment.
 */
internal val URI_EXERCISE_ENTRY: Uri = Uri.parse("content://$AUTHORITY/ExerciseEntry")
