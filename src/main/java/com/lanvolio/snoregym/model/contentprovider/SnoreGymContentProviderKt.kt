@file:JvmName("SnoreGymContentProviderKt")

package com.lanvolio.snoregym.model.contentprovider

import android.net.Uri
import com.lanvolio.snoregym.AppConfig

val AUTHORITY = "${AppConfig.APPLICATION_ID}.contentprovider"

/**
 * The path must match the one registered in the provider's matcher.
 */
internal val URI_EXERCISE_ENTRY: Uri = Uri.parse("content://$AUTHORITY/ExerciseEntry")
