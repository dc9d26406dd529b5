/*
 * Combines two LiveData into one that emits a pair whenever either source changes, reading the
 * other source's current value, which stays null until that source is set.
 */
package com.lanvolio.snoregym.util

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

class PairMediatorLiveData<F, S>(
    firstLiveData: LiveData<F>,
    secondLiveData: LiveData<S>,
) : MediatorLiveData<Pair<F?, S?>>() {

    init {
        addSource(firstLiveData) {
            this.value = it to secondLiveData.value
        }
        addSource(secondLiveData) {
            this.value = firstLiveData.value to it
        }
    }
}
