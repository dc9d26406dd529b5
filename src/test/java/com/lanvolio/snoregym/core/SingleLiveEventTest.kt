package com.lanvolio.snoregym.core

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.lanvolio.snoregym.AppTest
import com.lanvolio.snoregym.util.SingleLiveEvent
import org.junit.Assert.assertEquals
import org.junit.Test

/** Issue 3: SingleLiveEvent hands each value to one observation only. */
class SingleLiveEventTest : AppTest() {

    private class Screen : LifecycleOwner {
        private val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        override fun getLifecycle(): Lifecycle = registry
    }

    @Test
    fun deliversEachValueOnce() {
        val event = SingleLiveEvent<String?>()
        val first = mutableListOf<String?>()
        event.observe(Screen()) { first += it }

        event.value = "a"
        // a screen observing later (as after a rotation) does not get the value again
        val later = mutableListOf<String?>()
        event.observe(Screen()) { later += it }
        assertEquals(listOf("a"), first)
        assertEquals(emptyList<String?>(), later)

        event.value = "b"
        event.call()
        // each value, a value-less call() too, reaches one observer once
        assertEquals(listOf("a", "b", null), (first + later).sortedBy { it.toString() })
    }
}
