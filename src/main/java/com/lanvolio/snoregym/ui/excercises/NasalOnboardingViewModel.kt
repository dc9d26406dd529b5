/*
 * Keeps the current onboarding page index and turns continue, close and back actions into page
 * events or a close-screen request. Index zero is posted at creation; setNumberOfPages should come
 * before continue, since with zero pages the first continue closes the screen.
 */
package com.lanvolio.snoregym.ui.excercises

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.lanvolio.snoregym.component.lifecycle.LifecycleViewModel
import com.lanvolio.snoregym.framework.SnoreGymBaseViewModel
import com.lanvolio.snoregym.navigation.NavigationRequest

class NasalOnboardingViewModel : SnoreGymBaseViewModel(), LifecycleViewModel {
    private var pageShowing = 0
    private var pages: Int = 0
    private val _pageNav = MutableLiveData<PageEvent>()
    val pageNav: LiveData<PageEvent> = _pageNav

    init {
        _pageNav.value = PageEvent(pageShowing)
    }

    fun setNumberOfPages(pages: Int) {
        this.pages = pages
    }

    fun continueClicked() {
        pageShowing++
        if (pageShowing > pages - 1) {
            navigationRequest.value = NavigationRequest.CloseScreen
        } else {
            _pageNav.value = PageEvent(pageShowing)
        }
    }

    fun closeButtonClicked() {
        navigationRequest.value = NavigationRequest.CloseScreen
    }

    fun backPressed() {
        if (pageShowing <= 0) {
            navigationRequest.value = NavigationRequest.CloseScreen
        } else {
            pageShowing--
            _pageNav.value = PageEvent(pageShowing, true)
        }
    }

    data class PageEvent(val page: Int, val back: Boolean = false)
}
