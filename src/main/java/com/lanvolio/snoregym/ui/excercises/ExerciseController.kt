/*
 * Passes transport commands from the PiP actions to whatever collects actions, as a hot SharedFlow
 * with no replay. With one extra buffer slot and DROP_OLDEST, tryEmit never suspends and returns
 * true even when the buffer is full. Commands emitted while nothing is subscribed are lost. The
 * sender and the collector must share one instance for commands to arrive.
 */
package com.lanvolio.snoregym.ui.excercises

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

class ExerciseController {

  sealed interface Action {
    data object PausePlay : Action
    data object Previous : Action
    data object Next : Action
    data object Rest : Action
    data object Resting : Action
  }

  private val _actions = MutableSharedFlow<Action>(
    extraBufferCapacity = 1,
    onBufferOverflow = BufferOverflow.DROP_OLDEST
  )
  val actions: SharedFlow<Action> = _actions

  fun onPlayPauseClick(): Boolean = _actions.tryEmit(Action.PausePlay)
  fun onRewindClick(): Boolean = _actions.tryEmit(Action.Previous)
  fun onFastForwardClick(): Boolean = _actions.tryEmit(Action.Next)
  fun onRestClick(): Boolean = _actions.tryEmit(Action.Rest)
  fun onRestingClick(): Boolean = _actions.tryEmit(Action.Resting)
}
