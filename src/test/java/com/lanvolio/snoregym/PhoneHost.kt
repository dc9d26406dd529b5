package com.lanvolio.snoregym

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The phone's part under Robolectric: starts the manifest's launcher activity as a launcher would,
 * then each activity that the app starts in turn, letting the main looper run in between.
 */
object PhoneHost {

    fun launch(): Activity {
        val app = ApplicationProvider.getApplicationContext<Application>()
        return start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
    }

    fun start(intent: Intent): Activity {
        val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        return follow(Robolectric.buildActivity(type, intent).setup().get())
    }

    /** The activity on top once every explicit start that the app asked for has been carried out. */
    fun follow(activity: Activity): Activity {
        shadowOf(Looper.getMainLooper()).idle()
        val next = shadowOf(activity).nextStartedActivity ?: return activity
        return if (next.component == null) activity else start(next)
    }

    fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
