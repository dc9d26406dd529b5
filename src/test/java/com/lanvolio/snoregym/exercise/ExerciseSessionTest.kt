package com.lanvolio.snoregym.exercise

import android.app.Activity
import android.app.Application
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.lanvolio.snoregym.AppTest
import com.lanvolio.snoregym.PhoneHost
import com.lanvolio.snoregym.R
import com.lanvolio.snoregym.model.ExerciseType
import com.lanvolio.snoregym.model.WorkoutType
import com.lanvolio.snoregym.model.settings.AppSettingsPrefs
import com.lanvolio.snoregym.ui.excercises.ExerciseActivity
import com.lanvolio.snoregym.ui.excercises.ExercisePipReceiver
import com.lanvolio.snoregym.ui.excercises.ExerciseViewModel
import com.lanvolio.snoregym.ui.excercises.ExerciseViewModel.UiState.ExerciseState
import com.lanvolio.snoregym.ui.excercises.ExerciseViewModel.UiState.RestState
import com.lanvolio.snoregym.ui.excercises.ExerciseViewModel.UiState.UpNextState
import com.lanvolio.snoregym.ui.excercises.NasalOnboardingActivity
import com.lanvolio.snoregym.ui.workoutcomplete.WorkoutCompleteActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Issue 5: the exercise session. Its intro, rep and rest counters run on java.util.Timer threads (20 ms ticks of
 * wall-clock time), which Robolectric's clock does not drive; only the main looper (LiveData, the 2.5 s half-way
 * resume) follows it. So the tests let the timer threads run and, where a whole counter would take too long, pause
 * with the session's own play/pause button, move the view model's counter near its end, and play again.
 */
class ExerciseSessionTest : AppTest() {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var prefs: AppSettingsPrefs
    private val sessions = mutableListOf<ExerciseActivity>()

    @Before
    fun freshUser() {
        prefs = GlobalContext.get().get()
        prefs.clear()
    }

    /** Stops the timer threads as the session's onStop does, so none runs on into the next test. */
    @After
    fun stopSessions() = sessions.forEach { it.getViewModel<ExerciseViewModel>().onScreenStopped() }

    @Test
    fun standardWorkoutRunsItsSixExercisesOnceInOrderThenCompletes() {
        val session = session(WorkoutType.STANDARD) as ExerciseActivity
        val vm = session.getViewModel<ExerciseViewModel>()
        val ran = mutableListOf<ExerciseType>()
        var introsSeen = 0
        var runEnded = true
        runUntil {
            when (val state = vm.uiState.value) {
                is UpNextState -> if (!state.isPaused && state.exerciseNumber > introsSeen) {
                    introsSeen = state.exerciseNumber
                    seek(session) { vm.countDownTimer = 0.02 }
                }
                is ExerciseState -> if (state.currentCount >= state.maxCount) {
                    runEnded = true
                } else if (!state.isPaused && runEnded && state.currentCount < state.maxCount - 1) {
                    ran += state.exerciseType
                    runEnded = false
                    seek(session) { vm.repetitionCount = state.maxCount - 0.02 }
                }
                else -> {}
            }
            started(session) == WorkoutCompleteActivity::class.java.name
        }

        assertEquals(ExerciseViewModel.sequenceOrderStandard, ran)
        assertEquals(1, prefs.pendingWorkoutAwards)
        assertTrue(PhoneHost.follow(session) is WorkoutCompleteActivity)
    }

    @Test
    fun introShowsWhatIsUpNext() {
        val session = session(WorkoutType.TUTORIAL)
        click(session, R.id.bottomButton) // START under the first exercise's instructions
        val upNext = session.findViewById<TextView>(R.id.upNext)
        runUntil { upNext.isShown }

        assertEquals(app.getString(R.string.UP_NEXT, app.getString(ExerciseType.CURLERS.exerciseNameRes)), upNext.text.toString())
        val texts = PhoneHost.texts(session.window.decorView)
        assertTrue(texts.toString(), texts.containsAll(listOf(app.getString(R.string.GET_READY), app.getString(R.string.EXERCISE_X_OF_Y, 1, 6))))
        // The collapsed sheet (animations on) shows the playback controls down to the window's bottom edge
        val controls = session.findViewById<View>(R.id.playPauseButton)
        val top = IntArray(2).also { controls.getLocationInWindow(it) }[1]
        assertTrue("controls at $top, window ${session.window.decorView.height}", top + controls.height <= session.window.decorView.height)
    }

