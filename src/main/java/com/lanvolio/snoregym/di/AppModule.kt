/*
 * Koin dependency wiring for the app: one module joins long-lived shared objects with view models
 * built on demand. Each bare get() is resolved by the parameter type the constructor expects, from
 * the definitions in the started Koin modules. A type with no definition fails only at runtime,
 * when it is first requested. Objects declared with single are created lazily on first request and
 * then reused.
 */
package com.lanvolio.snoregym.di

import androidx.room.Room
import com.google.android.play.core.review.ReviewManagerFactory
import com.lanvolio.snoregym.MainViewModel
import com.lanvolio.snoregym.SoundEffects
import com.lanvolio.snoregym.analytics.SnoreGymAnalytics
import com.lanvolio.snoregym.model.contentprovider.SnoreGymContentProvider
import com.lanvolio.snoregym.model.database.AppDatabase
import com.lanvolio.snoregym.model.settings.AppSettingsPrefs
import com.lanvolio.snoregym.notification.NotificationScheduler
import com.lanvolio.snoregym.ui.excercises.ExerciseController
import com.lanvolio.snoregym.ui.excercises.ExerciseViewModel
import com.lanvolio.snoregym.ui.excercises.NasalOnboardingViewModel
import com.lanvolio.snoregym.ui.log.LogViewModel
import com.lanvolio.snoregym.ui.more.MoreViewModel
import com.lanvolio.snoregym.ui.more.dailytarget.DailyTargetViewModel
import com.lanvolio.snoregym.ui.more.evidence.EvidenceViewModel
import com.lanvolio.snoregym.ui.more.randomworkout.RandomWorkoutViewModel
import com.lanvolio.snoregym.ui.more.reminders.RemindersViewModel
import com.lanvolio.snoregym.ui.newfeature.PipNewFeatureViewModel
import com.lanvolio.snoregym.ui.onboarding.OnboardingViewModel
import com.lanvolio.snoregym.ui.start.StartViewModel
import com.lanvolio.snoregym.ui.upgrade.UpdateViewModel
import com.lanvolio.snoregym.ui.workoutcomplete.WorkoutCompleteViewModel
import com.lanvolio.snoregym.util.ApplicationChecker
import com.lanvolio.snoregym.util.CommunicationHelper
import com.lanvolio.snoregym.util.DateTimeFormatterFactory
import com.lanvolio.snoregym.util.DefaultDateTimeFormatterFactory
import com.lanvolio.snoregym.util.deviceinfo.DeviceInfoUtil
import com.lanvolio.snoregym.util.purchase.GoogleInAppPurchaseManager
import com.lanvolio.snoregym.util.rateme.RateMeUtil
import com.lanvolio.snoregym.util.lanvolio.LanvoLioDataResolver
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.binds
import org.koin.dsl.module

/**
 * Both helper functions add their definitions to this one Module, so view model factories can
 * resolve the singletons declared beside them.
 */
val appModule = module {
    singletons()
    viewModels()
}

private fun Module.singletons() {
    single<AppSettingsPrefs> {
        AppSettingsPrefs.get(androidContext())
    }

    // Database
    single<AppDatabase> {
        // Room opens the database file named "appDatabase", so renaming it would point the app at
        // a different, empty database; declaring it as single keeps one shared instance.
        Room.databaseBuilder(
            androidContext(),
            AppDatabase::class.java,
            "appDatabase"
        ).build()
    }

    // Declaration order within the module does not matter, because Koin resolves each get() only
    // when an instance is first requested.
    single { DeviceInfoUtil(get()) }
    single { CommunicationHelper(get(), get()) }
    single { NotificationScheduler(get(), get()) }
    single { ApplicationChecker(get()) }
    single { SnoreGymAnalytics(get()) }
    single { SnoreGymContentProvider() }
    single { GoogleInAppPurchaseManager(get(), get()) }
    single { LanvoLioDataResolver(get(), get(), get()) }
    // The review manager is built here from Play Core with the app context rather than resolved
    // from the graph; only the second argument comes from get().
    single { RateMeUtil(ReviewManagerFactory.create(androidContext()), get()) }
    // The binds call registers one instance under both the concrete class and the
    // DateTimeFormatterFactory interface, so requesting either type returns the same object.
    single { DefaultDateTimeFormatterFactory() } binds arrayOf(
        DefaultDateTimeFormatterFactory::class,
        DateTimeFormatterFactory::class
    )
    single { SoundEffects(androidContext().assets, get()) }
    // Registering Resources lets constructors receive it through get() instead of a Context.
    single { androidContext().resources }

    single { ExerciseController() }
}

/**
 * The factory definitions create a new view model on every resolution, so any retention across
 * configuration changes comes from the caller's resolution scope.
 */
private fun Module.viewModels() {
    factory { MainViewModel(get(), get(), get(), get()) }
    factory { DailyTargetViewModel(get(), get()) }
    factory { EvidenceViewModel() }
    factory { UpdateViewModel(get(), get(), get(), get(), get(), get()) }
    factory { ExerciseViewModel(get(), get(), get(), get(), get()) }
    factory { NasalOnboardingViewModel() }
    factory { LogViewModel(get(), get()) }
    factory { MoreViewModel(get(), get(), get(), get()) }
    factory { OnboardingViewModel(get()) }
    factory { PipNewFeatureViewModel(get()) }
    factory { RandomWorkoutViewModel(get()) }
    factory { RemindersViewModel(get(), get(), get()) }
    factory { StartViewModel(get(), get(), get(), get(), get()) }
    factory { WorkoutCompleteViewModel(get(), get(), get(), get(), get()) }
}
