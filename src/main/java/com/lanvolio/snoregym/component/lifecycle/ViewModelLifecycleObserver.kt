/*
 * Adapts plain lambdas to DefaultLifecycleObserver. Each lifecycle callback forwards to the
 * matching lambda, and any that is not given falls back to an empty one. Extension functions turn
 * a single lambda into an observer for create, resume or pause. addViewModelObserver registers a
 * LifecycleViewModel's onResume and onPause on a Lifecycle. LifecycleAwareLazy uses the onDestroy
 * slot to clear its value.
 */
package com.lanvolio.snoregym.component.lifecycle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/**
 * Hint you can pass onCreate = ::bla function from viewModel
 */
class ViewModelLifecycleObserver(
    val onCreate: () -> Unit = Nothing,
    val onStart: () -> Unit = Nothing,
    val onResume: () -> Unit = Nothing,
    val onPause: () -> Unit = Nothing,
    val onStop: () -> Unit = Nothing,
    val onDestroy: () -> Unit = Nothing,
) : DefaultLifecycleObserver {

    companion object {
        /**
         * Shared no-op used as the default for every callback.
         */
        val Nothing: () -> Unit = {}
    }

    override fun onCreate(owner: LifecycleOwner) {
        onCreate.invoke()
    }

    override fun onStart(owner: LifecycleOwner) {
        onStart.invoke()
    }

    override fun onResume(owner: LifecycleOwner) {
        onResume.invoke()
    }

    override fun onPause(owner: LifecycleOwner) {
        onPause.invoke()
    }

    override fun onStop(owner: LifecycleOwner) {
        onStop.invoke()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        onDestroy.invoke()
    }
}

/**
 * Creates lifecycle observer that call the onCreate
 */
fun (() -> Unit).callOnLifecycleCreate(): ViewModelLifecycleObserver {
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
 * Each call adds a new observer; the bound references forward only resume and pause, and other
 * events do nothing.
 */
fun Lifecycle.addViewModelObserver(observer: LifecycleViewModel) {
    addObserver(
        ViewModelLifecycleObserver(
            onResume = observer::onResume,
            onPause = observer::onPause,
        )
    )
}

/**
 * Gives this overload its own JVM name, since the extension above compiles to the same static
 * signature.
 */
@JvmName("addViewModelObserverTo")
fun addViewModelObserver(lifecycle: Lifecycle, observer: LifecycleViewModel) = lifecycle.addViewModelObserver(observer)
