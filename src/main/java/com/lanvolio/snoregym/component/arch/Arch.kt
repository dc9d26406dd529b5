/*
 * Wraps ArchTaskExecutor to test for the main thread, require it, or run code on it.
 */
package com.lanvolio.snoregym.component.arch

import androidx.arch.core.executor.ArchTaskExecutor
import java.util.concurrent.Executor

val mainThreadExecutor: Executor = ArchTaskExecutor.getMainThreadExecutor()

fun isMainThread(): Boolean {
    return ArchTaskExecutor.getInstance().isMainThread
}

fun requireMainThread() {
    require(isMainThread()) { "Execution is not onMainThread, thread:" + Thread.currentThread() }
}

/**
 * Runs block at once when already on the main thread; otherwise posts it to run later.
 */
inline fun runOnMainThread(crossinline block: () -> Unit) {
    if (isMainThread()) {
        block()
    } else {
        mainThreadExecutor.execute { block() }
    }
}
