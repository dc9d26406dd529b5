/*
 * Holds a value that is created lazily and dropped when a Lifecycle is destroyed. The first read
 * runs initializer and registers a ViewModelLifecycleObserver whose onDestroy calls reset. Reset
 * clears the value and unregisters that observer, so the next read runs initializer again. Writing
 * through the property delegate stores the value and registers the observer if it is not listening
 * yet. lifecycleProvider is called again on each registration and on reset rather than being
 * captured once.
 */
package com.lanvolio.snoregym.component.lifecycle

import androidx.lifecycle.Lifecycle
import kotlin.Lazy
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

internal class LifecycleAwareLazy<T>(
    private val lifecycleProvider: () -> Lifecycle,
    private val initializer: () -> T
) : Lazy<T>, ReadWriteProperty<Any, T> {

    companion object {
        /**
         * Marks an unset value, so null can still be stored as a real value.
         */
        private val UNINITIALIZED_VALUE = Any()
    }

    /**
     * Keeps setValue from adding the observer a second time.
     */
    private var isListening = false
    private var _value: Any? = UNINITIALIZED_VALUE
    private val lifecycleObserver = ViewModelLifecycleObserver(onDestroy = ::reset)

    override val value: T
        get() {
            if (_value == UNINITIALIZED_VALUE) {
                with(lifecycleProvider()) {
                    when (currentState) {
                        // After destroy no onDestroy event will come to reset the value, so the
                        // result is returned uncached and every read runs initializer again.
                        Lifecycle.State.DESTROYED -> {
                            // FIXME What to do here if we have finished initialization ahead?
                            return initializer()
                        }

                        else -> {
                            // Registering here means reset runs on destroy; addObserver replays
                            // earlier events, but only onDestroy does anything.
                            addObserver(lifecycleObserver)
                            isListening = true
                            _value = initializer()
                        }
                    }
                }
            }

            @Suppress("UNCHECKED_CAST")
            return _value as T
        }

    override fun isInitialized() = _value != UNINITIALIZED_VALUE

    override fun getValue(thisRef: Any, property: KProperty<*>): T {

        // Like the lazy value: an unset value runs initializer.
        return value
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
        val lifecycle = lifecycleProvider()
        // A destroyed lifecycle gets no observer, so a value written then is kept until the next
        // reset.
        if (!isListening && lifecycle.currentState != Lifecycle.State.DESTROYED) {
            lifecycle.addObserver(lifecycleObserver)
            isListening = true
        }
        _value = value
    }

    override fun toString() =
        if (isInitialized()) value.toString() else "Lazy value not initialized yet."

    /**
     * Called by the observer on destroy; afterwards isInitialized is false until the next read or
     * write.
     */
    fun reset() {
        _value = UNINITIALIZED_VALUE
        lifecycleProvider().removeObserver(lifecycleObserver)
        isListening = false
    }
}

fun <T> lifecycleAwareLazy(lifecycleProvider: () -> Lifecycle, initializer: () -> T): Lazy<T> =
    LifecycleAwareLazy(lifecycleProvider, initializer)

/**
 * Reads as null until set (its initializer gives null); the value is dropped when the lifecycle is
 * destroyed.
 */
@Suppress("UNCHECKED_CAST")
fun <T> lifecycleAwareProperty(lifecycleProvider: () -> Lifecycle): ReadWriteProperty<Any, T> =
    LifecycleAwareLazy(lifecycleProvider) { null as T }
