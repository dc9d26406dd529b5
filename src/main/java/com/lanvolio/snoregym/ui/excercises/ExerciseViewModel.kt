/*
 * Runs a guided mouth and breathing workout and publishes everything the exercise screen draws
 * through LiveData. The exercise list is fixed once, when the view model is built, from the
 * selected workout type. Each step goes through two phases, marked by displayState: an INTRO
 * countdown, then an EXERCISE phase in which a 20 ms fixed-rate timer moves a fractional
 * repetition count forward. The countdown, the rest timer and the exercise timer share one
 * intervalTimer, and isActive guards it so that only one of them runs at a time. Taps and
 * ExerciseController actions pause, skip, rewind or rest by stopping that timer and starting
 * another, and finishing the last step records awards and asks to navigate to the completion
 * screen.
 */
package com.lanvolio.snoregym.ui.excercises

import android.content.res.Resources
import androidx.annotation.RawRes
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lanvolio.snoregym.R
import com.lanvolio.snoregym.SoundEffects
import com.lanvolio.snoregym.analytics.SnoreGymAnalytics
import com.lanvolio.snoregym.extensions.excludedWorkoutsAsList
import com.lanvolio.snoregym.framework.SnoreGymBaseViewModel
import com.lanvolio.snoregym.model.END_EXCERCISE_DWELL_SECONDS
import com.lanvolio.snoregym.model.ExerciseType
import com.lanvolio.snoregym.model.INTRO_COUNTDOWN_SECONDS
import com.lanvolio.snoregym.model.REST_COUNTDOWN_SECONDS
import com.lanvolio.snoregym.model.WorkoutType
import com.lanvolio.snoregym.model.settings.AppSettingsPrefs
import com.lanvolio.snoregym.model.settings.setWorkOutStartLocalDate
import com.lanvolio.snoregym.navigation.NavigationRequest
import com.lanvolio.snoregym.util.SingleLiveEvent
import java.util.Timer
import kotlin.concurrent.fixedRateTimer
import kotlin.math.abs
import kotlin.math.floor
import kotlin.math.roundToInt
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.threeten.bp.LocalDate

/**
 * The timer callbacks run on a Timer thread, which is why every state change goes out through
 * postValue. resources is used to resolve tip text and to compare action labels by their resolved
 * strings.
 */
