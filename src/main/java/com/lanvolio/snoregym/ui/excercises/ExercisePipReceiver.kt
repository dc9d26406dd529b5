/*
 * Receives the PiP action broadcasts and maps each control-type extra onto the matching
 * ExerciseController call. Null intents and other actions are ignored. A missing extra reads as 0,
 * which matches no branch, and the controller's Boolean results are discarded.
 */
package com.lanvolio.snoregym.ui.excercises

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ExercisePipReceiver : BroadcastReceiver(), KoinComponent {
  private val exerciseController: ExerciseController by inject()
  override fun onReceive(context: Context, intent: Intent?) {
    if (intent == null) return
    if (intent.action == ExerciseActivity.ACTION_EXERCISE_CONTROL) {
      when (intent.getIntExtra(ExerciseActivity.EXTRA_CONTROL_TYPE,0)) {
        ExerciseActivity.CONTROL_TYPE_START_OR_PAUSE -> exerciseController.onPlayPauseClick()
        ExerciseActivity.CONTROL_TYPE_REWIND -> exerciseController.onRewindClick()
        ExerciseActivity.CONTROL_TYPE_FAST_FORWARD -> exerciseController.onFastForwardClick()
        ExerciseActivity.CONTROL_TYPE_REST -> exerciseController.onRestClick()
        ExerciseActivity.CONTROL_TYPE_RESTING -> exerciseController.onRestingClick()
      }
    }
  }
}
