/*
 * Names two display phases, intro and exercise.
 */
package com.lanvolio.snoregym.ui.excercises

enum class DisplayState {
  INTRO,
  EXERCISE
}
