package com.lanvolio.snoregym.ui.excercises

/**
 * Minimum content height, in dp, that applies while the tip bar is shown.
 */
private const val MIN_CONTENT_HEIGHT_DP_WITH_TIP_BAR = 280
