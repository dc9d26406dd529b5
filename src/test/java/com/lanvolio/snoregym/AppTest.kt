package com.lanvolio.snoregym

import com.lanvolio.snoregym.model.settings.AppSettingsPrefs
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Base of the tests: each test gets a fresh GoogleSnoreGymApp from the manifest, whose onCreate starts Koin.
 * What a new process would start without is reset around each test: AppSettingsPrefs' process-wide instance
 * (else a test reads the previous test's settings) and Koin, which is global to the JVM.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
abstract class AppTest {

    @Before
    fun freshSettings() {
        AppSettingsPrefs::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    @After
    fun stopApp() {
        stopKoin()
    }
}
