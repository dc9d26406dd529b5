/*
 * Hosts an exercise session: it renders the view model's LiveData states (exercise, rest, up next,
 * tips, instructions, animations) into one layout and sends button presses back to the view model.
 * It sizes the animation area from the screen width and makes the rest of the screen a bottom
 * sheet whose content panel follows the drag. On Android S and later it keeps picture-in-picture
 * parameters up to date. Those parameters carry three broadcast actions that ExercisePipReceiver
 * turns into ExerciseController actions, and the layout switches between its full and PiP forms
 * when that mode changes.
 */
package com.lanvolio.snoregym.ui.excercises

import android.animation.ValueAnimator
import android.app.Activity
import android.app.PendingIntent
import android.app.PictureInPictureParams
import android.app.RemoteAction
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.drawable.Icon
import android.os.Build
import android.os.Bundle
import android.util.Rational
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.lifecycle.Observer
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.jem.easyreveal.RevealLayout
import com.lanvolio.snoregym.R
import com.lanvolio.snoregym.databinding.ActivityExerciseBinding
import com.lanvolio.snoregym.extensions.actionBarHeight
import com.lanvolio.snoregym.extensions.dp
import com.lanvolio.snoregym.extensions.px
import com.lanvolio.snoregym.extensions.screenSize
import com.lanvolio.snoregym.extensions.setHeight
import com.lanvolio.snoregym.extensions.setWidthAndHeight
import com.lanvolio.snoregym.framework.SnoreGymBaseActivity
import com.lanvolio.snoregym.model.ANIMATION_HEIGHT_TO_WIDTH_RATIO
import com.lanvolio.snoregym.model.ExerciseType
import com.lanvolio.snoregym.model.INTRO_COUNTDOWN_SECONDS
import com.lanvolio.snoregym.model.InstructionString
import com.lanvolio.snoregym.model.REST_COUNTDOWN_SECONDS
import com.lanvolio.snoregym.notification.NOTIFICATION_REMINDER_ID
import com.lanvolio.snoregym.ui.customview.CounterView
import com.lanvolio.snoregym.ui.dialog.ExerciseWarningDialog
import com.lanvolio.snoregym.ui.util.DisplayUtils
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Locale

/**
 * Content height in dp below which configureUi shrinks the animation to make room, and below which
 * the image width becomes WRAP_CONTENT.
 */
private const val MIN_CONTENT_HEIGHT_DP_WITH_TIP_BAR = 280

/**
 * Coordinates the progression of exercise sessions whilst handling picture-in-picture and background events around this.
 */
class ExerciseActivity : SnoreGymBaseActivity() {
    private lateinit var binding: ActivityExerciseBinding

    private val viewModel: ExerciseViewModel by viewModel()
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<View>

    /**
     * Pixel height of the animation views: screen width × ANIMATION_HEIGHT_TO_WIDTH_RATIO, minus
     * any shortfall taken off in configureUi.
     */
    private var imageHeight = 0
    /**
     * Collapsed content-panel height in pixels: sheet peek height minus 48 px. It stays 0 until
     * layout has been measured.
     */
    private var baseContentHeight = 0
    private var baseContentHeightDp = 0

    /**
     * Height of upNext when the tip bar first opens. 0 means it has not been captured yet, and the
     * tip animations leave upNext alone while it is 0.
     */
    private var initialHeightOfUpNext = 0
    /**
     * Set only in setExerciseState. animateChange and onChangeHalfWayOrSwapComplete read it, so an
     * ExerciseState must be shown before either runs.
     */
    private lateinit var currentCounterView: CounterView

    companion object {
        /**
         * Full tip-bar height in pixels, used as the end point of both tip-bar animations.
         */
        private val TIPS_HEIGHT = 72.px

        /**
         * Child indices of counterViewFlipper; they must match the order of its children in the
         * layout.
         */
        private const val SEGMENTED_COUNTER_VIEW = 0
        private const val COUNT_DOWN_VIEW = 1
        private const val COUNT_UP_VIEW = 2

        fun createIntent(activity: Activity): Intent = Intent(activity, ExerciseActivity::class.java)

        /**
         * The extra and the action checked by ExercisePipReceiver.
         */
        const val EXTRA_CONTROL_TYPE = "control_type"

        const val ACTION_EXERCISE_CONTROL = "exercise_control"

        /**
         * Every PendingIntent built in createRemoteAction gets its own request code. Extras are
         * not part of PendingIntent matching, so with a shared code FLAG_UPDATE_CURRENT would
         * merge the intents and overwrite one action's control type.
         */
        const val CONTROL_TYPE_START_OR_PAUSE = 1
        const val REQUEST_START_OR_PAUSE = 2
        const val CONTROL_TYPE_REWIND = 3
        const val REQUEST_REWIND = 4

        const val CONTROL_TYPE_FAST_FORWARD = 5
        const val REQUEST_FAST_FORWARD = 6
        const val CONTROL_TYPE_REST = 7
        const val REQUEST_REST = 8
        const val CONTROL_TYPE_RESTING = 9
        const val REQUEST_RESTING = 10
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityExerciseBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Keeps the display awake for as long as this window is shown.
        window.addFlags(FLAG_KEEP_SCREEN_ON)

        observeNavigationRequest(viewModel)
        // The view model is registered as a lifecycle observer, so it receives this activity's
        // lifecycle events.
        lifecycle.addObserver(viewModel)

        // Installs the initial play/rewind/forward actions and auto-enter before any state
        // arrives.
        updatePictureInPictureParams(false)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        viewModel.onNewIntent()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Runs here rather than in onCreate; the branch in configureUi reads root height if the
        // image is already laid out and otherwise waits for a layout pass. Observers are attached
        // after configureUi so the first state finds bottomSheetBehavior and the heights set.
        configureUi()
        configureViewModelObservers()
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        // Remove any notification that may be displaying
        NotificationManagerCompat.from(this).cancel(NOTIFICATION_REMINDER_ID)
    }

