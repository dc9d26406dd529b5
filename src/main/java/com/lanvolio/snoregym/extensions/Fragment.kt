/*
 * Fragment shortcuts that tie lazy values and read/write properties to the fragment's view
 * lifecycle or its own lifecycle. The lifecycle is passed as a lambda, so it is only read when the
 * delegate asks for it.
 */
package com.lanvolio.snoregym.extensions

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.lanvolio.snoregym.component.lifecycle.lifecycleAwareLazy
import com.lanvolio.snoregym.component.lifecycle.lifecycleAwareProperty
import kotlin.properties.ReadWriteProperty

fun <T> Fragment.viewLifecycleLazy(initializer: () -> T): Lazy<T> =
    lifecycleAwareLazy({ viewLifecycleOwner.lifecycle }, initializer)

fun <T> Fragment.lifecycleLazy(initializer: () -> T): Lazy<T> =
    lifecycleAwareLazy({ lifecycle }, initializer)

fun <T> Fragment.viewLifecycle(): ReadWriteProperty<Any, T> =
    lifecycleAwareProperty { viewLifecycleOwner.lifecycle }

fun <T> Fragment.lifecycle(): ReadWriteProperty<Any, T> =
    lifecycleAwareProperty { lifecycle }

fun <T : Fragment> T.withArguments(block: Bundle.() -> Unit): T = apply {
    // Keeps any arguments already set, and returns the same fragment for chaining.
    arguments = (arguments ?: bundleOf()).apply(block)
}
