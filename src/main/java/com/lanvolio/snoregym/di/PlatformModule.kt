package com.lanvolio.snoregym.di

import com.lanvolio.snoregym.analytics.AnalyticsOutput
import com.lanvolio.snoregym.analytics.LogcatAnalyticsOutput
import com.lanvolio.snoregym.errorlogging.ErrorLogging
import com.lanvolio.snoregym.errorlogging.LogcatErrorLogging
import com.lanvolio.snoregym.usecase.InitPushNotificationUseCase
import com.lanvolio.snoregym.util.FlavorSpecificActions
import org.koin.dsl.module

/**
 * Bindings of the google build: do-nothing flavour actions and push setup, errors and analytics
 * events to Android's log.
 */
val platformModule = module {
    single<FlavorSpecificActions> { FlavorSpecificActions }
    single<InitPushNotificationUseCase> { InitPushNotificationUseCase.None }
    single<ErrorLogging> { LogcatErrorLogging() }
    single<AnalyticsOutput> { LogcatAnalyticsOutput() }
}
