/*
 * Closed set of two object events, Back and ShowUpgrade, for navigation.
 */
package com.lanvolio.snoregym.navigation

sealed interface NavEvent {
    object Back : NavEvent
    object ShowUpgrade : NavEvent
}
