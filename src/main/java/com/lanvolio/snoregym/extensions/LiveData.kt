/*
 * LiveData helpers for null-checked reads, thread-aware writes and combining two sources. emit and
 * updateValue set the value directly on the main thread and otherwise post it or hop to the main
 * thread. combineLatest feeds both sources into one MediatorLiveData.
 */
package com.lanvolio.snoregym.extensions

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.lanvolio.snoregym.component.arch.isMainThread
import com.lanvolio.snoregym.component.arch.runOnMainThread

fun <T> LiveData<T>.requireValue(): T =
    value ?: throw NullPointerException("LiveData value is null!")

fun <T> MutableLiveData<T>.emit(value: T) {
    // Off the main thread, postValue delivers later, and if several posts land before then, only
    // the last one arrives.
    if (Looper.getMainLooper() == Looper.myLooper()) setValue(value) else postValue(value)
}

fun <T> MutableLiveData<T>.updateValue(block: T.() -> T) {
    if(isMainThread()) {
        // Throws if the current value is null. The block gets the current value as receiver and
        // returns its replacement.
        value = requireValue().let(block)
    } else {
        runOnMainThread {
            updateValue(block)
        }
    }
}

fun <T, A, B> LiveData<A>.combineLatest(other: LiveData<B>, onChange: (A, B) -> T): LiveData<T> {
    val notFoundValues = 0
    val firstSourceNotFound = 1
    val secondSourceNotFound = 1 shl 1

    // Each source sets its own bit when it first emits. onChange runs only once both bits are set
    // (1 or 2 gives 3), and after that on every emission from either source.
    val valuesNotFound = notFoundValues or firstSourceNotFound or secondSourceNotFound
    var valuesNotFoundBoolean = notFoundValues

    val liveData = MediatorLiveData<T>()
    val function = {
        val firstValue = this.value
        val secondValue = other.value

        if (valuesNotFoundBoolean == valuesNotFound) {
            @Suppress("UNCHECKED_CAST")
            liveData.value = onChange(firstValue as A, secondValue as B)
        }
    }

    liveData.addSource(this) {
        valuesNotFoundBoolean = valuesNotFoundBoolean or firstSourceNotFound
        function()
    }

    liveData.addSource(other) {
        valuesNotFoundBoolean = valuesNotFoundBoolean or secondSourceNotFound
        function()
    }

    return liveData
}

fun <T> LiveData<T>.asLiveData(): LiveData<T> = this
