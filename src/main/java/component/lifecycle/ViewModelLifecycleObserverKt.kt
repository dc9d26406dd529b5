@file:JvmName("ViewModelLifecycleObserverKt")

package com.lanvolio.snoregym.component.lifecycle

import androidx.lifecycle.Lifecycle

/**
 * Creates lifecycle observer that call the onCreate
 */
fun (() -> Unit).callOnLifecycleCreate(): ViewModelLifecycleObserver {
    // Only onCreate fires; every other event runs the no-op default.
    return ViewModelLifecycleObserver(onCreate = this)
}

/**
 * Creates lifecycle observer that call the onResume
 */
fun (() -> Unit).callOnLifecycleResume(): ViewModelLifecycleObserver {
    return ViewModelLifecycleObserver(onResume = this)
}

/**
 * Creates lifecycle observer that call the onPause
 */
fun (() -> Unit).callOnLifecyclePause(): ViewModelLifecycleObserver {
    return ViewModelLifecycleObserver(onPause = this)
}

/**
 * Adds a new observer on every call and keeps no reference to it, so calling twice forwards each
 * resume and pause twice.
 */
fun Lifecycle.addViewModelObserver(observer: LifecycleViewModel) {
    addObserver(
        ViewModelLifecycleObserver(
            onResume = observer::onResume,
            onPause = observer::onPause,
        )
    )
}

@JvmName("addViewModelObserverTo")
fun addViewModelObserver(lifecycle: Lifecycle, observer: LifecycleViewModel) = lifecycle.addViewModelObserver(observer)