class ExerciseViewModel(
    private val appSettings: AppSettingsPrefs,
    private val exerciseController: ExerciseController,
    internal val resources: Resources,
    private val analytics: SnoreGymAnalytics,
    internal val soundEffects: SoundEffects
): SnoreGymBaseViewModel(), LifecycleObserver {

    companion object {
        /**
         * Used both as the exercise number in the first up-next state and as the award count for
         * any workout that is not DOUBLE.
         */
        const val DEFAULT_COUNT = 1
        /**
         * The award count stored when a DOUBLE workout finishes.
         */
        const val DOUBLE_AWARDED = 2
        const val REQUIRED_NUMBER_OF_REST_TIPS = 5

        /**
         * Used for STANDARD and TUTORIAL workouts, and as the first half of DOUBLE.
         */
        val sequenceOrderStandard = listOf(
            ExerciseType.CURLERS,
            ExerciseType.CHEEK_MUSCLE,
            ExerciseType.TONGUE_PUSH_UP,
            ExerciseType.UVULUA_RAISE,
            ExerciseType.TONGUE_PRESS,
            ExerciseType.CHEWING
        )

        /**
         * Used for ALTERNATIVE workouts, and as the second half of DOUBLE.
         */
        val sequenceOrderAlternate = listOf(
            ExerciseType.TONGUE_CIRCLES,
            ExerciseType.LIP_RESISTANCE,
            ExerciseType.TONGUE_LUNGE,
            ExerciseType.OPEN_MOUTH_AAHH,
            ExerciseType.TONGUE_SWALLOW,
            ExerciseType.HALF_SMILES
        )

        /**
         * The five-step list for NASAL workouts; RANDOM also draws from it.
         */
        val sequenceOrderNasal = listOf(
            ExerciseType.SINUS_MASSAGE,
            ExerciseType.BOX_BREATHING,
            ExerciseType.ALT_NOSTRIL_BREATHS,
            ExerciseType.NOSE_YOGA,
            ExerciseType.BUTEYKO_BREATH_HOLD
        )
    }

    /**
     * Starts as the inverse of the animations setting, and is read only once, at construction.
     */
    private val _expanded = MutableLiveData(!appSettings.isAnimationsEnabled)
    val expanded: LiveData<Boolean> = _expanded
    /**
     * Carries exactly one of UpNextState, RestState or ExerciseState at a time. Because postValue
     * only keeps the latest value until the main thread runs, rapid posts from the timer thread
     * can be merged into one.
     */
    internal val _uiState = MutableLiveData<UiState>()
    val uiState: LiveData<UiState> = _uiState

    private val _animationState = MutableLiveData<AnimationState>()
    val animationState: LiveData<AnimationState> = _animationState

    private val _animationResource = MutableLiveData<AnimationData>()
    val animationResource: LiveData<AnimationData> = _animationResource

    private val _instructionState = MutableLiveData<InstructionState>()
    val instructionState: LiveData<InstructionState> = _instructionState

    /**
     * One-off cues for the screen: fading in the end-of-exercise blocker and the halfway change or
     * side swap.
     */
    private val _uiEvent = MutableLiveData<UiEvent>()
    val uiEvent: LiveData<UiEvent> = _uiEvent

    internal val _tipsState = MutableLiveData<TipsState>()
    val tipsState: LiveData<TipsState> = _tipsState

    private val _animationFlipState = MutableLiveData(false)
    val animationFlipState: LiveData<Boolean> = _animationFlipState

    /**
     * Set only for ALT_NOSTRIL_BREATHS and BUTEYKO_BREATH_HOLD, in place of starting them right
     * away.
     */
    val showExerciseWarningDialog = SingleLiveEvent<WarningDialogState>()

    /**
     * Captured once. onNewIntent compares it with the current setting to find out whether the
     * workout choice changed.
     */
    private val workoutType = WorkoutType.fromIndex(appSettings.selectedWorkout)
    /**
     * A new timer is assigned on every start. It is cancelled only while isActive is true, and
     * isActive is set after the assignment, so the lateinit is never read before it is set.
     */
    private lateinit var intervalTimer: Timer
    /**
     * True while any countdown, rest or exercise timer runs. Both start functions do nothing while
     * it is set, so a restart has to stop first.
     */
    private var isActive = false
    /**
     * Multiplier for the repetition at which the next Buteyko hold falls. It is reset to 1 on a
     * fresh start and moves up after each hold.
     */
    private var nextButeykoHoldCount = 1
    /**
     * The delayed resume after a halfway pause. pauseExercise cancels it so that a user pause is
     * not overridden.
     */
    private var startExerciseTimer: Job? = null
    private var displayState: DisplayState = DisplayState.INTRO
    /**
     * RANDOM calls generateRandomExerciseList here, once, so its random order stays the same for
     * the whole session, including rewinds.
     */
    internal val sequenceList = when (WorkoutType.fromIndex(appSettings.selectedWorkout)) {
        WorkoutType.TUTORIAL -> sequenceOrderStandard
        WorkoutType.STANDARD -> sequenceOrderStandard
        WorkoutType.ALTERNATIVE -> sequenceOrderAlternate
        WorkoutType.NASAL -> sequenceOrderNasal
        WorkoutType.RANDOM -> generateRandomExerciseList()
        WorkoutType.DOUBLE -> mutableListOf<ExerciseType>().apply {
            addAll(sequenceOrderStandard)
            addAll(sequenceOrderAlternate)
        }
    }
    /**
     * Has the same length as sequenceList; true at an index means the alternative of that step's
     * exercise is used.
     */
    private val alternativeList = sequenceList.map { false }.toMutableList()
    /**
     * Index into both sequenceList and alternativeList. nextSequenceItem may push it to
     * sequenceList.size just before onAllComplete.
     */
    internal var sequenceStep = 0
    /**
     * Seconds left in the intro or rest countdown. Each 20 ms tick takes 0.02 off it, so a
     * 10-second countdown lasts 500 ticks.
     */
    internal var countDownTimer = 0.0
    /**
     * The whole part is the number of completed repetitions and the fraction is progress through
     * the current one. After numReps the same counter also times the end-of-exercise dwell.
     */
    internal var repetitionCount = 0.0
    /**
     * The last fill percentage. A HOLD action keeps it so the bar stays where the previous action
     * left it.
     */
    private var lastProgress = 0
    private var changeAnimationHalfWay = false
    private var inPip = false
    private var allowStartOnResume = false
    /**
     * Set by messageTextClicked(false) and cleared by startExercise. It makes a play tap resume
     * the rest countdown, and it makes pauseExercise freeze the animation at 0.
     */
    internal var isResting = false
    internal var restCount = 0
    /**
     * Property initializers run before the init block below, so this reads the tutorial flag
     * before init clears it.
     */
    private val forceTutorial = appSettings.showTutorial
    /**
     * Captured at start, so setting the flag in onAllComplete does not change isTutorial during
     * this session.
     */
    private val nasalExerciseComplete = appSettings.nasalExerciseComplete
    /**
     * Offset added to the tip index. Indexes wrap modulo the tip count.
     */
    private var tipCycleValue = 0

    /**
     * The pool is the 17 listed exercises minus any whose id is in the excluded list. The function
     * picks up to six without repeats and returns fewer if the pool is smaller: with 13 excluded,
     * only 4 are returned.
     */
    private fun generateRandomExerciseList(): MutableList<ExerciseType> {
        val exerciseList = mutableListOf<ExerciseType>()
        val excludedWorkouts = appSettings.excludedWorkoutsAsList
        val exercisePool = (
                sequenceOrderStandard +
                        sequenceOrderAlternate +
                        sequenceOrderNasal
                ).filterNot { exercise ->
                exercise.id in excludedWorkouts
        }
        var remainingExercises = exercisePool
        // pick up to six distinct exercises from the pool of non-excluded exercises
        while (exerciseList.size < 6) {
            // Randomly select an exercise
            if (remainingExercises.isEmpty()) break
            // This runs only after the emptiness check above, so random() never sees an empty
            // list.
            val selectedExercise = remainingExercises.random()

            // Add the selected exercise to the sequence
            exerciseList.add(selectedExercise)

            // Remove the selected exercise from the pool
            remainingExercises = remainingExercises.filterNot {
                it.id == selectedExercise.id
            }
        }

        return exerciseList
    }

    /**
     * If the selected workout changed while this screen stayed alive, navigating to Exercises
     * again lets a fresh view model build the new list.
     */
    fun onNewIntent() {
        if (workoutType != WorkoutType.fromIndex(appSettings.selectedWorkout))
            navigationRequest.postValue(NavigationRequest.Exercises)
    }

    /**
     * Order matters here. The first instruction, up-next and animation states are posted before
     * any timer starts, and the controller flow is hooked up last.
     */
    init {
        appSettings.setWorkOutStartLocalDate(LocalDate.now())

        // prepare an introduction for the exercise
        _instructionState.postValue(
            InstructionState(
                isTutorial(),
                sequenceList[0],
                isTutorial(),
                animate = false,
                showOnboardingButton = workoutType == WorkoutType.NASAL
            )
        )

        // Posts exercise 1 of N at the full intro count, not paused, with rewind disabled because
        // this is the first step.
        _uiState.postValue(
            UiState.UpNextState(
                showAlternativeButton(),
                true,
                DEFAULT_COUNT,
                sequenceList.size,
                INTRO_COUNTDOWN_SECONDS.toDouble(),
                false,
                getExerciseType(),
                false
            )
        )
        _animationResource.postValue(
            AnimationData(
                getExerciseType().staticImageRes,
                getExerciseType().lottieRes,
                getExerciseType().restLottieRes,
                getExerciseType().gravity
            )
        )
        _animationState.postValue(
            AnimationState(
                false,
                0
            )
        )

        // In tutorial mode the countdown waits until the instructions are dismissed through
        // startExerciseOrIntro.
        if (!isTutorial()) {
            startCountDownOrRestTimer()
        }

        // Cleared after forceTutorial has captured it, so a forced tutorial applies to one session
        // only.
        appSettings.showTutorial = false

        if (workoutType == WorkoutType.NASAL && !nasalExerciseComplete) {
            navigationRequest.postValue(NavigationRequest.NasalOnboarding)
        }

        // Collected in viewModelScope, so collection ends when the view model is cleared. Rest
        // starts a rest through messageTextClicked(false), and Resting ends one early through
        // messageTextClicked(true).
        exerciseController.actions.onEach {
            when (it) {
                ExerciseController.Action.PausePlay -> onPlayPauseClick()
                ExerciseController.Action.Previous -> onRewindClick()
                ExerciseController.Action.Next -> onFastForwardClick()
                ExerciseController.Action.Rest -> messageTextClicked(false)
                ExerciseController.Action.Resting -> messageTextClicked(true)
            }
        }.launchIn(viewModelScope)
    }

    /**
     * When the step's flag in alternativeList is set, the alternative of the listed exercise is
     * returned instead. Every state builder goes through this.
     */
    internal fun getExerciseType(): ExerciseType {
        return if (alternativeList[sequenceStep]) {
            ExerciseType.getAlternative((sequenceList[sequenceStep]))
        } else {
            sequenceList[sequenceStep]
        }
    }

    /**
     * Stores the inverse of the expanded flag, matching how _expanded was derived.
     */
    fun onViewExpandStateChanged(expanded: Boolean) {
        appSettings.isAnimationsEnabled = !expanded
        analytics.animationsEnabledStateChanged(!expanded, false)
    }

    /**
     * The EXERCISE branch also covers a running rest, because a rest does not change displayState.
     * Flooring means a resumed exercise restarts the current repetition: 3.7 becomes 3.0.
     */
    fun onScreenStopped() {
        when (displayState) {
            DisplayState.INTRO -> {
                if (isActive) {
                    stopCountDownTimer()
                }
            }
            DisplayState.EXERCISE -> {
                if (isActive) {
                    repetitionCount = floor(repetitionCount)
                    pauseExercise()
                }
            }
        }

        allowStartOnResume = true
    }

    /**
     * Does nothing if a timer is already active. Both candidate states are built once, and each
     * tick only copies in a new currentCount. The rest flag picks which one is posted and what
     * happens at zero.
     */
    private fun startCountDownOrRestTimer(startValue: Double = INTRO_COUNTDOWN_SECONDS.toDouble(), rest: Boolean = false) {
        if (!isActive) {
            countDownTimer = startValue
            // Fields in order: premium flag, showGetReady on step 0, the 1-based exercise number,
            // total, count, showSkip true, clickable, not paused, exercise, and rewind enabled
            // after step 0.
            val restState = UiState.RestState(
                appSettings.isPremiumUser,
                sequenceStep == 0,
                sequenceStep + 1,
                sequenceList.size,
                countDownTimer,
                true,
                setOnClick = true,
                isPaused = false,
                exerciseType = getExerciseType(),
                enableRewindButton = sequenceStep > 0
            )
            // The intro countdown shows what is up next; only a rest shows the rest state.
            val upNextState = UiState.UpNextState(
                showAlternativeButton(),
                sequenceStep == 0,
                sequenceStep + 1,
                sequenceList.size,
                countDownTimer,
                false,
                getExerciseType(),
                sequenceStep > 0
            )

            // A non-daemon timer that first fires after 20 ms and then every 20 ms, on its own
            // thread.
            intervalTimer = fixedRateTimer("RepetitionTimer", false, 20L, 20L) {
                countDownTimer -= 20.0 / 1000

                // The zero count is posted first. stopCountDownTimer then posts a paused up-next
                // state, which the exercise or the next phase started right after replaces.
                if (countDownTimer <= 0) {
                    _uiState.postValue(if (rest) restState.copy(currentCount = 0.0) else upNextState.copy(currentCount = 0.0))
                    stopCountDownTimer()

                    // A rest resumes the exercise where it stopped; the intro moves on to the
                    // exercise (nextSequenceItem switches to EXERCISE and plays the start sound).
                    if (rest) startExercise(repetitionCount) else nextSequenceItem()
                } else {
                    // Below 45 whole seconds each tick also resets the animation to stopped at
                    // progress 0.
                    _uiState.postValue(if (rest) restState.copy(currentCount = countDownTimer) else upNextState.copy(currentCount = countDownTimer))
                    if (skipEnabled(countDownTimer.toInt())) _animationState.postValue(
                        AnimationState(false, 0)
                    )
                }
            }

            _animationState.postValue(
                AnimationState(
                    false,
                    0
                )
            )

            // Set after scheduling. The first tick comes 20 ms later, so stop calls made in
            // between still see a timer to cancel.
            isActive = true
        }
    }

    /**
     * Does nothing while idle. It also ends a rest timer, and either way it posts a paused up-next
     * state for the current step.
     */
    internal fun stopCountDownTimer() {
        if (isActive) {
            intervalTimer.cancel()
            isActive = false
            val uiState = UiState.UpNextState(
                showAlternativeButton(),
                sequenceStep == 0,
                sequenceStep + 1,
                sequenceList.size,
                countDownTimer,
                isPaused = true,
                exerciseType = getExerciseType(),
                enableRewindButton = sequenceStep > 0
            )

            _uiState.postValue(uiState)
            _animationState.postValue(
                AnimationState(
                    false,
                    0
                )
            )
        }
    }

    /**
     * A start count of 0 means a fresh start: counters reset and the start sound plays. Any other
     * count resumes without a sound. It does nothing while a timer is active.
     */
    internal fun startExercise(startCount: Double = 0.0) {
        isResting = false
        var progress: Int

        if (!isActive) {
            if (startCount == 0.0) {
                restCount = 0
                lastProgress = 0
                nextButeykoHoldCount = 1

                soundEffects.playStartExerciseSound()
            }
            repetitionCount = startCount

            // Each tick adds 20 / animationTimeMs. With animationTimeMs 4000 that is 0.005, so one
            // repetition takes 200 ticks, or 4 seconds. After numReps the dwell branch runs, and
            // then the exercise ends.
            intervalTimer = fixedRateTimer("RepetitionTimer", false, 20L, 20L) {
                if (repetitionCount < getExerciseType().numReps) {
                    val preCount = repetitionCount.toInt()
                    repetitionCount += 20.0 / getExerciseType().animationTimeMs
                    val count = repetitionCount.toInt()

                    // A sound plays only on the tick where the whole part goes up. With 10
                    // repetitions, reaching 1 through 9 plays the rep sound and reaching 10 plays
                    // the end sound.
                    if (count > 0 && count > preCount) {
                        if (count < getExerciseType().numReps) {
                            soundEffects.playRepSound()
                        } else {
                            soundEffects.playEndExerciseSound()
                        }
                    }

                    postExerciseState(getExerciseType().actions, getExerciseType().segments, false)

                    if (appSettings.isTipsEnabled) {
                        updateTips(repetitionCount, getExerciseType().tips)
                    }

                    // numReps / 2 is integer division, so with 7 repetitions the swap comes after
                    // 3.0. The flip flag makes it happen once per exercise.
                    if (getExerciseType().flipHalfWay && repetitionCount > getExerciseType().numReps / 2 && !(_animationFlipState.value == true)) {
                        soundEffects.playSwitchSideSound()
                        swapHalfWay()
                    }

                    // The flag is set inside changeAnimationHalfWay, so this fires once until a
                    // replay or step change clears it.
                    if (getExerciseType().changeHalfWayTitle != null && repetitionCount > getExerciseType().numReps / 2 && !changeAnimationHalfWay) {
                        changeAnimationHalfWay()
                    }
                } else if (repetitionCount < getExerciseType().numReps + END_EXCERCISE_DWELL_SECONDS) {
                    // Each dwell tick adds .02, so at most one tick falls within .02 of numReps.
                    // That makes the blocker fade and the final animation frame post once at most.
                    if (abs(repetitionCount - getExerciseType().numReps) < .02) {
                        _animationState.postValue(
                            AnimationState(
                                false,
                                repetitionCount.toInt()
                            )
                        )
                        _uiEvent.postValue(UiEvent.FadeInAnimationBlocker)
                    }
                    // .02 pacing will display exercise complete state for 20 * 30 = 600ms before marking workout complete.
                    repetitionCount += .02
                } else {
                    // pauseExercise cancels this same timer from inside its task. The current run
                    // finishes and nextSequenceItem then moves to the next step's intro.
                    pauseExercise()
                    nextSequenceItem()
                }
            }

            isActive = true

            // When resuming after a halfway change, the animation starts at the share of
            // repetitions done: 5 of 10 gives 50.
            if (startCount > 0 && changeAnimationHalfWay) {
                progress = ((startCount / getExerciseType().numReps) * 100).toInt()
                _animationState.postValue(AnimationState(true, progress))
            } else if (getExerciseType().actions.isNullOrEmpty() || repetitionCount.toInt() == 0) {
                progress = if (getExerciseType() == ExerciseType.NOSE_YOGA) {
                    ((repetitionCount / getExerciseType().numReps) * 100).toInt()
                } else {
                    0
                }
                _animationState.postValue(AnimationState(true, progress, repeat = repeatExercise()))
            } else {
                val actionCount = getExerciseType().actions?.size ?: return

                // Integer maths. With 3 actions at repetition 4, progress is 100 / 3 = 33, times 4
                // % 3 = 1, giving 33.
                progress = 100 / actionCount
                val offset = repetitionCount.toInt() % actionCount
                progress *= offset
                _animationState.postValue(AnimationState(true, progress, repeat = repeatExercise()))
            }
        }
    }

    private fun repeatExercise(): Boolean {
        // Only the Buteyko hold does not loop its animation.
        return !(getExerciseType() == ExerciseType.BUTEYKO_BREATH_HOLD)
    }

    private fun repetitionCountInProgress(): Boolean {
        // Inclusive, so the exact final count still counts as in progress for the fill.
        return repetitionCount <= getExerciseType().numReps
    }

    internal fun showAlternativeButton(): Boolean {
        // The premium check is read on every call, so a change in premium status shows on the next
        // posted state.
        return (appSettings.isPremiumUser && workoutType != WorkoutType.NASAL)
    }

    /**
     * Builds the ExerciseState for the current count in one of three shapes: a per-repetition
     * action cycle, time segments, or a plain counter. The Buteyko hold pauses are triggered from
     * here as well.
     */
    private fun postExerciseState(actions: List<Int>?, segments: List<Int>?, isPaused: Boolean) {
        var fillValue: Int
        var actionResource: Int
        // Percent of all repetitions done: 2.5 of 10 gives 25.
        val pipProgress = ((100f / getExerciseType().numReps) * repetitionCount).toInt()

        if (!actions.isNullOrEmpty()) {
            // The number of sub-steps inside one repetition falls back to the number of actions.
            // countToShow is the 1-based sub-step: with count 4 and fraction .6, .6 / .25 = 2.4,
            // which gives 2 and shows 3.
            val count = getExerciseType().count ?: actions.size
            val fraction = repetitionCount % 1
            val rep = repetitionCount.toInt()

            // Actions cycle by whole repetition: with 3 actions, repetition 4 uses action index 1.
            actionResource = actions[rep % actions.size]
            val step = (1f / count)
            val stepCount = ((fraction) / step).toInt()

            val countToShow = stepCount + 1
            // Fill is the fraction of the current repetition as a percent, so .37 gives 37.
            // Exercises without showProgress, and counts past numReps, fill 0.
            fillValue = if (getExerciseType().showProgress && repetitionCountInProgress()) {
                (fraction * 100).roundToInt()
            } else {
                0
            }
            // Labels are compared by their resolved strings. HOLD keeps the previous fill, and the
            // exhale labels invert it so the bar empties: a fill of 30 becomes 70.
            if (resources.getString(actionResource) == resources.getString(R.string.HOLD)) {
                fillValue = lastProgress
            } else if (resources.getString(actionResource) == resources.getString(R.string.EXHALE) ||
                resources.getString(actionResource) == resources.getString(R.string.EXHALE_RIGHT) ||
                resources.getString(actionResource) == resources.getString(R.string.EXHALE_LEFT)
            ) {
                fillValue = 100 - fillValue
            }

            lastProgress = fillValue

            if (getExerciseType() == ExerciseType.BUTEYKO_BREATH_HOLD) {
                // A hold falls every actions.size repetitions. With 2 actions, holds come at 2, 4,
                // 6 and so on.
                val nextHoldAt = actions.size * nextButeykoHoldCount

                // When a running timer reaches a hold, pauseExercise(true) calls back into this
                // method with isPaused true. The nested call finds the same hold point and posts
                // the clickable HOLD state using the second message, and only then is the counter
                // moved up.
                if (repetitionCount.toInt() >= nextHoldAt) {
                    if (!isPaused) {
                        pauseExercise(true)
                        nextButeykoHoldCount++
                    } else {
                        val messageToShow = getExerciseType().messages?.get(1)
                        val uiState = UiState.ExerciseState(
                            showAlternativeButton(),
                            repetitionCount,
                            getExerciseType().numReps,
                            isPaused,
                            getExerciseType(),
                            sequenceStep > 0,
                            changeAnimationHalfWay,
                            countToShow,
                            messageToShow,
                            true,
                            R.string.HOLD,
                            false,
                            fillValue,
                            pipProgress
                        )

                        _uiState.postValue(uiState)
                    }
                } else if (repetitionCount >= nextHoldAt - 1) {
                    _tipsState.postValue(TipsState.HideTips)
                    val messageToShow = getExerciseType().messages?.get(0)
                    val uiState = UiState.ExerciseState(
                        showAlternativeButton(),
                        repetitionCount,
                        getExerciseType().numReps,
                        isPaused,
                        getExerciseType(),
                        sequenceStep > 0,
                        changeAnimationHalfWay,
                        countToShow,
                        messageToShow,
                        false,
                        actionResource,
                        true,
                        fillValue,
                        pipProgress
                    )

                    _uiState.postValue(uiState)
                } else {
                    val uiState = UiState.ExerciseState(
                        showAlternativeButton(),
                        repetitionCount,
                        getExerciseType().numReps,
                        isPaused,
                        getExerciseType(),
                        sequenceStep > 0,
                        changeAnimationHalfWay,
                        countToShow,
                        null,
                        false,
                        actionResource,
                        true,
                        fillValue,
                        pipProgress
                    )

                    _uiState.postValue(uiState)
                }
            } else {
                val uiState = UiState.ExerciseState(
                    showAlternativeButton(),
                    repetitionCount,
                    getExerciseType().numReps,
                    isPaused,
                    getExerciseType(),
                    sequenceStep > 0,
                    changeAnimationHalfWay,
                    countToShow,
                    null,
                    false,
                    actionResource,
                    true,
                    fillValue,
                    pipProgress
                )

                _uiState.postValue(uiState)
            }
        } else if (!segments.isNullOrEmpty()) {
            val reps = getExerciseType().numReps
            // Integer division. With 12 repetitions and 3 segments each segment spans 4, so count
            // 9.5 shows segment 2. During the dwell the position reaches 3 and nothing new is
            // posted.
            val repsPerSegment = reps / segments.size

            val position = (repetitionCount / repsPerSegment).toInt()

            if (position < segments.size) {
                val uiState = UiState.ExerciseState(
                    showAlternativeButton(),
                    repetitionCount,
                    getExerciseType().numReps,
                    isPaused,
                    getExerciseType(),
                    sequenceStep > 0,
                    changeAnimationHalfWay,
                    action = segments[position],
                    pipProgress = pipProgress
                )

                _uiState.postValue(uiState)
            }
        } else {
            val uiState = UiState.ExerciseState(
                showAlternativeButton(),
                repetitionCount,
                getExerciseType().numReps,
                isPaused,
                getExerciseType(),
                sequenceStep > 0,
                changeAnimationHalfWay,
                pipProgress = pipProgress
            )

            _uiState.postValue(uiState)
        }
    }

    /**
     * The flag is set before pausing so that ticks do not trigger this again. Pause, then notify
     * the screen, then resume after the delay.
     */
    private fun changeAnimationHalfWay() {
        changeAnimationHalfWay = true

        pauseExercise()
        _uiEvent.postValue(UiEvent.ChangeHalfWay(getExerciseType()))
        runStartExerciseTimer()
    }

    /**
     * Flips the animation, pauses, tells the screen to show the side swap, and resumes after the
     * delay.
     */
    private fun swapHalfWay() {
        _animationFlipState.postValue(true)

        pauseExercise()
        _uiEvent.postValue(UiEvent.SwapSides(getExerciseType()))
        runStartExerciseTimer()
    }

    /**
     * viewModelScope runs this on the main dispatcher. After 2.5 s the exercise resumes from the
     * current count, so no start sound plays, and the screen is told the pause is over.
     */
    private fun runStartExerciseTimer() {
        startExerciseTimer = viewModelScope.launch {
            delay(2500)
            startExercise(repetitionCount)
            _uiEvent.postValue(UiEvent.ChangeHalfWayOrSwapComplete)
        }
    }

    /**
     * Tips show only inside fixed windows of the completed share. With 10 repetitions, count 2
     * gives .2 and the first tip. With two tips the second window moves to .5–.7, and with one tip
     * only the first window applies. Buteyko uses three later windows. Outside any window the
     * state is HideTips.
     */
    private fun updateTips(repetitionCount: Double, tips: List<Int>) {
        val numberOfTips = tips.size
        var tipState: TipsState = TipsState.HideTips
        val exerciseFraction = repetitionCount / getExerciseType().numReps

        if (getExerciseType() == ExerciseType.BUTEYKO_BREATH_HOLD) {
            when {
                exerciseFraction > .3125 && exerciseFraction < .4375 -> {
                    tipState = TipsState.ShowTip(resources.getString(getExerciseType().tips[tipCycleValue % numberOfTips]))
                }
                exerciseFraction > .5625 && exerciseFraction < .6875 -> {
                    tipState = TipsState.ShowTip(resources.getString(getExerciseType().tips[(tipCycleValue + 1) % numberOfTips]))
                }
                exerciseFraction > .8125 && exerciseFraction < .9375 -> {
                    tipState = TipsState.ShowTip(resources.getString(getExerciseType().tips[(tipCycleValue + 2) % numberOfTips]))
                }
            }
        } else {
            when {
                exerciseFraction > .1 && exerciseFraction < .3 -> {
                    tipState = TipsState.ShowTip(resources.getString(getExerciseType().tips[tipCycleValue % numberOfTips]))
                }
                ((numberOfTips >= 3) && exerciseFraction > .4 && exerciseFraction < .6) || ((numberOfTips == 2) && exerciseFraction > .5 && exerciseFraction < .7) -> {
                    tipState = TipsState.ShowTip(resources.getString(getExerciseType().tips[(tipCycleValue + 1) % numberOfTips]))
                }
                (numberOfTips >= 3) && exerciseFraction > .7 && exerciseFraction < .9 -> {
                    tipState = TipsState.ShowTip(resources.getString(getExerciseType().tips[(tipCycleValue + 2) % numberOfTips]))
                }
            }
        }

        // Posts only on a change. HideTips is a single object and ShowTip compares its text, so
        // repeated ticks inside one window post nothing.
        if (_tipsState.value != tipState) {
            _tipsState.postValue(tipState)
        }
    }

    /**
     * Cancels any pending halfway resume even when no timer runs. If a timer is active, it stops
     * it and posts a paused exercise state, with the animation frozen at the whole repetition, or
     * at 0 during a rest.
     */
    private fun pauseExercise(completeAnimation: Boolean = false) {
        startExerciseTimer?.let {
            if (it.isActive) {
                it.cancel()
            }
        }

        if (isActive) {
            intervalTimer.cancel()
            isActive = false
            postExerciseState(getExerciseType().actions, getExerciseType().segments, true)
            _animationState.postValue(
                AnimationState(
                    false,
                    if (isResting) {
                        0
                    } else {
                        repetitionCount.toInt()
                    },
                    completeAnimation = completeAnimation
                )
            )
        }
    }

    /**
     * The zeroed state is posted first, but the paused state from pauseExercise follows it. The
     * pause has to come before the start, because startExercise does nothing while a timer is
     * active. Starting from 0 resets the counters and plays the start sound.
     */
    fun onReplayClick() {
        changeAnimationHalfWay = false
        analytics.workoutReplay(getExerciseType())
        repetitionCount = 0.0
        _animationFlipState.postValue(false)
        val uiState = UiState.ExerciseState(
            showAlternativeButton(),
            repetitionCount,
            getExerciseType().numReps,
            false,
            getExerciseType(),
            sequenceStep > 0,
            changeAnimationHalfWay,
            null,
            null,
            false,
            null,
            true,
            0,
            0
        )
        _uiState.postValue(uiState)
        pauseExercise()
        startExercise()
    }

    /**
     * Analytics records the action by what the timer was doing before the tap. A paused intro
     * resumes from the seconds left, and pausing an exercise floors the count: 4.6 becomes 4.0.
     */
    fun onPlayPauseClick() {
        if (isActive) {
            analytics.workoutPause(getExerciseType())
        } else {
            analytics.workoutPlay(getExerciseType())
        }

        when (displayState) {
            DisplayState.INTRO -> {
                if (isActive) {
                    stopCountDownTimer()
                } else {
                    startCountDownOrRestTimer(countDownTimer)
                }
            }
            DisplayState.EXERCISE -> {
                if (isActive) {
                    repetitionCount = floor(repetitionCount)
                    pauseExercise()
                } else if (isResting) {
                    // A paused rest goes on with the seconds that remained.
                    startCountDownOrRestTimer(countDownTimer, true)
                } else {
                    startExercise(repetitionCount)
                }
            }
        }
    }

    /**
     * Called when a countdown or an exercise finishes. From INTRO it starts the exercise fresh.
     * From EXERCISE it moves back to INTRO and advances the step, unless isInterval is true, which
     * keeps the same step.
     */
    private fun nextSequenceItem(isInterval: Boolean = false) {
        changeAnimationHalfWay = false

        if (displayState == DisplayState.INTRO) {
            displayState = DisplayState.EXERCISE
            startExercise()
        } else { // returning from exercise state; move to next item or we're finished
            _tipsState.postValue(TipsState.HideTips)
            displayState = DisplayState.INTRO

            if (!isInterval) {
                sequenceStep++
            }

            // Moving past the last step finishes the workout instead of posting another intro.
            if (sequenceStep >= sequenceList.size) {
                onAllComplete()
            } else {
                // go to the next item
                _animationFlipState.postValue(false)

                with(getExerciseType()) {
                    _animationResource.postValue(
                        AnimationData(
                            staticImageRes,
                            lottieRes,
                            restLottieRes,
                            gravity
                        )
                    )

                    // Tutorial sessions show the instructions and wait, instead of starting the
                    // countdown.
                    if (isTutorial()) {
                        _instructionState.postValue(
                            InstructionState(
                                true,
                                this,
                                true,
                                false,
                                showOnboardingButton = workoutType == WorkoutType.NASAL
                            )
                        )
                    } else {
                        startCountDownOrRestTimer()
                    }
                }
            }
        }
    }

    /**
     * Stores one award, or two for DOUBLE. A finished tutorial switches the saved choice to
     * STANDARD, and the nasal flag is set after the navigation request.
     */
    private fun onAllComplete() {
        val awards = if (workoutType == WorkoutType.DOUBLE) {
            DOUBLE_AWARDED
        } else {
            DEFAULT_COUNT
        }

        appSettings.pendingWorkoutAwards = awards

        if (WorkoutType.fromIndex(appSettings.selectedWorkout) == WorkoutType.TUTORIAL) {
            appSettings.selectedWorkout = WorkoutType.STANDARD.index
        }

        analytics.workoutComplete(workoutType)
        navigationRequest.postValue(NavigationRequest.WorkoutComplete)

        if (workoutType == WorkoutType.NASAL) {
            appSettings.nasalExerciseComplete = true
        }
    }

    fun instructionsToolbarOnboardingButtonClicked() {
        navigationRequest.postValue(NavigationRequest.NasalOnboarding)
    }

    /**
     * Stops whichever timer runs, then either shows the next step's intro or, on the last step,
     * finishes the workout.
     */
    fun onFastForwardClick() {
        analytics.workoutFastForward(getExerciseType())

        when (displayState) {
            DisplayState.INTRO -> stopCountDownTimer()
            DisplayState.EXERCISE -> pauseExercise()
        }

        _tipsState.postValue(TipsState.HideTips)

        if (sequenceStep < sequenceList.size - 1) {
            displayState = DisplayState.INTRO
            sequenceStep++

            with(getExerciseType()) {
                _animationFlipState.postValue(false)
                _animationResource.postValue(
                    AnimationData(
                        staticImageRes,
                        lottieRes,
                        restLottieRes,
                        gravity
                    )
                )

                if (isTutorial()) {
                    _instructionState.postValue(
                        InstructionState(true, this, true, false, workoutType == WorkoutType.NASAL)
                    )
                } else {
                    startCountDownOrRestTimer()
                }
            }
        } else {
            onAllComplete()
        }
    }

    /**
     * Picture-in-picture always turns the tutorial off, because instructions are not shown there.
     */
    private fun isTutorial() =
        (workoutType == WorkoutType.TUTORIAL || (workoutType == WorkoutType.NASAL && !nasalExerciseComplete) || forceTutorial) && !inPip

    /**
     * On step 0 it restarts that step's countdown. Otherwise it steps back one and resets the
     * flip. Either way it ends in the intro countdown.
     */
    fun onRewindClick() {
        analytics.workoutRewind(getExerciseType())

        when (displayState) {
            DisplayState.INTRO -> stopCountDownTimer()
            DisplayState.EXERCISE -> pauseExercise()
        }

        _tipsState.postValue(TipsState.HideTips)

        displayState = DisplayState.INTRO
        if (sequenceStep > 0) {
            sequenceStep--
            _animationFlipState.postValue(false)

            with(getExerciseType()) {
                _animationResource.postValue(
                    AnimationData(
                        staticImageRes,
                        lottieRes,
                        restLottieRes,
                        gravity
                    )
                )
            }
        }

        startCountDownOrRestTimer()
    }

    /**
     * Abort analytics is logged first. Open instructions are dismissed as if Continue was tapped.
     * System back in the middle of the workout rewinds one step. Otherwise the user goes home.
     */
    fun onBackPressed(isUpButton: Boolean) {
        analytics.workoutAborted(workoutType)

        // if user is on Instruction Screen
        if (instructionState.value?.show == true) {
            onInstructionsContinueClicked()

        } else if (!isUpButton && sequenceStep != 0) {
            onRewindClick()

        } else {
            navigationRequest.postValue(NavigationRequest.HomeScreen)
        }

    }

    /**
     * Shows the instructions as non-tutorial help and pauses. The exercise count is floored, so
     * continuing restarts the current repetition.
     */
    fun onHelpClick() {
        analytics.workoutHelpPressed(getExerciseType())

        _instructionState.postValue(
            InstructionState(true, getExerciseType(), false, true, showOnboardingButton = workoutType == WorkoutType.NASAL)
        )

        when (displayState) {
            DisplayState.INTRO -> stopCountDownTimer()
            DisplayState.EXERCISE -> {
                repetitionCount = floor(repetitionCount)
                pauseExercise()
            }
        }
    }

    /**
     * Toggles between the step's listed exercise and its alternative, then restarts that step's
     * intro. The stop is needed because the start does nothing while active, and it also ends a
     * running exercise timer, since all phases share intervalTimer.
     */
    fun onAlternativeExerciseClick() {
        displayState = DisplayState.INTRO
        repetitionCount = 0.0
        _tipsState.postValue(TipsState.HideTips)
        alternativeList[sequenceStep] = !alternativeList[sequenceStep]

        _animationFlipState.postValue(false)
        _animationResource.postValue(
            AnimationData(
                getExerciseType().staticImageRes,
                getExerciseType().lottieRes,
                getExerciseType().restLottieRes,
                getExerciseType().gravity
            )
        )

        stopCountDownTimer()
        startCountDownOrRestTimer()
    }

    /**
     * The two breathing exercises with warnings put up a dialog instead of starting. All others
     * hide the instructions and start at once.
     */
    private fun showDialogOrStartExerciseOrIntro(animate: Boolean){
        when(getExerciseType()){
            ExerciseType.ALT_NOSTRIL_BREATHS -> showExerciseWarningDialog.value = WarningDialogState.AltNostrilBreathsWarningDialog
            ExerciseType.BUTEYKO_BREATH_HOLD -> showExerciseWarningDialog.value = WarningDialogState.ButeykoWarningDialog
            else -> startExerciseOrIntro(animate)
        }
    }

    fun onInstructionsContinueClicked() {
        showDialogOrStartExerciseOrIntro(animate = true)
    }

    /**
     * Entering picture-in-picture while instructions are open dismisses them and starts, because
     * they cannot be used there.
     */
    fun isInPictureInPictureMode(inPip: Boolean) {
        this.inPip = inPip
        if (inPip && instructionState.value?.show == true) {
            startExerciseOrIntro(true)
        }
    }

    /**
     * Hides the instructions, then resumes the current phase: the intro countdown, or the exercise
     * from its current count.
     */
    fun startExerciseOrIntro(animate: Boolean = true) {
        _instructionState.postValue(
            InstructionState(
                false,
                getExerciseType(),
                false,
                animate,
                showOnboardingButton = workoutType == WorkoutType.NASAL
            )
        )

        when (displayState) {
            DisplayState.INTRO -> startCountDownOrRestTimer()
            DisplayState.EXERCISE -> startExercise(repetitionCount)
        }
    }

    fun onInstructionsStartClicked() {
        showDialogOrStartExerciseOrIntro(animate = false)
    }

    /**
     * true ends a rest early and resumes the exercise from its count. false starts a rest only
     * when nothing runs, counts it, and switches to the looping rest animation.
     */
    fun messageTextClicked(isRest: Boolean) {
        if (isRest) {
            stopCountDownTimer()
            startExercise(repetitionCount)
        } else if (!isActive) {
            restCount++
            isResting = true
            startCountDownOrRestTimer(REST_COUNTDOWN_SECONDS.toDouble(), true)
            _animationState.postValue(AnimationState(false, 0, showRestAnimation = true, repeat = true))
        }
    }

    /**
     * The seconds are truncated first, so 44.9 counts as 44 and is below the threshold.
     */
    internal fun skipEnabled(fullCountDownTime: Int) = fullCountDownTime < 45

    /**
     * show controls visibility. isTutorial and animate change how the instruction screen appears,
     * and onBackPressed reads show to decide what Back does.
     */
    data class InstructionState(
        val show: Boolean,
        val exerciseType: ExerciseType,
        val isTutorial: Boolean,
        val animate: Boolean,
        val showOnboardingButton: Boolean = false
    )

    /**
     * Resources for one exercise, posted whenever the step or its alternative changes.
     */
    data class AnimationData(
        val staticImage: Int?,
        @RawRes
        val lottieAnimation: Int,
        @RawRes
        val restLottieAnimation: Int?,
        val gravity: Int
    )

    /**
     * progress is a percent or a repetition index, depending on the caller. completeAnimation is
     * set only for Buteyko holds, and showRestAnimation only when a rest starts.
     */
    data class AnimationState(
        val animating: Boolean,
        val progress: Int,
        val showRestAnimation: Boolean = false,
        val completeAnimation: Boolean = false,
        val repeat: Boolean = true
    )

    sealed class WarningDialogState {
        object AltNostrilBreathsWarningDialog : WarningDialogState()
        object ButeykoWarningDialog : WarningDialogState()
    }

    /**
     * The single screen state, so only one of up-next, rest or exercise is shown at a time.
     */
    sealed class UiState {
        data class UpNextState(
            val showAlternativeButton: Boolean,
            val showGetReady: Boolean,
            val exerciseNumber: Int,
            val totalExercises: Int,
            val currentCount: Double,
            val isPaused: Boolean,
            val exerciseType: ExerciseType,
            val enableRewindButton: Boolean,
            val pipProgress: Int = 0
        ) : UiState()

        data class RestState(
            val isPremium: Boolean,
            val showGetReady: Boolean,
            val exerciseNumber: Int,
            val totalExercises: Int,
            val currentCount: Double,
            val showSkip: Boolean,
            val setOnClick: Boolean = false,
            val isPaused: Boolean,
            val exerciseType: ExerciseType,
            val enableRewindButton: Boolean,
            val enablePauseButton: Boolean = true,
            val pipProgress: Int = 0
        ) : UiState()

        data class ExerciseState(
            val showAlternativeButton: Boolean,
            val currentCount: Double,
            val maxCount: Int,
            val isPaused: Boolean,
            val exerciseType: ExerciseType,
            val enableRewindButton: Boolean,
            val changeAnimationHalfWay: Boolean,
            val countToShow: Int? = null,
            val messageToShow: Int? = null,
            val setOnClick: Boolean = false,
            val action: Int? = null,
            val enablePauseButton: Boolean = true,
            val fillProgress: Int = 0,
            val pipProgress: Int = 0
        ) : UiState()
    }

    /**
     * HideTips is a single object, which lets updateTips compare against it with equality.
     */
    sealed class TipsState {
        object HideTips : TipsState()
        data class ShowTip(val tipText: String) : TipsState()
    }

    /**
     * ChangeHalfWay and SwapSides are plain classes, so each post is a distinct value even for the
     * same exercise.
     */
    sealed class UiEvent {
        object FadeInAnimationBlocker : UiEvent()
        class ChangeHalfWay(val exerciseType: ExerciseType) : UiEvent()
        class SwapSides(val exerciseType: ExerciseType) : UiEvent()
        object ChangeHalfWayOrSwapComplete : UiEvent()
    }
}
