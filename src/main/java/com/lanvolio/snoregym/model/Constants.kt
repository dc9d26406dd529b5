/*
 * Shared constants for repetition counts, countdown lengths, animation proportions and the
 * reminder notification channel.
 */
package com.lanvolio.snoregym.model

/** Height to width ratio  */
const val ANIMATION_HEIGHT_TO_WIDTH_RATIO = 0.5625f

const val NUM_REPS_DEFAULT = 20

const val REST_COUNTDOWN_SECONDS = 60

const val INTRO_COUNTDOWN_SECONDS = 5

const val NOTIFICATION_CHANNEL_ID = "Reminders"

const val END_EXCERCISE_DWELL_SECONDS = 0.6