    override fun onStop() {
        super.onStop()
        // Tells the view model the screen is no longer visible, including when the app goes to the
        // background.
        viewModel.onScreenStopped()
    }

    override fun onUserLeaveHint() {
        // Enters PiP by hand when the user leaves; on S and later the params already allow
        // auto-enter.
        if (isPipAllowed()) {
            enterPictureInPictureMode()
        }
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        viewModel.isInPictureInPictureMode(isInPictureInPictureMode)
        // In PiP the toolbar and sheet are hidden and the animation fills the width, with its
        // height from getPipHeightRequired. On return the image gets its earlier height back, with
        // WRAP_CONTENT width when the content panel is below the threshold, as configureUi does.
        if (isInPictureInPictureMode) {
            binding.toolbar.visibility = GONE
            binding.bottomSheetPanel.visibility = GONE
            binding.pipLayout.visibility = VISIBLE
            changeAnimatedHeight(ViewGroup.LayoutParams.MATCH_PARENT, getPipHeightRequired(newConfig))
        } else {
            binding.toolbar.visibility = VISIBLE
            binding.bottomSheetPanel.visibility = VISIBLE
            binding.pipLayout.visibility = GONE
            if (baseContentHeightDp < MIN_CONTENT_HEIGHT_DP_WITH_TIP_BAR) {
                changeAnimatedHeight(ViewGroup.LayoutParams.WRAP_CONTENT, imageHeight)
            } else {
                changeAnimatedHeight(ViewGroup.LayoutParams.MATCH_PARENT, imageHeight)
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // PiP window resizes arrive as configuration changes, so the animation height is
        // recomputed here whenever the activity is in PiP.
        viewModel.isInPictureInPictureMode(isInPictureInPictureMode)

        if (isInPictureInPictureMode) {
            changeAnimatedHeight(ViewGroup.LayoutParams.MATCH_PARENT, getPipHeightRequired(newConfig))
        }
    }

    /**
     * Screen height converted from dp to px, minus pip_layout_height (getDimension returns
     * pixels). For example, 200 dp at density 2 is 400 px; take away a 100 px dimension and 300
     * remains.
     */
    private fun getPipHeightRequired(newConfig: Configuration): Int =
        (
            DisplayUtils.dpToPx(
                this,
                newConfig.screenHeightDp,
            ) - resources.getDimension(
                R.dimen.pip_layout_height,
            ).toInt()
        )

    /**
     * Keeps the animation, rest animation, blocker and reveal layout the same size. The swap line
     * only gets the height, because its x is moved during the reveal.
     */
    private fun changeAnimatedHeight(widthPixels: Int, heightPixels: Int) {
        with(binding) {
            animatedImage.setWidthAndHeight(widthPixels, heightPixels)
            restAnimatedImage.setWidthAndHeight(widthPixels, heightPixels)
            animBlocker.setWidthAndHeight(widthPixels, heightPixels)
            viewSwapLine.setHeight(heightPixels)
            revealLayout.setWidthAndHeight(widthPixels, heightPixels)
        }
    }

    /**
     * Returns null and sets nothing when PiP is not allowed. The middle action is chosen by
     * priority. resting gives play with the resting control. If not resting, goToRest gives play
     * with the rest control. Otherwise started gives pause and not started gives play, both with
     * the start/pause control. Each call replaces the whole params, so the last call wins.
     */
    private fun updatePictureInPictureParams(
        started: Boolean,
        goToRest: Boolean = false,
        resting: Boolean = false,
    ): PictureInPictureParams? {
        if (isPipAllowed()) {
            val pictureInPictureParams = PictureInPictureParams.Builder()
                .setActions(
                    listOf(
                        createRemoteAction(
                            R.drawable.ic_rewind,
                            R.string.BACKWARD,
                            REQUEST_REWIND,
                            CONTROL_TYPE_REWIND,
                        ),
                        if (resting) {
                            createRemoteAction(
                                R.drawable.ic_play,
                                R.string.PLAY,
                                REQUEST_RESTING,
                                CONTROL_TYPE_RESTING,
                            )
                        } else {
                            if (goToRest) {
                                createRemoteAction(
                                    R.drawable.ic_play,
                                    R.string.PLAY,
                                    REQUEST_REST,
                                    CONTROL_TYPE_REST,
                                )
                            } else {
                                if (started) {
                                    createRemoteAction(
                                        R.drawable.ic_pause_selector,
                                        R.string.PAUSE,
                                        REQUEST_START_OR_PAUSE,
                                        CONTROL_TYPE_START_OR_PAUSE,
                                    )
                                } else {
                                    createRemoteAction(
                                        R.drawable.ic_play,
                                        R.string.PLAY,
                                        REQUEST_START_OR_PAUSE,
                                        CONTROL_TYPE_START_OR_PAUSE,
                                    )
                                }
                            }
                        },
                        createRemoteAction(
                            R.drawable.ic_fastforward,
                            R.string.FORWARD,
                            REQUEST_FAST_FORWARD,
                            CONTROL_TYPE_FAST_FORWARD,
                        ),
                    ),
                )
                .setAspectRatio(Rational(4, 3))
                .setAutoEnterEnabled(true)
                .setSeamlessResizeEnabled(true)
                .build()
            setPictureInPictureParams(pictureInPictureParams)
            return pictureInPictureParams
        }

        return null
    }

    private fun createRemoteAction(
        @DrawableRes iconRes: Int,
        @StringRes titleRes: Int,
        requestCode: Int,
        controlType: Int,
    ): RemoteAction {
        // The title string is used as both the title and the content description. The broadcast is
        // explicit to ExercisePipReceiver, and FLAG_IMMUTABLE is needed for PendingIntents on
        // Android S and later.
        return RemoteAction(
            Icon.createWithResource(this, iconRes),
            getString(titleRes),
            getString(titleRes),
            PendingIntent.getBroadcast(
                this,
                requestCode,
                Intent(this, ExercisePipReceiver::class.java).apply {
                    action = ACTION_EXERCISE_CONTROL
                    putExtra(EXTRA_CONTROL_TYPE, controlType)
                },
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
            ),
        )
    }

    private fun configureViewModelObservers() {
        with(binding) {
            // Every observer is bound to this activity's lifecycle, so updates stop while it is
            // not started.
            viewModel.uiState.observe(
                this@ExerciseActivity,
            ) { uiState ->
                setUiState(uiState)
            }

            viewModel.animationState.observe(
                this@ExerciseActivity,
            ) { animationState ->
                setAnimating(
                    animationState.animating,
                    animationState.progress,
                    animationState.showRestAnimation,
                    animationState.completeAnimation,
                    animationState.repeat,
                )
            }

            viewModel.animationResource.observe(
                this@ExerciseActivity,
            ) { animationResource ->
                animationResource.staticImage?.let { resource -> animatedImage.setImageResource(resource) }

                (animatedImage.layoutParams as FrameLayout.LayoutParams).apply {
                    gravity = animationResource.gravity
                    animatedImage.layoutParams = this
                }

                animatedImage.setAnimation(animationResource.lottieAnimation)
                animationResource.restLottieAnimation?.let { resource -> restAnimatedImage.setAnimation(resource) }
                animatedImage.setFrame(0)
            }

            viewModel.instructionState.observe(
                this@ExerciseActivity,
            ) { instructionsState ->
                setInstructionsState(instructionsState)
            }

            viewModel.uiEvent.observe(
                this@ExerciseActivity,
            ) { event ->
                when (event) {
                    is ExerciseViewModel.UiEvent.FadeInAnimationBlocker -> fadeInAnimationBlocker()
                    is ExerciseViewModel.UiEvent.SwapSides -> swapSides(event.exerciseType)
                    is ExerciseViewModel.UiEvent.ChangeHalfWay -> changeHalfWay(event.exerciseType)
                    is ExerciseViewModel.UiEvent.ChangeHalfWayOrSwapComplete -> onChangeHalfWayOrSwapComplete()
                }
            }

            viewModel.animationFlipState.observe(
                this@ExerciseActivity,
            ) { flipped ->
                animatedImage.scaleX = if (flipped) -1f else 1f
            }

            viewModel.tipsState.observe(this@ExerciseActivity) { tipstate ->
                when (tipstate) {
                    is ExerciseViewModel.TipsState.ShowTip -> {
                        tipText.setText(tipstate.tipText)
                        // The height checks stop the animation from restarting when the same tip
                        // state is posted again, which CountDownTask does on every tick of a
                        // matching second.
                        if (tipBar.height == 0) showTipBar()
                    }

                    is ExerciseViewModel.TipsState.HideTips -> {
                        if (tipBar.height > 0) hideTipBar()
                    }
                }
            }

            viewModel.showExerciseWarningDialog.observe(
                this@ExerciseActivity,
            ) { warningState ->
                val string = when (warningState) {
                    is ExerciseViewModel.WarningDialogState.ButeykoWarningDialog ->
                        getString(R.string.BREATH_HOLD_DISCLAIMER)

                    else ->
                        getString(R.string.ALTERNATE_NOSTRIL_BREATHS_DISCLAIMER_1)
                }
                ExerciseWarningDialog.createDialog(string).show(supportFragmentManager, ExerciseWarningDialog.TAG)
                supportFragmentManager.setFragmentResultListener(
                    ExerciseWarningDialog.KEY_ALT_DIALOG_OK,
                    this@ExerciseActivity,
                ) { _, _ ->
                    viewModel.startExerciseOrIntro()
                }
            }
        }
    }

    /**
     * Grows the tip bar from 0 to TIPS_HEIGHT over 300 ms while shrinking upNext in proportion. At
     * value v, upNext is initial − initial/TIPS_HEIGHT × v; with an initial height of 200 and v at
     * half of TIPS_HEIGHT, that gives 100, and at the full value it gives 0.
     */
    private fun showTipBar() {
        with(binding) {
            ValueAnimator.ofInt(0, TIPS_HEIGHT).setDuration(300).apply {
                // Captured only once, so later openings scale from the first measured height.
                if (initialHeightOfUpNext == 0) initialHeightOfUpNext = upNext.height

                addUpdateListener { animation ->
                    tipBar.layoutParams.height = animation.animatedValue as Int
                    tipBar.requestLayout()
                    if (initialHeightOfUpNext > 0) {
                        upNext.layoutParams.height =
                            (
                                initialHeightOfUpNext - (
                                    initialHeightOfUpNext.toFloat() / TIPS_HEIGHT.toFloat() * (
                                        animation.animatedValue as Int
                                        )
                                    ).toInt()
                            )
                        upNext.requestLayout()
                    }
                }
                start()
            }
        }
    }

    /**
     * The reverse of showTipBar: the bar shrinks to 0 and upNext grows back to
     * initialHeightOfUpNext. Auto-size is turned off on the tip text first.
     */
    private fun hideTipBar() {
        with(binding) {
            TextViewCompat.setAutoSizeTextTypeWithDefaults(tipText, TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE)

            ValueAnimator.ofInt(TIPS_HEIGHT, 0).setDuration(300).apply {
                addUpdateListener { animation ->
                    tipBar.layoutParams.height = animation.animatedValue as Int
                    tipBar.requestLayout()
                    if (initialHeightOfUpNext > 0) {
                        val heightOfUpNext = (
                            initialHeightOfUpNext - (
                                initialHeightOfUpNext.toFloat() / TIPS_HEIGHT.toFloat() *
                                    (animation.animatedValue as Int)
                                ).toInt()
                            )
                        upNext.layoutParams.height = heightOfUpNext
                        upNext.requestLayout()
                    }
                }
                start()
            }
        }
    }

    override fun onBackPressed() {
        // false marks the system back action; the toolbar back button passes true.
        viewModel.onBackPressed(false)
    }

    private fun configureUi() {
        with(binding) {
            backButton.setOnClickListener {
                viewModel.onBackPressed(true)
            }

            helpButton.setOnClickListener {
                viewModel.onHelpClick()
            }

            alternativeButton.setOnClickListener {
                viewModel.onAlternativeExerciseClick()
            }

            rewindButton.setOnClickListener {
                viewModel.onRewindClick()
            }

            replayButton.setOnClickListener {
                viewModel.onReplayClick()
            }

            playPauseButton.setOnClickListener {
                viewModel.onPlayPauseClick()
            }

            fastForwardButton.setOnClickListener {
                viewModel.onFastForwardClick()
            }

            instructionsToolbarOnboardingButton.setOnClickListener {
                viewModel.instructionsToolbarOnboardingButtonClicked()
            }

            bottomSheetBehavior = BottomSheetBehavior.from(binding.bottomSheetPanel)
            // First pass: the animation height is the screen width ×
            // ANIMATION_HEIGHT_TO_WIDTH_RATIO.
            imageHeight = (screenSize().x * ANIMATION_HEIGHT_TO_WIDTH_RATIO).toInt()
            changeAnimatedHeight(ViewGroup.LayoutParams.MATCH_PARENT, imageHeight)

            if (animatedImage.isLaidOut && !animatedImage.isLayoutRequested) {
                // if the view has been laid out then we can calculate the panel heights immediately
                bottomSheetBehavior.peekHeight = root.height - actionBarHeight() - imageHeight
                baseContentHeight = bottomSheetBehavior.peekHeight - 48.px
                baseContentHeightDp = baseContentHeight.dp
                // Continuing the example, 246 dp is short of 280, so amountShort = 560 − 492 = 68.
                // The image drops to 1032 px and the peek grows to 656.
                if (baseContentHeightDp < MIN_CONTENT_HEIGHT_DP_WITH_TIP_BAR) {
                    val amountShort = MIN_CONTENT_HEIGHT_DP_WITH_TIP_BAR.px - baseContentHeight
                    imageHeight -= amountShort
                    changeAnimatedHeight(ViewGroup.LayoutParams.WRAP_CONTENT, imageHeight)
                    bottomSheetBehavior.peekHeight = root.height - actionBarHeight() - imageHeight
                }

                // Expanding gives the content panel the full height below the action bar minus 48
                // px and opens the sheet; collapsing returns it to baseContentHeight.
                viewModel.expanded.observe(
                    this@ExerciseActivity,
                    Observer { expanded ->
                        val height = binding.root.height - actionBarHeight()
                        if (expanded) {
                            binding.contentPanel.setHeight(height - 48.px)
                            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                        } else {
                            binding.contentPanel.setHeight(baseContentHeight)
                        }
                    },
                )

                bottomSheetBehavior.setBottomSheetCallback(
                    object : BottomSheetBehavior.BottomSheetCallback() {
                        override fun onSlide(bottomSheet: View, slideOffset: Float) {
                            // The panel grows linearly with the drag: a sheet of 1600 with a 656
                            // peek at offset 0.5 adds 472 px.
                            val addition = (bottomSheet.height - bottomSheetBehavior.peekHeight) * slideOffset
                            binding.contentPanel.setHeight(baseContentHeight + addition.toInt())
                        }

                        override fun onStateChanged(bottomSheet: View, newState: Int) {
                            // Only settled expanded and collapsed states are reported; dragging,
                            // settling and other states are ignored.
                            when (newState) {
                                BottomSheetBehavior.STATE_EXPANDED -> {
                                    viewModel.onViewExpandStateChanged(true)
                                }

                                BottomSheetBehavior.STATE_COLLAPSED -> {
                                    viewModel.onViewExpandStateChanged(false)
                                }

                                else -> { /* DO NOTHING */ }
                            }
                        }
                    },
                )
            } else {
                // if not, then we can use a listener to wait for the layout to finish and calculate them then
                animatedImage.addOnLayoutChangeListener(
                    object : View.OnLayoutChangeListener {
                        override fun onLayoutChange(
                            v: View,
                            left: Int,
                            top: Int,
                            right: Int,
                            bottom: Int,
                            oldLeft: Int,
                            oldTop: Int,
                            oldRight: Int,
                            oldBottom: Int,
                        ) {
                            // Removed at the first layout change so the sizing below runs once; it
                            // repeats the immediate branch's calculation.
                            v.removeOnLayoutChangeListener(this)
                            bottomSheetBehavior.peekHeight =
                                binding.root.height - actionBarHeight() - imageHeight

                            baseContentHeight = bottomSheetBehavior.peekHeight - 48.px
                            baseContentHeightDp = baseContentHeight.dp
                            if (baseContentHeightDp < MIN_CONTENT_HEIGHT_DP_WITH_TIP_BAR) {
                                val amountShort = MIN_CONTENT_HEIGHT_DP_WITH_TIP_BAR.px - baseContentHeight
                                imageHeight -= amountShort
                                changeAnimatedHeight(ViewGroup.LayoutParams.WRAP_CONTENT, imageHeight)
                                bottomSheetBehavior.peekHeight =
                                    root.height - actionBarHeight() - imageHeight
                            }

                            viewModel.expanded.observe(
                                this@ExerciseActivity,
                                Observer { expanded ->
                                    val height = binding.root.height - actionBarHeight()
                                    if (expanded) {
                                        binding.contentPanel.setHeight(height - 48.px)
                                        bottomSheetBehavior.state =
                                            BottomSheetBehavior.STATE_EXPANDED
                                    } else {
                                        binding.contentPanel.setHeight(baseContentHeight)
                                    }
                                },
                            )

                            bottomSheetBehavior.setBottomSheetCallback(
                                object :
                                    BottomSheetBehavior.BottomSheetCallback() {
                                    override fun onSlide(bottomSheet: View, slideOffset: Float) {
                                        val addition =
                                            (bottomSheet.height - bottomSheetBehavior.peekHeight) *
                                                slideOffset
                                        binding.contentPanel.setHeight(
                                            baseContentHeight +
                                                addition.toInt(),
                                        )
                                    }

                                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                                        when (newState) {
                                            BottomSheetBehavior.STATE_EXPANDED -> {
                                                viewModel.onViewExpandStateChanged(true)
                                            }

                                            BottomSheetBehavior.STATE_COLLAPSED -> {
                                                viewModel.onViewExpandStateChanged(false)
                                            }

                                            else -> { /* DO NOTHING */ }
                                        }
                                    }
                                },
                            )
                        }
                    },
                )
            }
        }
    }

    private fun setUiState(uiState: ExerciseViewModel.UiState) {
        when (uiState) {
            is ExerciseViewModel.UiState.ExerciseState -> setExerciseState(uiState)
            is ExerciseViewModel.UiState.RestState -> setRestState(uiState)
            is ExerciseViewModel.UiState.UpNextState -> setUpNextState(uiState)
        }
    }

    /**
     * Below 320 dp upNext is removed to free space; otherwise it keeps its space while hidden.
     * Before layout baseContentHeight is 0, so this gives GONE.
     */
    private fun getUpNextHiddenVisibility(): Int = if (baseContentHeight.dp < 320) {
        View.GONE
    } else {
        View.INVISIBLE
    }

    /**
     * Renders a running or paused exercise. It picks the segmented counter or the count-up counter
     * from showSegments, stores it in currentCounterView for later reveal animations, and updates
     * PiP params so the middle action matches the pause state.
     */
    private fun setExerciseState(uiState: ExerciseViewModel.UiState.ExerciseState) {
        with(binding) {
            progressSubBar.visibility = if (uiState.fillProgress > 0) View.VISIBLE else View.GONE
            progressSubBar.progress = uiState.fillProgress
            pipUpNextText.visibility = GONE
            progressBar.setIndicatorColor(ContextCompat.getColor(this@ExerciseActivity, R.color.colorAccent))
            progressBar.progress = uiState.pipProgress
            updatePictureInPictureParams(!uiState.isPaused)
            setControlsVisibleState(true)
            upNext.visibility = getUpNextHiddenVisibility()
            rewindButton.isEnabled = uiState.enableRewindButton
            alternativeButton.visibility = if (uiState.showAlternativeButton) View.VISIBLE else View.GONE

            if (uiState.exerciseType.showSegments) {
                currentCounterView = counterView
                // The segment count is null when the exercise type has no segment list.
                counterView.explicitNumberOfSegments = uiState.exerciseType.segments?.size
            } else {
                currentCounterView = countUpView
            }
            currentCounterView.setProgress(uiState.fillProgress)
            currentCounterView.setMessageTextClick {
                if (uiState.setOnClick) {
                    viewModel.messageTextClicked(false)
                }
            }

            uiState.action?.let {
                // The action resource is upper-cased with Locale.ROOT so casing does not change
                // with the device language. When action is null, the sub-headings keep their old
                // text but become invisible.
                subHeading.text = getString(it).uppercase(Locale.ROOT)
                pipSubText.text = getString(it).uppercase(Locale.ROOT)
            }
            subHeading.visibility = if (uiState.action != null) View.VISIBLE else View.INVISIBLE
            pipSubText.visibility = if (uiState.action != null) View.VISIBLE else View.INVISIBLE

            if (uiState.isPaused && uiState.messageToShow != null) {
                pipText.text = getString(R.string.HOLD)
                // This replaces the params set above, so a pause with a message gives PiP a play
                // action that sends the rest control.
                updatePictureInPictureParams(false, true)
            }

            // The counter's return value becomes the PiP text.
            pipText.text = currentCounterView.setCurrentValue(
                uiState.currentCount,
                uiState.currentCount >= 1.0,
                uiState.countToShow,
                uiState.isPaused,
                uiState.messageToShow?.let { getString(it) },
            )

            heading.text = getString(uiState.exerciseType.exerciseNameRes)
            currentCounterView.max = uiState.maxCount

            currentCounterView.setPausedState(uiState.isPaused, uiState.messageToShow != null)
            playPauseButton.setImageResource(
                if (uiState.isPaused && uiState.enablePauseButton) {
                    R.drawable.ic_play
                } else {
                    R.drawable.ic_pause_selector
                },
            )
            playPauseButton.isEnabled = uiState.enablePauseButton
            // Undoes any blocker fade from fadeInAnimationBlocker, and full alpha undoes any
            // dimming.
            animBlocker.visibility = GONE
            animatedImage.alpha = 1.0f
            counterViewFlipper.displayedChild = if (uiState.exerciseType.showSegments) {
                SEGMENTED_COUNTER_VIEW
            } else {
                COUNT_UP_VIEW
            }
        }
    }

    private fun setRestState(uiState: ExerciseViewModel.UiState.RestState) {
        with(binding) {
            // PiP's middle action becomes play with the resting control. Transport buttons are
            // hidden for the whole rest, and the alternative button shows only for premium users.
            updatePictureInPictureParams(false, false, true)
            pipText.text = getString(R.string._1_MINUTE_REST)
            progressBar.setIndicatorColor(ContextCompat.getColor(this@ExerciseActivity, R.color.main_blue))
            progressBar.progress = uiState.pipProgress
            subHeading.text = getString(R.string._1_MINUTE_REST).uppercase(Locale.ROOT)
            subHeading.visibility = View.VISIBLE
            upNext.visibility = GONE
            alternativeButton.visibility = if (uiState.isPremium) View.VISIBLE else View.GONE
            setControlsVisibleState(false)
            countDownView.setMessageTextClick {
                if (uiState.setOnClick) {
                    viewModel.messageTextClicked(true)
                }
            }

            countDownView.setProgress(0)
            // With showSkip the counter also shows the tap-to-skip message. Its flag is true once
            // currentCount is at or below 59.
            if (uiState.showSkip) {
                countDownView.setCurrentValue(
                    uiState.currentCount,
                    uiState.currentCount <= 59.0,
                    null,
                    uiState.isPaused,
                    getString(R.string.TAP_TO_SKIP_REST),
                )
            } else {
                countDownView.setCurrentValue(uiState.currentCount, uiState.currentCount <= 59)
            }
            countDownView.setPausedState(uiState.isPaused)
            countDownView.max = REST_COUNTDOWN_SECONDS
            // Fills EXERCISE_X_OF_Y with the 1-based exercise number and the total.
            exerciseCount.text = String.format(
                getString(R.string.EXERCISE_X_OF_Y),
                uiState.exerciseNumber,
                uiState.totalExercises,
            )

            counterViewFlipper.displayedChild = COUNT_DOWN_VIEW
        }
    }

    /**
     * Exactly one of the two animation views is visible at a time.
     */
    private fun showRestAnimation(showRestAnimation: Boolean) {
        with(binding) {
            animatedImage.visibility = if (!showRestAnimation) View.VISIBLE else View.GONE
            restAnimatedImage.visibility = if (!showRestAnimation) View.GONE else View.VISIBLE
        }
    }

    /**
     * Renders the countdown before the next exercise, using the same count-down counter as rest
     * but with INTRO_COUNTDOWN_SECONDS as its maximum.
     */
    private fun setUpNextState(uiState: ExerciseViewModel.UiState.UpNextState) {
        with(binding) {
            pipSubText.visibility = GONE
            progressSubBar.visibility = GONE
            progressBar.setIndicatorColor(ContextCompat.getColor(this@ExerciseActivity, R.color.main_blue))
            progressBar.progress = uiState.pipProgress
            updatePictureInPictureParams(!uiState.isPaused)
            setControlsVisibleState(true)
            subHeading.visibility = View.INVISIBLE
            upNext.visibility = getUpNextHiddenVisibility()
            alternativeButton.visibility = if (uiState.showAlternativeButton) View.VISIBLE else View.GONE

            // The two-line "get ready" plus "up next" form is used only when upNext has room (not
            // GONE). Otherwise the heading itself shows the up-next text. PiP mirrors whichever
            // text carries the exercise name.
            if (uiState.showGetReady && upNext.visibility != View.GONE) {
                heading.text = String.format(getString(R.string.GET_READY))
                upNext.text = String.format(
                    getString(R.string.UP_NEXT),
                    getString(uiState.exerciseType.exerciseNameRes),
                )
                upNext.visibility = View.VISIBLE
                pipUpNextText.text = upNext.text
            } else {
                heading.text = String.format(
                    getString(R.string.UP_NEXT),
                    getString(uiState.exerciseType.exerciseNameRes),
                )
                pipUpNextText.text = heading.text
            }
            // The PiP up-next line shows only while the activity is actually in PiP.
            pipUpNextText.visibility =
                if (isPipAllowed() && isInPictureInPictureMode) View.VISIBLE else GONE

            rewindButton.isEnabled = uiState.enableRewindButton
            pipText.text = countDownView.setCurrentValue(
                uiState.currentCount,
                uiState.currentCount <= 4,
            )
            countDownView.setPausedState(uiState.isPaused)
            countDownView.max = INTRO_COUNTDOWN_SECONDS
            exerciseCount.text = String.format(
                getString(R.string.EXERCISE_X_OF_Y),
                uiState.exerciseNumber,
                uiState.totalExercises,
            )
            playPauseButton.setImageResource(
                if (uiState.isPaused) R.drawable.ic_play else R.drawable.ic_pause_selector,
            )

            counterViewFlipper.displayedChild = COUNT_DOWN_VIEW
        }
    }

    private fun setAnimating(
        animating: Boolean,
        progress: Int,
        showRestAnimation: Boolean,
        completeAnimation: Boolean,
        repeat: Boolean,
    ) {
        with(binding) {
            showRestAnimation(showRestAnimation)
            // The rest animation plays once from its current frame; otherwise the main animation
            // is driven by the overload below.
            if (showRestAnimation) {
                restAnimatedImage.repeatCount = 0
                restAnimatedImage.playAnimation()
            } else {
                setAnimating(animating, progress, completeAnimation, repeat)
            }
        }
    }

    private fun setAnimating(
        animating: Boolean,
        progress: Int,
        completeAnimation: Boolean,
        repeat: Boolean,
    ) {
        with(binding) {
            if (animating) {
                animatedImage.repeatCount = if (repeat) ValueAnimator.INFINITE else 0
                if (progress > 0) {
                    // progress is a percentage of maxFrame: with maxFrame 200 and progress 25,
                    // playback resumes at frame 50. repeat loops forever, otherwise it plays once.
                    val frame = (animatedImage.maxFrame / 100) * progress
                    animatedImage.setFrame(frame.toInt())
                    animatedImage.resumeAnimation()
                } else {
                    animatedImage.setFrame(0)
                    animatedImage.playAnimation()
                }
                animBlocker.visibility = GONE
            } else {
                // completeAnimation lets a running animation finish without the blocker or a
                // pause. progress 0 rewinds to frame 0 in either case.
                if (!completeAnimation) {
                    animBlocker.visibility = VISIBLE
                    animatedImage.pauseAnimation()
                }
                if (progress == 0) {
                    animatedImage.frame = 0
                }
            }
        }
    }

    private fun setInstructionsState(instructionsState: ExerciseViewModel.InstructionState) =
        with(binding) {
            // Showing with animate places the layout one height below and slides it up over 400
            // ms; without animate it fades in from y 0 over 200 ms. Hiding slides down or fades
            // out, and the layout becomes GONE only when that animation ends.
            if (instructionsState.show) {
                instructionsLayout.alpha = 1f
                instructionsLayout.visibility = VISIBLE
                instructionsToolbarOnboardingButton.visibility =
                    if (instructionsState.showOnboardingButton) VISIBLE else View.GONE

                if (instructionsState.animate) {
                    instructionsLayout.y = instructionsLayout.height.toFloat()
                    instructionsLayout.animate()
                        .translationYBy(-instructionsLayout.height.toFloat())
                        .setDuration(400L)
                } else {
                    instructionsLayout.y = 0f
                    instructionsLayout.alpha = 0f
                    instructionsLayout.animate().alpha(1f).setDuration(200L)
                }

                val size = screenSize()
                animatedImageInstructions.setWidthAndHeight(
                    size.x,
                    (size.x * ANIMATION_HEIGHT_TO_WIDTH_RATIO).toInt(),
                )
                bottomButton.text = getString(
                    if (instructionsState.isTutorial) R.string.START else R.string.CONTINUE,
                )
                // Both the bottom button and the back button start the tutorial or continue,
                // depending on isTutorial.
                bottomButton.setOnClickListener {
                    if (instructionsState.isTutorial) {
                        viewModel.onInstructionsStartClicked()
                    } else {
                        viewModel.onInstructionsContinueClicked()
                    }
                }
                instructionsBackButton.setOnClickListener {
                    if (instructionsState.isTutorial) {
                        viewModel.onInstructionsStartClicked()
                    } else {
                        viewModel.onInstructionsContinueClicked()
                    }
                }
                headingText.text = getString(instructionsState.exerciseType.exerciseNameRes)
                instructionsToolbarTitle.text =
                    getString(instructionsState.exerciseType.exerciseNameRes)

                // Seven fixed detail views are filled by position, and any position past the end
                // of the instructions list is hidden.
                setInstructionsDetail(instructionsState, instructionsDetail1, 0)

                setInstructionsDetail(instructionsState, instructionsDetail2, 1)

                setInstructionsDetail(instructionsState, instructionsDetail3, 2)

                setInstructionsDetail(instructionsState, instructionsDetail4, 3)

                setInstructionsDetail(instructionsState, instructionsDetail5, 4)

                setInstructionsDetail(instructionsState, instructionsDetail6, 5)

                setInstructionsDetail(instructionsState, instructionsDetail7, 6)

                // At most three tips are shown; a missing tip passes 0, which setTipsState hides.
                val tips = instructionsState.exerciseType.tips
                setTipsState(tips1, if (tips.isNotEmpty()) tips[0] else 0)
                setTipsState(tips2, if (tips.size > 1) tips[1] else 0)
                setTipsState(tips3, if (tips.size > 2) tips[2] else 0)

                instructionsState.exerciseType.staticImageRes?.let { resource ->
                    animatedImageInstructions.setImageResource(
                        resource,
                    )
                }
                animatedImageInstructions.setAnimation(instructionsState.exerciseType.lottieRes)
                animatedImageInstructions.frame = 0
                animatedImageInstructions.playAnimation()
            } else {
                if (instructionsState.animate) {
                    instructionsLayout.y = 0f
                    instructionsLayout.animate()
                        .translationYBy(binding.instructionsLayout.height.toFloat())
                        .setDuration(400L)
                        .withEndAction {
                            instructionsLayout.visibility = View.GONE
                        }
                } else {
                    instructionsLayout.animate().alpha(0f).setDuration(200L)
                        .withEndAction {
                            instructionsLayout.visibility = View.GONE
                        }
                }
            }
        }

    private fun setInstructionsDetail(
        instructionsState: ExerciseViewModel.InstructionState,
        instructionsDetail: TextView,
        position: Int,
    ) {
        // Guards the index so a list shorter than seven hides the extra views instead of throwing.
        if (instructionsState.exerciseType.instructions.size > position) {
            setInstructionsState(instructionsDetail, instructionsState.exerciseType.instructions[position])
        } else {
            instructionsDetail.visibility = View.GONE
        }
    }

    // A string resource of 0 means there is no tip to show
    private fun setTipsState(view: TextView, @StringRes stringRes: Int) {
        if (stringRes == 0) {
            view.visibility = View.GONE
        } else {
            view.text = getString(stringRes)
            view.visibility = View.VISIBLE
        }
    }

    private fun setInstructionsState(view: TextView, instructionString: InstructionString?) {
        // A null instruction hides the view and returns before the visibility is reset. An empty
        // or null value uses the plain string; otherwise the value is formatted into it.
        view.text = instructionString?.let {
            if (it.value.isNullOrEmpty()) getString(it.stringRes) else String.format(
                getString(it.stringRes),
                it.value,
            )
        } ?: run {
            view.visibility = View.GONE
            return
        }

        if (view.visibility != View.VISIBLE) view.visibility = View.VISIBLE
    }

    /**
     * Fades the blocker from 0 to 1 over 500 ms; setExerciseState hides it again.
     */
    private fun fadeInAnimationBlocker() = with(binding) {
        animBlocker.alpha = 0f
        animBlocker.visibility = VISIBLE
        animBlocker.animate().alpha(1.0f).setDuration(500L)
    }

    /**
     * When the exercise gets to the half way point (e.g. inhale to exhale, starting exhale etc.), the point
     * at which this happens is configured on [ExerciseType].
     */
    private fun changeHalfWay(exerciseType: ExerciseType) = with(binding) {
        // With no half-way title, the heading and PiP text keep their current text.
        exerciseType.changeHalfWayTitle?.let { title ->
            heading.text = getString(title)
            pipText.text = getString(title)
        }
        progressBar.setIndicatorColor(
            ContextCompat.getColor(this@ExerciseActivity, R.color.progress_swap_sides_track),
        )
        // No static image, so the reveal shows the animation itself.
        animateChange(exerciseType, useStaticImage = false)
    }

    /**
     * When an exercise gets to half way we want to reveal a new animation (e.g. switching nostrils for alternative breathing,
     * changing sides etc.). This function reveals the animation by doing a sweep across the animation view.
     */
    private fun swapSides(exerciseType: ExerciseType) = with(binding) {
        heading.text = getString(R.string.SWITCH_SIDES)
        pipText.text = getString(R.string.SWITCH_SIDES)
        progressBar.setIndicatorColor(
            ContextCompat.getColor(this@ExerciseActivity, R.color.progress_swap_sides_track),
        )
        animateChange(exerciseType)
    }

    /**
     * Marks the counter as an interval and disables the controls until
     * onChangeHalfWayOrSwapComplete re-enables them. It then pulses the counter and starts the
     * reveal. The swap line follows the reported percent: a 1000 px layout at 50% puts it 4 px
     * left of 500.
     */
    private fun animateChange(exerciseType: ExerciseType, useStaticImage: Boolean = true) =
        with(binding) {
            currentCounterView.setIsInterval(true)
            revealLayout.visibility = VISIBLE

            if (useStaticImage) {
                exerciseType.staticImageRes?.let {
                    staticImageForSwap.visibility = VISIBLE
                    staticImageForSwap.setImageResource(it)
                }
            } else {
                staticImageForSwap.visibility = INVISIBLE
            }
            setControlsEnabledState(false)
            currentCounterView.run {
                startAnimation(
                    AnimationUtils.loadAnimation(
                        this@ExerciseActivity,
                        R.anim.counter_pulse,
                    ),
                )
            }
            revealLayout.onUpdateListener =
                object : RevealLayout.OnUpdateListener {
                    override fun onUpdate(percent: Float) {
                        binding.viewSwapLine.x = binding.revealLayout.width * (percent / 100) - 4.px
                    }
                }
            revealLayout.hide()
        }

    /**
     * Reverses animateChange: it re-enables the controls, clears the interval flag and calls
     * reveal() on the reveal layout while it is GONE.
     */
    private fun onChangeHalfWayOrSwapComplete() = with(binding) {
        setControlsEnabledState(true)
        currentCounterView.setIsInterval(false)
        revealLayout.visibility = GONE
        revealLayout.reveal()
    }

    /**
     * The help and back buttons are left out, so they stay usable during a swap.
     */
    private fun setControlsEnabledState(isEnabled: Boolean) = with(binding) {
        alternativeButton.isEnabled = isEnabled
        rewindButton.isEnabled = isEnabled
        replayButton.isEnabled = isEnabled
        playPauseButton.isEnabled = isEnabled
        fastForwardButton.isEnabled = isEnabled
    }

    /**
     * The alternative button is left out; each UI state sets it separately.
     */
    private fun setControlsVisibleState(isVisible: Boolean) = with(binding) {
        rewindButton.visibility = if (isVisible) View.VISIBLE else View.GONE
        replayButton.visibility = if (isVisible) View.VISIBLE else View.GONE
        playPauseButton.visibility = if (isVisible) View.VISIBLE else View.GONE
        fastForwardButton.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * API 31 is the minimum for the auto-enter and seamless-resize parameters; the feature check
     * covers devices without PiP support.
     */
    private fun isPipAllowed(): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
            packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)
}
