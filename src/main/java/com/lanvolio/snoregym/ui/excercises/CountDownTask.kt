/*
 * Runs one countdown that serves both a rest period and the "up next" lead-in, and turns each tick
 * into UI state. Each run lowers viewModel.countDownTimer by 1/50 and plays a sound when the
 * whole-number part drops. During rest it posts a copied RestState plus timed tips; otherwise it
 * posts a new UpNextState. It uses postValue because a TimerTask runs on its timer's own thread.
 * Once the timer reaches zero it stops the timer and either starts the exercise or moves on to the
 * next sequence item.
 */
package com.lanvolio.snoregym.ui.excercises

import java.util.TimerTask

/**
 * isRestTaskScheduled fixes which path every run takes. restState is the template each rest tick
 * copies, so fields not overwritten below keep the values they had when the task was built.
 */
class CountDownTask(private val viewModel: ExerciseViewModel, private val isRestTaskScheduled: Boolean, private val restState: ExerciseViewModel.UiState.RestState) : TimerTask() {
  override fun run() {
    if (viewModel.countDownTimer > 0) {
      val intVal = viewModel.countDownTimer.toInt()

      // Fifty runs take one whole unit off the timer.
      viewModel.countDownTimer -= (1.0 / 50)

      val newIntVal = viewModel.countDownTimer.toInt()

      // Fires once per crossed boundary: going from 3.01 to 2.99 gives 3 then 2, so the sound
      // plays. toInt truncates toward zero, so a step from 0.01 to -0.01 gives 0 both times and
      // plays nothing.
      if (newIntVal in 0..<intVal) {
        viewModel.soundEffects.playCountdownSound()
      }

      if (isRestTaskScheduled) {
        viewModel.isResting = true

        // The entries are string resource ids. The schedule below runs only when exactly five are
        // given.
        val restTips: List<Int>? = viewModel.exerciseType.restTips

        if (restTips?.size == 5) {
          // Keyed on the whole part, so a branch posts again on every tick while the whole part
          // stays at that value. Rest 1 shows tips 0 and 1, rest 2 shows tips 2 and 3, and rest 3
          // shows only tip 4. Tips are hidden at 45 and 30, and any other restCount shows nothing.
          when (newIntVal) {
            55 -> {
              when (viewModel.restCount) {
                1 -> {
                  viewModel._tipsState.postValue(ExerciseViewModel.TipsState.ShowTip(viewModel.resources.getString(restTips[0])))
                }

                2 -> {
                  viewModel._tipsState.postValue(ExerciseViewModel.TipsState.ShowTip(viewModel.resources.getString(restTips[2])))
                }

                3 -> {
                  viewModel._tipsState.postValue(ExerciseViewModel.TipsState.ShowTip(viewModel.resources.getString(restTips[4])))
                }
              }
            }

            45 -> {
              viewModel._tipsState.postValue(ExerciseViewModel.TipsState.HideTips)
            }
            40 -> {
              if (viewModel.restCount == 1) {
                viewModel._tipsState.postValue(ExerciseViewModel.TipsState.ShowTip(viewModel.resources.getString(restTips[1])))
              } else if (viewModel.restCount == 2) {
                viewModel._tipsState.postValue(ExerciseViewModel.TipsState.ShowTip(viewModel.resources.getString(restTips[3])))
              }
            }

            30 -> {
              viewModel._tipsState.postValue(ExerciseViewModel.TipsState.HideTips)
            }
          }
        }

        // Maps remaining time to 0–100: 60 gives 0, 30 gives 50, 0 gives 100.
        val progress = (100 - 1.6666666f * viewModel.countDownTimer).toInt()
        // isTimerRunning is true only while the whole part is in 40–45, 30–35, 20–25 or 10–15. The
        // two branches differ in nothing else.
        if (newIntVal in 40..<46 || newIntVal in 30..<36 || newIntVal in 20..<26 || newIntVal in 10..<16) {
          viewModel._uiState.postValue(
            restState.copy(
              countDownTimer = viewModel.countDownTimer,
              skipEnabled = viewModel.skipEnabled(newIntVal),
              progress = progress,
              isTimerRunning = true,
            )
          )
        } else {
          viewModel._uiState.postValue(
            restState.copy(
              countDownTimer = viewModel.countDownTimer,
              skipEnabled = viewModel.skipEnabled(newIntVal),
              progress = progress,
              isTimerRunning = false,
            )
          )
        }

      } else {
        // Every field is rebuilt from the view model on each tick. current is 1-based, and
        // progress runs 100 - 20 × timer, so 5 gives 0 and 2.5 gives 50.
        viewModel._uiState.postValue(
          ExerciseViewModel.UiState.UpNextState(
            showAlternative = viewModel.showAlternativeButton(),
            isFirst = viewModel.sequenceStep == 0,
            current = viewModel.sequenceStep + 1,
            total = viewModel.sequenceList.size,
            duration = viewModel.countDownTimer,
            paused = false,
            exerciseType = viewModel.exerciseType,
            showPrevious = viewModel.sequenceStep > 0,
            progress = (100 - 20 * viewModel.countDownTimer).toInt()
          )
        )
      }
    } else {
      // The timer is stopped before the follow-up call, so no further tick overlaps the next
      // state.
      viewModel.stopCountDownTimer()
      if (isRestTaskScheduled) {
        viewModel.startExercise(viewModel.repetitionCount)
      } else {
        viewModel.nextSequenceItem()
      }
    }
  }
}
