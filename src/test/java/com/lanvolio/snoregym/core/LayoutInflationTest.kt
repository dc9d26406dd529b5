/*
 * Inflates every generated binding class into a throwaway FrameLayout. For each class that fails,
 * the innermost exception is kept, so one run lists every broken layout.
 */
package com.lanvolio.snoregym.core

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import com.lanvolio.snoregym.AppTest
import com.lanvolio.snoregym.R
import com.lanvolio.snoregym.databinding.ActivityMainBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import java.io.File

/**
 * Issue 4: every layout inflates through its binding class, whose bind() throws where a bound view is missing
 * or of another type. A FragmentActivity's inflater, for the layouts that hold <fragment> tags.
 */
class LayoutInflationTest : AppTest() {

    @Test
    fun everyLayoutInflatesThroughItsBinding() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Applying the app theme over the activity lets the theme attributes used in the layouts
        // resolve.
        val inflater = activity.layoutInflater.cloneInContext(ContextThemeWrapper(activity, R.style.Theme_SnoreGym))
        val loader = ActivityMainBinding::class.java.classLoader
        // Finds the binding classes by listing the compiled directory that holds
        // ActivityMainBinding. This works only while those classes are files on disk, not entries
        // inside a jar.
        val bindings = File(ActivityMainBinding::class.java.getResource("ActivityMainBinding.class")!!.toURI()).parentFile!!
            .list()!!.filter { it.endsWith("Binding.class") }.sorted()
            .map { Class.forName("com.lanvolio.snoregym.databinding." + it.removeSuffix(".class"), true, loader) }
        // The fixed count makes an added or removed layout fail here until this number is updated.
        assertEquals(51, bindings.size)

        // Reflection wraps whatever inflate throws, so the last cause in each chain is the one
        // reported.
        val failures = bindings.mapNotNull { type ->
            runCatching {
                val parent = FrameLayout(inflater.context)
                // Most bindings have inflate(inflater, parent, attachToParent); passing false uses
                // the parent's layout params without adding the view to it.
                val withAttach = type.methods.firstOrNull { it.name == "inflate" && it.parameterTypes.size == 3 }
                val binding = if (withAttach != null) withAttach.invoke(null, inflater, parent, false)
                // a <merge> layout (view_menu_item) inflates into its parent
                else type.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java).invoke(null, inflater, parent)
                (binding as ViewBinding).root
            }.exceptionOrNull()?.let { "${type.simpleName}: ${generateSequence(it) { e -> e.cause }.last()}" }
        }
        assertEquals(emptyList<String>(), failures)
    }
}
