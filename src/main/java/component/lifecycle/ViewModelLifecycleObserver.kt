package com.lanvolio.snoregym.component.lifecycle

import androidx.lifecycle.DefaultLifecycleObserver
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
         * Shared no-op default; any callback left unset ignores its event.
         */
        val Nothing: () -> Unit = {}
    }

    /**
     * The owner is not passed on, because the callbacks take no arguments.
     */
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
