/*
 * Base view model that holds the navigationRequest stream which SnoreGymBaseActivity observes and
 * dispatches.
 */
package com.lanvolio.snoregym.framework

import androidx.lifecycle.ViewModel
import com.lanvolio.snoregym.navigation.NavigationRequest
import com.lanvolio.snoregym.util.SingleLiveEvent

open class SnoreGymBaseViewModel : ViewModel() {

    val navigationRequest = SingleLiveEvent<NavigationRequest>()
}
