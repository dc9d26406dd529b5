/*
 * Resume and pause callbacks a view model may override; both default to no-op.
 */
package com.lanvolio.snoregym.component.lifecycle

interface LifecycleViewModel {
    fun onResume() = Unit
    fun onPause() = Unit
}
