/*
 * Enumerates origins, each paired with a fixed string label; the origin property exposes that
 * label rather than the constant's name.
 */
package com.lanvolio.snoregym.analytics

enum class UpgradeOrigin(val origin: String) {
    COME_BACK_TOMORROW("Come_Back_Tomorrow"),
    ONBOARDING("Onboarding"),
    LOG("Log"),
    DAILY_TARGET("Daily_Target"),
    FIRST_WORKOUT("First_Workout"),
    WORKOUT_SELECTOR("Workout_Selector"),
    NASAL_NEW_FEATURE("Nasal_New_Feature"),
}
