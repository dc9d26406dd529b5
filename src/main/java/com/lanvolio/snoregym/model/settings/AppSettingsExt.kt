package com.lanvolio.snoregym.model.settings

import android.content.Context
import androidx.fragment.app.Fragment

/**
 * Helper function for quick access to the _AppSettings_
 * object
 */
fun Context.requireAppSettings(): AppSettingsPrefs {
    return AppSettingsPrefs.get(this)
}

/**
 * Helper function for quick access to the _AppSettings_
 * object from within a Fragment context
 */
fun Fragment.requireAppSettings(): AppSettingsPrefs {
   // requireContext() throws IllegalStateException when the fragment is not attached to a context.
   val context = requireContext()
    return AppSettingsPrefs.get(context)
}
