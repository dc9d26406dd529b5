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
    // Only the exercise_control action is handled. Other intents are ignored.
    if (intent.action == "exercise_control") {
      // A missing control_type reads as 0 and, like any unlisted code, does nothing.
      when (intent.getIntExtra("control_type",0)) {
        1 -> exerciseController.onPlayPauseClick()          // start / pause
        3 -> exerciseController.onRewindClick()            // skip to previous
        5 -> exerciseController.onFastForwardClick()            // skip to next
        7 -> exerciseController.onRestClick()              // rest
        9 -> exerciseController.onRestingClick()           // resting
      }
    }
  }
}