    @Test
    fun pictureInPicturePlayPauseActionPausesThenPlays() {
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, true)
        val session = session(WorkoutType.TUTORIAL) as ExerciseActivity
        click(session, R.id.bottomButton)
        looper().idle()
        val vm = session.getViewModel<ExerciseViewModel>()
        // The PendingIntent of the session's play/pause RemoteAction, as the system sends it on a tap
        val action = PendingIntent.getBroadcast(
            app, ExerciseActivity.REQUEST_START_OR_PAUSE,
            Intent(app, ExercisePipReceiver::class.java).setAction(ExerciseActivity.ACTION_EXERCISE_CONTROL),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_NO_CREATE
        )!!

        action.send()
        looper().idle()
        Thread.sleep(50) // a tick under way when it paused may still post
        looper().idle()
        val paused = vm.uiState.value as UpNextState
        Thread.sleep(100)
        looper().idle()
        assertEquals(paused.currentCount, (vm.uiState.value as UpNextState).currentCount, 0.0)

        action.send()
        runUntil { (vm.uiState.value as UpNextState).let { !it.isPaused && it.currentCount < paused.currentCount } }
    }

    @Test
    fun onlyTheFirstNasalWorkoutOpensNasalOnboarding() {
        assertTrue(session(WorkoutType.NASAL) is NasalOnboardingActivity)
        prefs.nasalExerciseComplete = true
        assertTrue(session(WorkoutType.NASAL) is ExerciseActivity)
    }

    @Test
    fun alternativeExerciseIsOfferedToPremiumUsersOutsideNasalOnly() {
        fun offered(workout: WorkoutType) = session(workout).findViewById<View>(R.id.alternativeButton).visibility == View.VISIBLE

        assertFalse(offered(WorkoutType.STANDARD))
        prefs.isPremiumUser = true
        prefs.nasalExerciseComplete = true
        assertTrue(offered(WorkoutType.STANDARD))
        assertFalse(offered(WorkoutType.NASAL))
    }

    /** Buteyko: a hold after every four breaths; a tap starts a minute's rest, which a tap skips, and the breaths go on. */
    @Test
    fun restAfterButeykoHoldResumesAtTheHold() {
        prefs.nasalExerciseComplete = true
        val session = session(WorkoutType.NASAL) as ExerciseActivity
        val vm = session.getViewModel<ExerciseViewModel>()
        repeat(4) { click(session, R.id.fastForwardButton) }
        runUntil { vm.uiState.value.let { it is UpNextState && it.exerciseNumber == 5 && !it.isPaused } }
        assertEquals(ExerciseType.BUTEYKO_BREATH_HOLD, vm.getExerciseType())
        seek(session) { vm.countDownTimer = 0.02 }
        runUntil { vm.uiState.value.let { it is ExerciseState && !it.isPaused } }
        seek(session) { vm.repetitionCount = 3.98 }

        runUntil { vm.uiState.value.let { it is ExerciseState && it.isPaused && it.setOnClick } }
        assertTrue(PhoneHost.texts(session.findViewById(R.id.counterView)).contains(app.getString(R.string.TAP_WHEN_YOU_RESUME_BREATHING)))
        click(session, R.id.counterView)
        runUntil { vm.uiState.value is RestState }
        assertEquals(app.getString(R.string._1_MINUTE_REST).uppercase(), session.findViewById<TextView>(R.id.subHeading).text.toString())
        click(session, R.id.countDownView) // "Tap to skip the rest", long before the minute is up
        runUntil { vm.uiState.value.let { it is ExerciseState && !it.isPaused } }

        val resumed = vm.uiState.value as ExerciseState
        assertTrue("resumed at ${resumed.currentCount}", resumed.currentCount >= 4.0 && resumed.currentCount < 5.0)
        Thread.sleep(100)
        looper().idle()
        assertFalse((vm.uiState.value as ExerciseState).isPaused)
    }

    private fun session(workout: WorkoutType): Activity {
        prefs.selectedWorkout = workout.index
        return PhoneHost.start(Intent(app, ExerciseActivity::class.java))
            .also { if (it is ExerciseActivity) sessions += it }
    }

    private fun looper() = shadowOf(Looper.getMainLooper())

    private fun click(activity: Activity, id: Int) = assertTrue(activity.findViewById<View>(id).performClick())

    private fun started(activity: Activity): String? = shadowOf(activity).peekNextStartedActivity()?.component?.className

    /** Pause with the session's button, let a tick under way finish, move the counter, play again. */
    private fun seek(session: Activity, move: () -> Unit) {
        click(session, R.id.playPauseButton)
        Thread.sleep(30)
        move()
        click(session, R.id.playPauseButton)
    }

    /** Lets the timer threads and the main looper run until [done], for 30 s of wall clock at most. */
    private fun runUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end) {
            looper().idleFor(Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(10)
        }
        fail("not reached")
    }
}
