/*
 * Combines three LiveData into one that emits a Triple whenever any source changes, joining the
 * new value with the others' current values.
 */
package com.lanvolio.snoregym.util

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

class TripleMediatorLiveData<F, S, T>(
    firstLiveData: LiveData<F>,
    secondLiveData: LiveData<S>,
    thirdLiveData: LiveData<T>
) : MediatorLiveData<Triple<F?, S?, T?>>() {

    init {
        // On activation each source that holds a value dispatches in turn, so up to three
        // emissions can arrive at once, each with every current value.
        addSource(firstLiveData) {
            this.value = Triple(it, secondLiveData.value, thirdLiveData.value)
        }
        addSource(secondLiveData) {
            this.value = Triple(firstLiveData.value, it, thirdLiveData.value)
        }
        addSource(thirdLiveData) {
            this.value = Triple(firstLiveData.value, secondLiveData.value, it)
        }
    }
}
