/*
 * Bootstraps the app process by starting Koin with a shared module plus the module each concrete
 * subclass supplies. It then plants a Timber tree that sends warnings and errors to the error
 * logging service. After that it enables AppCompat vector resources, initializes ThreeTen time
 * zone data, schedules notifications, and runs the flavor-specific and push notification setup.
 * The injected fields are lazy, so configureKoin must run first in onCreate.
 */
package com.lanvolio.snoregym

import android.app.Application
import android.util.Log
import androidx.appcompat.app.AppCompatDelegate
import com.jakewharton.threetenabp.AndroidThreeTen
import com.lanvolio.snoregym.di.appModule
import com.lanvolio.snoregym.errorlogging.ErrorLogging
import com.lanvolio.snoregym.notification.NotificationScheduler
import com.lanvolio.snoregym.usecase.InitPushNotificationUseCase
import com.lanvolio.snoregym.util.FlavorSpecificActions
import org.koin.android.ext.android.inject
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.module.Module
import timber.log.Timber

abstract class SnoreGymApplication : Application() {

    /**
     * Read inside onCreate, after the subclass constructor has already set it.
     */
    protected abstract val platformModule: Module
    /**
     * Each of these is looked up in Koin on first access, so reading one before startKoin would
     * fail.
     */
    private val notificationScheduler by inject<NotificationScheduler>()
    private val errorLogging by inject<ErrorLogging>()
    private val flavorSpecificActions by inject<FlavorSpecificActions>()
    private val initPushNotificationUseCase by inject<InitPushNotificationUseCase>()

    override fun onCreate() {
        super.onCreate()

        configureKoin()

        Timber.plant(ErrorReportingTree(errorLogging))

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        AndroidThreeTen.init(this)

        notificationScheduler.scheduleNotifications()

        flavorSpecificActions.initializeSecondaryFirebaseInstance(this)

        initPushNotificationUseCase?.invoke()
    }

    // Starts Koin with the shared app module and the subclass's platform module.
    protected open fun configureKoin() {
        startKoin {
            androidContext(this@SnoreGymApplication)
            modules(
                listOf(
                    appModule,
                    platformModule,
                )
            )
        }
    }

    // Forwards warnings and errors to the error logging service.
    private class ErrorReportingTree(private val errorLogging: ErrorLogging) : Timber.Tree() {

        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            // Lets WARN, ERROR and ASSERT through, so a Timber.i call, for example, is dropped.
            if (priority != Log.VERBOSE && priority != Log.DEBUG && priority != Log.INFO) {
                errorLogging.logError(message, t)
            }
        }

    }
}
