package com.lanvolio.snoregym

import org.junit.After
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Base of the tests: each test gets a fresh GoogleSnoreGymApp from the manifest, whose onCreate starts Koin;
 * Koin is global to the JVM, so it stops after each test.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
abstract class AppTest {

    @After
    fun stopApp() {
        stopKoin()
    }
}
