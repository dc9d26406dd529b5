package com.lanvolio.snoregym

import android.os.Looper
import com.lanvolio.snoregym.model.settings.AppSettingsPrefs
import org.junit.After
import org.junit.Assert.fail
import org.junit.Before
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration
import java.util.concurrent.Callable
import java.util.concurrent.Executors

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

    /** The settings of a later start: onboarding done, this version run before, the PiP news seen. */
    protected fun laterStartSettings(): AppSettingsPrefs = GlobalContext.get().get<AppSettingsPrefs>().apply {
        clear()
        completedOnboarding = true
        pipNewFeatureShown = true
        lastRunVersionCode = AppConfig.VERSION_CODE
    }

    protected fun settle() {
        repeat(3) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
    }

    /** Lets the main looper and the background threads (Room, coroutines) run until [done]. */
    protected fun waitFor(done: () -> Boolean) {
        repeat(200) {
            settle()
            if (done()) return
            Thread.sleep(20)
        }
        fail("condition not reached")
    }

    /** Runs [work] on a thread of its own and returns its result: Room refuses queries on the main thread. */
    protected fun <T> offMain(work: () -> T): T = Executors.newSingleThreadExecutor().run {
        try { submit(Callable(work)).get() } finally { shutdown() }
    }
}
