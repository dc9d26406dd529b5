/*
 * Mirrors each of 24 settings keys between a wrapped SharedPreferences.Editor and a
 * BehaviorSubject, with seven methods per key: put, set, putRx, setRx, remove, removeRx and
 * observe. A put or set stages a write in the wrapped editor and pushes the same value to that
 * key's subject in one call, and a null argument becomes a key removal plus a push of the default.
 * Values from put only reach storage when the caller calls apply or commit, but every remove
 * method applies at once. The Rx variants wrap the plain calls in a lazy Completable run on the io
 * scheduler. The observe methods read only from the subjects and never from stored preferences, so
 * they report what was pushed through these subjects.
 */
package com.lanvolio.snoregym.model.settings

import android.content.SharedPreferences

import co.windly.ktxprefs.runtime.EditorWrapper

import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

/**
 * Editor that mirrors every staged write into a per-key BehaviorSubject, so observers see a value
 * as soon as a put, remove or clear is called, not when it is stored. Every subject is lateinit
 * and must be assigned before any method here runs, or the first access throws
 * UninitializedPropertyAccessException. Each key's default is emitted in three places (clear, the
 * null branch of its put, and its remove), each from its AppSettingsConstants default, so observers
 * see the same value for a missing key whichever path removed it.
 */
class AppSettingsEditorWrapper(wrapped: SharedPreferences.Editor) : EditorWrapper(wrapped) {

    /**
     * Stages removal of every value in the preferences file behind the wrapped editor, not only
     * the 24 mirrored here, then pushes each mirrored key's default so observers match an empty
     * store; the caller still has to apply or commit.
     */
    override fun clear(): SharedPreferences.Editor {
        // Under the Editor contract, the clear runs first at commit whatever the call order. With
        // clear then put on one editor, storage and observers both end on the put value. With put
        // then clear, storage keeps the put value but observers are left on the default, so clear
        // belongs before the puts.
        val editor = super.clear()
        // The same defaults each put(null) and remove emits. Not every key resets to zero or
        // false: target workouts resets to 2, animations and tips to true, and the status string
        // to "FREE".
        tipCycleValueSubject.onNext(AppSettingsConstants.DEFAULT_TIP_CYCLE_VALUE)
        // Each subject gets exactly one item here; an observer already on the default sees nothing
        // new because distinctUntilChanged drops the repeat.
        targetWorkoutsSubject.onNext(AppSettingsConstants.DEFAULT_TARGET_WORKOUTS)
        installDateSubject.onNext(AppSettingsConstants.DEFAULT_INSTALL_DATE)
        selectedWorkoutSubject.onNext(AppSettingsConstants.DEFAULT_SELECTED_WORKOUT)
        animationsEnabledSubject.onNext(AppSettingsConstants.DEFAULT_ANIMATIONS_ENABLED)
        tipsEnabledSubject.onNext(AppSettingsConstants.DEFAULT_TIPS_ENABLED)
        soundsEnabledSubject.onNext(AppSettingsConstants.DEFAULT_SOUNDS_ENABLED)
        workoutStartDateSubject.onNext(AppSettingsConstants.DEFAULT_WORKOUT_START_DATE)
        completedOnboardingSubject.onNext(AppSettingsConstants.DEFAULT_COMPLETED_ONBOARDING)
        premiumUserSubject.onNext(AppSettingsConstants.DEFAULT_PREMIUM_USER)
        premiumUserPriceSubject.onNext(AppSettingsConstants.DEFAULT_PREMIUM_USER_PRICE)
        legacyUserSubject.onNext(AppSettingsConstants.DEFAULT_LEGACY_USER)
        pendingWorkoutAwardsSubject.onNext(AppSettingsConstants.DEFAULT_PENDING_WORKOUT_AWARDS)
        lastRunVersionCodeSubject.onNext(AppSettingsConstants.DEFAULT_LAST_RUN_VERSION_CODE)
        showTutorialSubject.onNext(AppSettingsConstants.DEFAULT_SHOW_TUTORIAL)
        lanvoLioStatusSubject.onNext(AppSettingsConstants.DEFAULT_SNORE_LAB_STATUS)
        lanvoLioExpirySubject.onNext(AppSettingsConstants.DEFAULT_SNORE_LAB_EXPIRY)
        nasalExerciseCompleteSubject.onNext(AppSettingsConstants.DEFAULT_NASAL_EXERCISE_COMPLETE)
        pipNewFeatureShownSubject.onNext(AppSettingsConstants.DEFAULT_PIP_NEW_FEATURE_SHOWN)
        hasCompletedWorkOutSubject.onNext(AppSettingsConstants.DEFAULT_HAS_COMPLETED_WORK_OUT)
        excludedWorkoutsSubject.onNext(AppSettingsConstants.DEFAULT_EXCLUDED_WORKOUTS)
        notificationConfirmationShownSubject.onNext(AppSettingsConstants.DEFAULT_NOTIFICATION_CONFIRMATION_SHOWN)
        doNotShowNotificationConfirmationDialogSubject.onNext(AppSettingsConstants.DEFAULT_DO_NOT_SHOW_NOTIFICATION_CONFIRMATION_DIALOG)
        sugotokuNotificationsEnabledSubject.onNext(AppSettingsConstants.DEFAULT_SUGOTOKU_NOTIFICATIONS_ENABLED)
        // Typed as the plain Editor, so chaining a typed put straight after clear needs this
        // wrapper's own reference rather than the returned value.
        return editor
    }

    /**
     * Stages the Int and pushes it in the same call, returning this through also so several puts
     * share one apply: putTipCycleValue(3).putTargetWorkouts(null).apply() pushes 3 and the target
     * default at once and writes both changes in one commit.
     */
    fun putTipCycleValue(tipCycleValue: Int?): AppSettingsEditorWrapper = when (tipCycleValue) {
        // Null stages a removal instead of storing anything, so a later getInt on this key falls
        // back to whatever default that reader passes in.
        null -> also {
            remove(AppSettingsConstants.KEY_TIP_CYCLE_VALUE)
            tipCycleValueSubject.onNext(AppSettingsConstants.DEFAULT_TIP_CYCLE_VALUE)
        }
        else -> also {
            putInt(AppSettingsConstants.KEY_TIP_CYCLE_VALUE, tipCycleValue)
            // Pushed before any apply: if the caller drops this editor without applying, observers
            // keep 3 while the stored value stays as it was.
            tipCycleValueSubject.onNext(tipCycleValue)
        }
    }

    /**
     * Lazy: nothing is staged or pushed until the Completable is subscribed, and each further
     * subscription runs the put and apply again. The work runs on an io thread, so the subject
     * emits there and observers run on that thread unless they switch with observeOn.
     */
    fun putRxTipCycleValue(tipCycleValue: Int?): Completable = Completable
        .fromAction { putTipCycleValue(tipCycleValue).apply() }.subscribeOn(Schedulers.io())

    /**
     * Alias with identical behaviour, including the branch that turns null into a removal.
     */
    fun setTipCycleValue(tipCycleValue: Int?): AppSettingsEditorWrapper = this.putTipCycleValue(tipCycleValue)

    /**
     * Alias of putRxTipCycleValue: equally lazy and run on the io scheduler.
     */
    fun setRxTipCycleValue(tipCycleValue: Int?): Completable = this.putRxTipCycleValue(tipCycleValue)

    /**
     * Applies at once, unlike the put path, so anything else already staged on this editor is
     * committed along with the removal. apply updates memory and returns before the disk write
     * ends, and the default is pushed only after that call returns.
     */
    fun removeTipCycleValue(): AppSettingsEditorWrapper {
        remove(AppSettingsConstants.KEY_TIP_CYCLE_VALUE).apply()
        tipCycleValueSubject.onNext(AppSettingsConstants.DEFAULT_TIP_CYCLE_VALUE)
        return this
    }

    /**
     * When subscribed, runs removeTipCycleValue on an io thread; that call applies by itself, and
     * the trailing apply commits whatever else is staged on this editor at that moment.
     */
    fun removeRxTipCycleValue(): Completable = Completable
        .fromAction { removeTipCycleValue().apply() }.subscribeOn(Schedulers.io())

    /**
     * BehaviorSubject replays its latest item, so each new subscriber gets the current value at
     * once if one was ever pushed. LATEST keeps only the newest item for a lagging consumer, and
     * distinctUntilChanged drops repeats: pushes of 3, 3, 5 deliver 3 then 5.
     */
    fun observeRxTipCycleValue(): Flowable<Int> = tipCycleValueSubject.toFlowable(BackpressureStrategy.LATEST).distinctUntilChanged()

    /**
     * Zero is stored as 0, which differs from null because null removes the key; observers of 0
     * and of the default therefore differ whenever the default is not 0.
     */
    fun putTargetWorkouts(targetWorkouts: Int?): AppSettingsEditorWrapper = when (targetWorkouts) {
        null -> also {
            remove(AppSettingsConstants.KEY_TARGET_WORKOUTS)
            targetWorkoutsSubject.onNext(AppSettingsConstants.DEFAULT_TARGET_WORKOUTS)
        }
        else -> also {
            putInt(AppSettingsConstants.KEY_TARGET_WORKOUTS, targetWorkouts)
            targetWorkoutsSubject.onNext(targetWorkouts)
        }
    }

    /**
     * The Completable completes once apply returns, which is before the disk write finishes, so
     * completion shows the value is in memory, not that it is on disk.
     */
    fun putRxTargetWorkouts(targetWorkouts: Int?): Completable = Completable
        .fromAction { putTargetWorkouts(targetWorkouts).apply() }.subscribeOn(Schedulers.io())

    fun setTargetWorkouts(targetWorkouts: Int?): AppSettingsEditorWrapper = this.putTargetWorkouts(targetWorkouts)

    fun setRxTargetWorkouts(targetWorkouts: Int?): Completable = this.putRxTargetWorkouts(targetWorkouts)

    /**
     * Returns this after committing, so puts chained on the result form a new batch that needs its
     * own apply.
     */
    fun removeTargetWorkouts(): AppSettingsEditorWrapper {
        remove(AppSettingsConstants.KEY_TARGET_WORKOUTS).apply()
        targetWorkoutsSubject.onNext(AppSettingsConstants.DEFAULT_TARGET_WORKOUTS)
        return this
    }

    /**
     * Subscribing twice removes, applies and pushes the default twice; distinctUntilChanged
     * filters the second push out for each observer.
     */
    fun removeRxTargetWorkouts(): Completable = Completable
        .fromAction { removeTargetWorkouts().apply() }.subscribeOn(Schedulers.io())

    /**
     * Each call builds a new Flowable over the one shared subject, and each subscriber filters
     * repeats on its own, so two subscribers each receive the current target once.
     */
    fun observeRxTargetWorkouts(): Flowable<Int> = targetWorkoutsSubject.toFlowable(BackpressureStrategy.LATEST).distinctUntilChanged()

    /**
     * Stored through putLong, so a reader has to use getLong; reading this key with getInt throws
     * ClassCastException from SharedPreferences.
     */
    fun putInstallDate(installDate: Long?): AppSettingsEditorWrapper = when (installDate) {
        null -> also {
            remove(AppSettingsConstants.KEY_INSTALL_DATE)
            installDateSubject.onNext(AppSettingsConstants.DEFAULT_INSTALL_DATE)
        }
        else -> also {
            putLong(AppSettingsConstants.KEY_INSTALL_DATE, installDate)
            installDateSubject.onNext(installDate)
        }
    }

    /**
     * Anything thrown by the put or the apply, such as UninitializedPropertyAccessException from
     * an unassigned subject, reaches the subscriber as onError and is not thrown on the calling
     * thread.
     */
    fun putRxInstallDate(installDate: Long?): Completable = Completable
        .fromAction { putInstallDate(installDate).apply() }.subscribeOn(Schedulers.io())

    fun setInstallDate(installDate: Long?): AppSettingsEditorWrapper = this.putInstallDate(installDate)

    fun setRxInstallDate(installDate: Long?): Completable = this.putRxInstallDate(installDate)

    /**
     * Pushes the default even when the key was never stored; an observer on another value sees a
     * change, and one already on the default sees nothing.
     */
    fun removeInstallDate(): AppSettingsEditorWrapper {
        remove(AppSettingsConstants.KEY_INSTALL_DATE).apply()
        installDateSubject.onNext(AppSettingsConstants.DEFAULT_INSTALL_DATE)
        return this
    }

    fun removeRxInstallDate(): Completable = Completable
        .fromAction { removeInstallDate().apply() }.subscribeOn(Schedulers.io())

    /**
     * distinctUntilChanged compares the boxed Longs with equals, so two separate pushes of the
     * same timestamp reach an observer once.
     */
    fun observeRxInstallDate(): Flowable<Long> = installDateSubject.toFlowable(BackpressureStrategy.LATEST).distinctUntilChanged()

    /**
     * Any Int is accepted without a range check; a negative id is stored and emitted exactly as
     * given.
     */
    fun putSelectedWorkout(selectedWorkout: Int?): AppSettingsEditorWrapper = when (selectedWorkout) {
        null -> also {
            remove(AppSettingsConstants.KEY_SELECTED_WORKOUT)
            selectedWorkoutSubject.onNext(AppSettingsConstants.DEFAULT_SELECTED_WORKOUT)
        }
        else -> also {
            putInt(AppSettingsConstants.KEY_SELECTED_WORKOUT, selectedWorkout)
            selectedWorkoutSubject.onNext(selectedWorkout)
        }
    }

    /**
     * Each subscription repeats the whole put and apply, so retrying the Completable after an
     * error writes the same value again.
     */
    fun putRxSelectedWorkout(selectedWorkout: Int?): Completable = Completable
        .fromAction { putSelectedWorkout(selectedWorkout).apply() }.subscribeOn(Schedulers.io())

    /**
     * Alias; null here removes the key just as putSelectedWorkout(null) does.
     */
    fun setSelectedWorkout(selectedWorkout: Int?): AppSettingsEditorWrapper = this.putSelectedWorkout(selectedWorkout)

    fun setRxSelectedWorkout(selectedWorkout: Int?): Completable = this.putRxSelectedWorkout(selectedWorkout)

    /**
     * Because the removal is applied here, calling this in the middle of a chain also commits the
     * earlier puts: putTipsEnabled(false).removeSelectedWorkout() writes both changes.
     */
    fun removeSelectedWorkout(): AppSettingsEditorWrapper {
        remove(AppSettingsConstants.KEY_SELECTED_WORKOUT).apply()
        selectedWorkoutSubject.onNext(AppSettingsConstants.DEFAULT_SELECTED_WORKOUT)
        return this
    }

    fun removeRxSelectedWorkout(): Completable = Completable
        .fromAction { removeSelectedWorkout().apply() }.subscribeOn(Schedulers.io())

    /**
     * A subscriber that arrives before anything was pushed gets nothing until the first put,
     * remove or clear, unless the subject was created with a starting value.
     */
    fun observeRxSelectedWorkout(): Flowable<Int> = selectedWorkoutSubject.toFlowable(BackpressureStrategy.LATEST).distinctUntilChanged()

    /**
     * false is stored as false, whereas null removes the key, so a reader then sees its own
     * fallback instead of false.
     */
    fun putAnimationsEnabled(animationsEnabled: Boolean?): AppSettingsEditorWrapper = when (animationsEnabled) {
        null -> also {
            remove(AppSettingsConstants.KEY_ANIMATIONS_ENABLED)
            animationsEnabledSubject.onNext(AppSettingsConstants.DEFAULT_ANIMATIONS_ENABLED)
        }
        else -> also {
            putBoolean(AppSettingsConstants.KEY_ANIMATIONS_ENABLED, animationsEnabled)
            animationsEnabledSubject.onNext(animationsEnabled)
        }
    }

    /**
     * Returns at once without touching the editor; the toggle is staged, pushed and applied only
     * on subscription, so a caller that never subscribes changes nothing.
     */
    fun putRxAnimationsEnabled(animationsEnabled: Boolean?): Completable = Completable
        .fromAction { putAnimationsEnabled(animationsEnabled).apply() }.subscribeOn(Schedulers.io())

    fun setAnimationsEnabled(animationsEnabled: Boolean?): AppSettingsEditorWrapper = this.putAnimationsEnabled(animationsEnabled)

    fun setRxAnimationsEnabled(animationsEnabled: Boolean?): Completable = this.putRxAnimationsEnabled(animationsEnabled)

    /**
     * Returns this instead of the result of remove(), which keeps the typed wrapper available for
     * chaining.
     */
    fun removeAnimationsEnabled(): AppSettingsEditorWrapper {
        remove(AppSettingsConstants.KEY_ANIMATIONS_ENABLED).apply()
        animationsEnabledSubject.onNext(AppSettingsConstants.DEFAULT_ANIMATIONS_ENABLED)
        return this
    }

    fun removeRxAnimationsEnabled(): Completable = Completable
        .fromAction { removeAnimationsEnabled().apply() }.subscribeOn(Schedulers.io())

    /**
     * Under LATEST, a consumer that falls behind the toggles true, false, true may miss the false
     * in between but still ends on the newest value.
     */
    fun observeRxAnimationsEnabled(): Flowable<Boolean> = animationsEnabledSubject.toFlowable(BackpressureStrategy.LATEST).distinctUntilChanged()

    /**
     * Both branches return this through also, so the when expression yields the wrapper whichever
     * branch runs.
     */
    fun putTipsEnabled(tipsEnabled: Boolean?): AppSettingsEditorWrapper = when (tipsEnabled) {
        null -> also {
            remove(AppSettingsConstants.KEY_TIPS_ENABLED)
            tipsEnabledSubject.onNext(AppSettingsConstants.DEFAULT_TIPS_ENABLED)
        }
        else -> also {
            putBoolean(AppSettingsConstants.KEY_TIPS_ENABLED, tipsEnabled)
            tipsEnabledSubject.onNext(tipsEnabled)
        }
    }

    /**
     * subscribeOn moves the whole action, so the put and the apply both run on the io thread, and
     * that apply also commits whatever else is staged on this editor at the time.
     */
    fun putRxTipsEnabled(tipsEnabled: Boolean?): Completable = Completable
        .fromAction { putTipsEnabled(tipsEnabled).apply() }.subscribeOn(Schedulers.io())

    fun setTipsEnabled(tipsEnabled: Boolean?): AppSettingsEditorWrapper = this.putTipsEnabled(tipsEnabled)

    fun setRxTipsEnabled(tipsEnabled: Boolean?): Completable = this.putRxTipsEnabled(tipsEnabled)

    /**
     * Uses this editor's own apply; the default is pushed even if storage had no value for the
     * key.
     */
    fun removeTipsEnabled(): AppSettingsEditorWrapper {
        remove(AppSettingsConstants.KEY_TIPS_ENABLED).apply()
        tipsEnabledSubject.onNext(AppSettingsConstants.DEFAULT_TIPS_ENABLED)
        return this
    }

    fun removeRxTipsEnabled(): Completable = Completable
        .fromAction { removeTipsEnabled().apply() }.subscribeOn(Schedulers.io())

    /**
     * Observers see true, false or the default only; the Boolean subject cannot hold null, so
     * there is no third unset state.
     */
    fun observeRxTipsEnabled(): Flowable<Boolean> = tipsEnabledSubject.toFlowable(BackpressureStrategy.LATEST).distinctUntilChanged()

    /**
     * A Boolean put writes with putBoolean; a reader using getString on this key throws
     * ClassCastException.
     */
    fun putSoundsEnabled(soundsEnabled: Boolean?): AppSettingsEditorWrapper = when (soundsEnabled) {
        null -> also {
            remove(AppSettingsConstants.KEY_SOUNDS_ENABLED)
            soundsEnabledSubject.onNext(AppSettingsConstants.DEFAULT_SOUNDS_ENABLED)
        }
        else -> also {
            putBoolean(AppSettingsConstants.KEY_SOUNDS_ENABLED, soundsEnabled)
            soundsEnabledSubject.onNext(soundsEnabled)
        }
    }

    /**
     * Like the other Rx puts, completion means the value is in memory and has been pushed, with
     * the disk write still pending.
     */
    fun putRxSoundsEnabled(soundsEnabled: Boolean?): Completable = Completable
        .fromAction { putSoundsEnabled(soundsEnabled).apply() }.subscribeOn(Schedulers.io())

    fun setSoundsEnabled(soundsEnabled: Boolean?): AppSettingsEditorWrapper = this.putSoundsEnabled(soundsEnabled)

    fun setRxSoundsEnabled(soundsEnabled: Boolean?): Completable = this.putRxSoundsEnabled(soundsEnabled)

    /**
     * The removal is committed by the apply here; a caller that then chains .apply() commits only
     * what was staged after this call.
     */
    fun removeSoundsEnabled(): AppSettingsEditorWrapper {
        remove(AppSettingsConstants.KEY_SOUNDS_ENABLED).apply()
        soundsEnabledSubject.onNext(AppSettingsConstants.DEFAULT_SOUNDS_ENABLED)
        return this
    }

    fun removeRxSoundsEnabled(): Completable = Completable
        .fromAction { removeSoundsEnabled().apply() }.subscribeOn(Schedulers.io())

    fun observeRxSoundsEnabled(): Flowable<Boolean> = soundsEnabledSubject.toFlowable(BackpressureStrategy.LATEST).distinctUntilChanged()

    /**
     * The Long is stored as given, with no check on its sign or range; 0 is a stored value and not
     * a removal.
     */
    fun putWorkoutStartDate(workoutStartDate: Long?): AppSettingsEditorWrapper = when (workoutStartDate) {
        null -> also {
            remove(AppSettingsConstants.KEY_WORKOUT_START_DATE)
            workoutStartDateSubject.onNext(AppSettingsConstants.DEFAULT_WORKOUT_START_DATE)
        }
        else -> also {
            putLong(AppSettingsConstants.KEY_WORKOUT_START_DATE, workoutStartDate)
            workoutStartDateSubject.onNext(workoutStartDate)
        }
    }

    /**
     * Runs on the io scheduler, so the workout start date subject emits off the main thread.
     */
    fun putRxWorkoutStartDate(workoutStartDate: Long?): Completable = Completable
        .fromAction { putWorkoutStartDate(workoutStartDate).apply() }.subscribeOn(Schedulers.io())

    fun setWorkoutStartDate(workoutStartDate: Long?): AppSettingsEditorWrapper = this.putWorkoutStartDate(workoutStartDate)

    fun setRxWorkoutStartDate(workoutStartDate: Long?): Completable = this.putRxWorkoutStartDate(workoutStartDate)

    /**
     * Returns this after the apply, so the same wrapper can stage further puts for a later commit.
     */
    fun removeWorkoutStartDate(): AppSettingsEditorWrapper {
        remove(AppSettingsConstants.KEY_WORKOUT_START_DATE).apply()
        workoutStartDateSubject.onNext(AppSettingsConstants.DEFAULT_WORKOUT_START_DATE)
        return this
    }

    fun removeRxWorkoutStartDate(): Completable = Completable
        .fromAction { removeWorkoutStartDate().apply() }.subscribeOn(Schedulers.io())

    /**
     * The first item is the latest pushed date, or nothing until something is pushed.
     */
    fun observeRxWorkoutStartDate(): Flowable<Long> = workoutStartDateSubject.toFlowable(BackpressureStrategy.LATEST).distinctUntilChanged()

    /**
     * Staged value and subject push happen together; a commit later reads the staged value from
     * the wrapped editor.
     */
    fun putCompletedOnboarding(completedOnboarding: Boolean?): AppSettingsEditorWrapper = when (completedOnboarding) {
        null -> also {
            remove(AppSettingsConstants.KEY_COMPLETED_ONBOARDING)
            completedOnboardingSubject.onNext(AppSettingsConstants.DEFAULT_COMPLETED_ONBOARDING)
        }
        else -> also {
            putBoolean(AppSettingsConstants.KEY_COMPLETED_ONBOARDING, completedOnboarding)
            completedOnboardingSubject.onNext(completedOnboarding)
        }
    }

    /**
     * Lazy like the other Rx puts: building this Completable without subscribing leaves onboarding
     * state unchanged.
     */
    fun putRxCompletedOnboarding(completedOnboarding: Boolean?): Completable = Completable
        .fromAction { putCompletedOnboarding(completedOnboarding).apply() }.subscribeOn(Schedulers.io())

    fun setCompletedOnboarding(completedOnboarding: Boolean?): AppSettingsEditorWrapper = this.putCompletedOnboarding(completedOnboarding)

    fun setRxCompletedOnboarding(completedOnboarding: Boolean?): Completable = this.putRxCompletedOnboarding(completedOnboarding)

    /**
     * Committing here makes storage and the subject agree on the removal without a separate apply.
     */
    fun removeCompletedOnboarding(): AppSettingsEditorWrapper {
        remove(AppSettingsConstants.KEY_COMPLETED_ONBOARDING).apply()
        completedOnboardingSubject.onNext(AppSettingsConstants.DEFAULT_COMPLETED_ONBOARDING)
        return this
    }

    fun removeRxCompletedOnboarding(): Completable = Completable
        .fromAction { removeCompletedOnboarding().apply() }.subscribeOn(Schedulers.io())

    fun observeRxCompletedOnboarding(): Flowable<Boolean> = completedOnboardingSubject.toFlowable(BackpressureStrategy.LATEST).distinctUntilChanged()

    /**
     * Gates that observe premiumUser react as soon as this is called, before apply, because the
     * push does not wait for storage.
     */
    fun putPremiumUser(premiumUser: Boolean?): AppSettingsEditorWrapper = when (premiumUser) {
        null -> also {
            remove(AppSettingsConstants.KEY_PREMIUM_USER)
            premiumUserSubject.onNext(AppSettingsConstants.DEFAULT_PREMIUM_USER)
        }
        else -> also {
            putBoolean(AppSettingsConstants.KEY_PREMIUM_USER, premiumUser)
            premiumUserSubject.onNext(premiumUser)
        }
    }

    /**
     * Errors from the put or the apply come back through onError of this Completable.
     */
    fun putRxPremiumUser(premiumUser: Boolean?): Completable = Completable
        .fromAction { putPremiumUser(premiumUser).apply() }.subscribeOn(Schedulers.io())

    fun setPremiumUser(premiumUser: Boolean?): AppSettingsEditorWrapper = this.putPremiumUser(premiumUser)

    fun setRxPremiumUser(premiumUser: Boolean?): Completable = this.putRxPremiumUser(premiumUser)

    fun removePremiumUser(): AppSettingsEditorWrapper {
        remove(AppSettingsConstants.KEY_PREMIUM_USER).apply()
        premiumUserSubject.onNext(AppSettingsConstants.DEFAULT_PREMIUM_USER)
        return this
    }

    fun removeRxPremiumUser(): Completable = Completable
        .fromAction { removePremiumUser().apply() }.subscribeOn(Schedulers.io())

    /**
     * Repeated puts of the same flag reach observers once per subscription because of
     * distinctUntilChanged.
     */
    fun observeRxPremiumUser(): Flowable<Boolean> = premiumUserSubject.toFlowable(BackpressureStrategy.LATEST).distinctUntilChanged()

    /**
     * An empty string is stored and emitted as empty; only null removes the key.
     */
    fun putPremiumUserPrice(premiumUserPrice: String?): AppSettingsEditorWrapper = when (premiumUserPrice) {
        null -> also {
            remove(AppSettingsConstants.KEY_PREMIUM_USER_PRICE)
            premiumUserPriceSubject.onNext(AppSettingsConstants.DEFAULT_PREMIUM_USER_PRICE)
        }
        else -> also {
            putString(AppSettingsConstants.KEY_PREMIUM_USER_PRICE, premiumUserPrice)
            premiumUserPriceSubject.onNext(premiumUserPrice)
        }
    }

    /**
     * The string is staged, pushed and applied on the io thread once subscribed.
     */
    fun putRxPremiumUserPrice(premiumUserPrice: String?): Completable = Completable
        .fromAction { putPremiumUserPrice(premiumUserPrice).apply() }.subscribeOn(Schedulers.io())

    fun setPremiumUserPrice(premiumUserPrice: String?): AppSettingsEditorWrapper = this.putPremiumUserPrice(premiumUserPrice)

    fun setRxPremiumUserPrice(premiumUserPrice: String?): Completable = this.putRxPremiumUserPrice(premiumUserPrice)

    fun removePremiumUserPrice(): AppSettingsEditorWrapper {
        remove(AppSettingsConstants.KEY_PREMIUM_USER_PRICE).apply()
        premiumUserPriceSubject.onNext(AppSettingsConstants.DEFAULT_PREMIUM_USER_PRICE)
        return this
    }

    fun removeRxPremiumUserPrice(): Completable = Completable
        .fromAction { removePremiumUserPrice().apply() }.subscribeOn(Schedulers.io())

    /**
     * Strings are compared with equals, so observers see a new item only when the text differs.
     */
    fun observeRxPremiumUserPrice(): Flowable<String> = premiumUserPriceSubject.toFlowable(BackpressureStrategy.LATEST).distinctUntilChanged()

    /**
     * Each Boolean put follows one pattern: null removes and pushes the default, any other value
     * is stored and pushed as given.
     */
    fun putLegacyUser(legacyUser: Boolean?): AppSettingsEditorWrapper = when (legacyUser) {
        null -> also {
            remove(AppSettingsConstants.KEY_LEGACY_USER)
            legacyUserSubject.onNext(AppSettingsConstants.DEFAULT_LEGACY_USER)
        }
        else -> also {
            putBoolean(AppSettingsConstants.KEY_LEGACY_USER, legacyUser)
            legacyUserSubject.onNext(legacyUser)
        }
    }

    fun putRxLegacyUser(legacyUser: Boolean?): Completable = Completable
        .fromAction { putLegacyUser(legacyUser).apply() }.subscribeOn(Schedulers.io())

    fun setLegacyUser(legacyUser: Boolean?): AppSettingsEditorWrapper = this.putLegacyUser(legacyUser)

    fun setRxLegacyUser(legacyUser: Boolean?): Completable = this.putRxLegacyUser(legacyUser)

    /**
     * The default is pushed after the apply, so an observer reading storage on that push already
     * finds the key gone from memory.
     */
    fun removeLegacyUser(): AppSettingsEditorWrapper {
        remove(AppSettingsConstants.KEY_LEGACY_USER).apply()
        legacyUserSubject.onNext(AppSettingsConstants.DEFAULT_LEGACY_USER)
        return this
    }

    fun removeRxLegacyUser(): Completable = Completable
        .fromAction { removeLegacyUser().apply() }.subscribeOn(Schedulers.io())

    fun observeRxLegacyUser(): Flowable<Boolean> = legacyUserSubject.toFlowable(BackpressureStrategy.LATEST).distinctUntilChanged()

    /**
     * Overwrites the count as given; nothing here adds to the stored value, so raising 2 to 3
     * means putting 3.
     */
    fun putPendingWorkoutAwards(pendingWorkoutAwards: Int?): AppSettingsEditorWrapper = when (pendingWorkoutAwards) {
        null -> also {
            remove(AppSettingsConstants.KEY_PENDING_WORKOUT_AWARDS)
            pendingWorkoutAwardsSubject.onNext(AppSettingsConstants.DEFAULT_PENDING_WORKOUT_AWARDS)
        }
        else -> also {
            putInt(AppSettingsConstants.KEY_PENDING_WORKOUT_AWARDS, pendingWorkoutAwards)
            pendingWorkoutAwardsSubject.onNext(pendingWorkoutAwards)
        }
    }

    /**
     * Each subscription reruns the put with the same argument, so resubscribing does not add to
     * the count.
     */
    fun putRxPendingWorkoutAwards(pendingWorkoutAwards: Int?): Completable = Completable
        .fromAction { putPendingWorkoutAwards(pendingWorkoutAwards).apply() }.subscribeOn(Schedulers.io())

    fun setPendingWorkoutAwards(pendingWorkoutAwards: Int?): AppSettingsEditorWrapper = this.putPendingWorkoutAwards(pendingWorkoutAwards)

    fun setRxPendingWorkoutAwards(pendingWorkoutAwards: Int?): Completable = this.putRxPendingWorkoutAwards(pendingWorkoutAwards)

    /**
     * Removes the count and applies it together with anything else staged on this editor.
     */
    fun removePendingWorkoutAwards(): AppSettingsEditorWrapper {
        remove(AppSettingsConstants.KEY_PENDING_WORKOUT_AWARDS).apply()
        pendingWorkoutAwardsSubject.onNext(AppSettingsConstants.DEFAULT_PENDING_WORKOUT_AWARDS)
        return this
    }

    fun removeRxPendingWorkoutAwards(): Completable = Completable
        .fromAction { removePendingWorkoutAwards().apply() }.subscribeOn(Schedulers.io())

    fun observeRxPendingWorkoutAwards(): Flowable<Int> = pendingWorkoutAwardsSubject.toFlowable(BackpressureStrategy.LATEST).distinctUntilChanged()

    /**
     * Stores the Int as given; null removes the key, so a later comparison sees the reader's
     * fallback instead of a stored code.
     */
    fun putLastRunVersionCode(lastRunVersionCode: Int?): AppSettingsEditorWrapper = when (lastRunVersionCode) {
        null -> also {
            remove(AppSettingsConstants.KEY_LAST_RUN_VERSION_CODE)
            lastRunVersionCodeSubject.onNext(AppSettingsConstants.DEFAULT_LAST_RUN_VERSION_CODE)
        }
        else -> also {
            putInt(AppSettingsConstants.KEY_LAST_RUN_VERSION_CODE, lastRunVersionCode)
            lastRunVersionCodeSubject.onNext(lastRunVersionCode)
        }
    }

    fun putRxLastRunVersionCode(lastRunVersionCode: Int?): Completable = Completable
        .fromAction { putLastRunVersionCode(lastRunVersionCode).apply() }.subscribeOn(Schedulers.io())

    fun setLastRunVersionCode(lastRunVersionCode: Int?): AppSettingsEditorWrapper = this.putLastRunVersionCode(lastRunVersionCode)

    fun setRxLastRunVersionCode(lastRunVersionCode: Int?): Completable = this.putRxLastRunVersionCode(lastRunVersionCode)

    fun removeLastRunVersionCode(): AppSettingsEditorWrapper {
        remove(AppSettingsConstants.KEY_LAST_RUN_VERSION_CODE).apply()
        lastRunVersionCodeSubject.onNext(AppSettingsConstants.DEFAULT_LAST_RUN_VERSION_CODE)
        return this
    }

    fun removeRxLastRunVersionCode(): Completable = Completable
        .fromAction { removeLastRunVersionCode().apply() }.subscribeOn(Schedulers.io())

    /**
     * A subscriber sees the code pushed in this process, not what was read from storage, unless a
     * value was pushed into the subject first.
     */
    fun observeRxLastRunVersionCode(): Flowable<Int> = lastRunVersionCodeSubject.toFlowable(BackpressureStrategy.LATEST).distinctUntilChanged()

    /**
     * true and false are both stored, and only null removes the key.
     */
    fun putShowTutorial(showTutorial: Boolean?): AppSettingsEditorWrapper = when (showTutorial) {
        null -> also {
            remove(AppSettingsConstants.KEY_SHOW_TUTORIAL)
            showTutorialSubject.onNext(AppSettingsConstants.DEFAULT_SHOW_TUTORIAL)
        }
        else -> also {
            putBoolean(AppSettingsConstants.KEY_SHOW_TUTORIAL, showTutorial)
            showTutorialSubject.onNext(showTutorial)
        }
    }

    fun putRxShowTutorial(showTutorial: Boolean?): Completable = Completable
        .fromAction { putShowTutorial(showTutorial).apply() }.subscribeOn(Schedulers.io())

    fun setShowTutorial(showTutorial: Boolean?): AppSettingsEditorWrapper = this.putShowTutorial(showTutorial)

    fun setRxShowTutorial(showTutorial: Boolean?): Completable = this.putRxShowTutorial(showTutorial)

    /**
     * Applied at once, so a tutorial flag removed here is gone from memory before the default is
     * pushed.
     */
    fun removeShowTutorial(): AppSettingsEditorWrapper {
        remove(AppSettingsConstants.KEY_SHOW_TUTORIAL).apply()
        showTutorialSubject.onNext(AppSettingsConstants.DEFAULT_SHOW_TUTORIAL)
        return this
    }

    fun removeRxShowTutorial(): Completable = Completable
        .fromAction { removeShowTutorial().apply() }.subscribeOn(Schedulers.io())

    fun observeRxShowTutorial(): Flowable<Boolean> = showTutorialSubject.toFlowable(BackpressureStrategy.LATEST).distinctUntilChanged()

    /**
     * Null, removeLanvoLioStatus() and clear() emit "FREE", but the key itself is removed, not
     * written as "FREE". A reader of the stored data needs the same fallback to agree with
     * observers.
     */
    fun putLanvoLioStatus(lanvoLioStatus: String?): AppSettingsEditorWrapper = when (lanvoLioStatus) {
        null -> also {
            remove(AppSettingsConstants.KEY_SNORE_LAB_STATUS)
            lanvoLioStatusSubject.onNext(AppSettingsConstants.DEFAULT_SNORE_LAB_STATUS)
        }
        else -> also {
            // Any non-null string is stored and pushed as given, empty included; nothing restricts
            // it to a fixed set of values.
            putString(AppSettingsConstants.KEY_SNORE_LAB_STATUS, lanvoLioStatus)
            lanvoLioStatusSubject.onNext(lanvoLioStatus)
        }
    }

    /**
     * The status is written on an io thread once subscribed; observers of the status subject then
     * run on that thread too.
     */
    fun putRxLanvoLioStatus(lanvoLioStatus: String?): Completable = Completable
        .fromAction { putLanvoLioStatus(lanvoLioStatus).apply() }.subscribeOn(Schedulers.io())

    fun setLanvoLioStatus(lanvoLioStatus: String?): AppSettingsEditorWrapper = this.putLanvoLioStatus(lanvoLioStatus)

    fun setRxLanvoLioStatus(lanvoLioStatus: String?): Completable = this.putRxLanvoLioStatus(lanvoLioStatus)

    fun removeLanvoLioStatus(): AppSettingsEditorWrapper {
        remove(AppSettingsConstants.KEY_SNORE_LAB_STATUS).apply()
        lanvoLioStatusSubject.onNext(AppSettingsConstants.DEFAULT_SNORE_LAB_STATUS)
        return this
    }

    fun removeRxLanvoLioStatus(): Completable = Completable
        .fromAction { removeLanvoLioStatus().apply() }.subscribeOn(Schedulers.io())

    /**
     * Repeats of the same status string reach each subscriber once.
     */
    fun observeRxLanvoLioStatus(): Flowable<String> = lanvoLioStatusSubject.toFlowable(BackpressureStrategy.LATEST).distinctUntilChanged()

    /**
     * Stored through putLong, so this key has to be read with getLong.
     */
    fun putLanvoLioExpiry(lanvoLioExpiry: Long?): AppSettingsEditorWrapper = when (lanvoLioExpiry) {
        null -> also {
            remove(AppSettingsConstants.KEY_SNORE_LAB_EXPIRY)
            lanvoLioExpirySubject.onNext(AppSettingsConstants.DEFAULT_SNORE_LAB_EXPIRY)
        }
        else -> also {
            putLong(AppSettingsConstants.KEY_SNORE_LAB_EXPIRY, lanvoLioExpiry)
            lanvoLioExpirySubject.onNext(lanvoLioExpiry)
        }
    }

    fun putRxLanvoLioExpiry(lanvoLioExpiry: Long?): Completable = Completable
        .fromAction { putLanvoLioExpiry(lanvoLioExpiry).apply() }.subscribeOn(Schedulers.io())

    fun setLanvoLioExpiry(lanvoLioExpiry: Long?): AppSettingsEditorWrapper = this.putLanvoLioExpiry(lanvoLioExpiry)

    fun setRxLanvoLioExpiry(lanvoLioExpiry: Long?): Completable = this.putRxLanvoLioExpiry(lanvoLioExpiry)

    /**
     * Applies the removal at once and then pushes the expiry default.
     */
    fun removeLanvoLioExpiry(): AppSettingsEditorWrapper {
        remove(AppSettingsConstants.KEY_SNORE_LAB_EXPIRY).apply()
        lanvoLioExpirySubject.onNext(AppSettingsConstants.DEFAULT_SNORE_LAB_EXPIRY)
        return this
    }

    fun removeRxLanvoLioExpiry(): Completable = Completable
        .fromAction { removeLanvoLioExpiry().apply() }.subscribeOn(Schedulers.io())

    fun observeRxLanvoLioExpiry(): Flowable<Long> = lanvoLioExpirySubject.toFlowable(BackpressureStrategy.LATEST).distinctUntilChanged()

    /**
     * Null clears the stored flag instead of storing false.
     */
    fun putNasalExerciseComplete(nasalExerciseComplete: Boolean?): AppSettingsEditorWrapper = when (nasalExerciseComplete) {
        null -> also {
            remove(AppSettingsConstants.KEY_NASAL_EXERCISE_COMPLETE)
            nasalExerciseCompleteSubject.onNext(AppSettingsConstants.DEFAULT_NASAL_EXERCISE_COMPLETE)
        }
        else -> also {
            putBoolean(AppSettingsConstants.KEY_NASAL_EXERCISE_COMPLETE, nasalExerciseComplete)
            nasalExerciseCompleteSubject.onNext(nasalExerciseComplete)
        }
    }

    fun putRxNasalExerciseComplete(nasalExerciseComplete: Boolean?): Completable = Completable
        .fromAction { putNasalExerciseComplete(nasalExerciseComplete).apply() }.subscribeOn(Schedulers.io())

    fun setNasalExerciseComplete(nasalExerciseComplete: Boolean?): AppSettingsEditorWrapper = this.putNasalExerciseComplete(nasalExerciseComplete)

    fun setRxNasalExerciseComplete(nasalExerciseComplete: Boolean?): Completable = this.putRxNasalExerciseComplete(nasalExerciseComplete)

    fun removeNasalExerciseComplete(): AppSettingsEditorWrapper {
        remove(AppSettingsConstants.KEY_NASAL_EXERCISE_COMPLETE).apply()
        nasalExerciseCompleteSubject.onNext(AppSettingsConstants.DEFAULT_NASAL_EXERCISE_COMPLETE)
        return this
    }

    fun removeRxNasalExerciseComplete(): Completable = Completable
        .fromAction { removeNasalExerciseComplete().apply() }.subscribeOn(Schedulers.io())

    fun observeRxNasalExerciseComplete(): Flowable<Boolean> = nasalExerciseCompleteSubject.toFlowable(BackpressureStrategy.LATEST).distinctUntilChanged()

    /**
     * Both branches return the same wrapper, so calls can chain after either branch.
     */
    fun putPipNewFeatureShown(pipNewFeatureShown: Boolean?): AppSettingsEditorWrapper = when (pipNewFeatureShown) {
        null -> also {
            remove(AppSettingsConstants.KEY_PIP_NEW_FEATURE_SHOWN)
            pipNewFeatureShownSubject.onNext(AppSettingsConstants.DEFAULT_PIP_NEW_FEATURE_SHOWN)
        }
        else -> also {
            putBoolean(AppSettingsConstants.KEY_PIP_NEW_FEATURE_SHOWN, pipNewFeatureShown)
            pipNewFeatureShownSubject.onNext(pipNewFeatureShown)
        }
    }

    fun putRxPipNewFeatureShown(pipNewFeatureShown: Boolean?): Completable = Completable
        .fromAction { putPipNewFeatureShown(pipNewFeatureShown).apply() }.subscribeOn(Schedulers.io())

    fun setPipNewFeatureShown(pipNewFeatureShown: Boolean?): AppSettingsEditorWrapper = this.putPipNewFeatureShown(pipNewFeatureShown)

    fun setRxPipNewFeatureShown(pipNewFeatureShown: Boolean?): Completable = this.putRxPipNewFeatureShown(pipNewFeatureShown)

    fun removePipNewFeatureShown(): AppSettingsEditorWrapper {
        remove(AppSettingsConstants.KEY_PIP_NEW_FEATURE_SHOWN).apply()
        pipNewFeatureShownSubject.onNext(AppSettingsConstants.DEFAULT_PIP_NEW_FEATURE_SHOWN)
        return this
    }

    fun removeRxPipNewFeatureShown(): Completable = Completable
        .fromAction { removePipNewFeatureShown().apply() }.subscribeOn(Schedulers.io())

    fun observeRxPipNewFeatureShown(): Flowable<Boolean> = pipNewFeatureShownSubject.toFlowable(BackpressureStrategy.LATEST).distinctUntilChanged()

    /**
     * A stored false stays distinct from a removed key, which readers see as their fallback.
     */
    fun putHasCompletedWorkOut(hasCompletedWorkOut: Boolean?): AppSettingsEditorWrapper = when (hasCompletedWorkOut) {
        null -> also {
            remove(AppSettingsConstants.KEY_HAS_COMPLETED_WORK_OUT)
            hasCompletedWorkOutSubject.onNext(AppSettingsConstants.DEFAULT_HAS_COMPLETED_WORK_OUT)
        }
        else -> also {
            putBoolean(AppSettingsConstants.KEY_HAS_COMPLETED_WORK_OUT, hasCompletedWorkOut)
            hasCompletedWorkOutSubject.onNext(hasCompletedWorkOut)
        }
    }

    fun putRxHasCompletedWorkOut(hasCompletedWorkOut: Boolean?): Completable = Completable
        .fromAction { putHasCompletedWorkOut(hasCompletedWorkOut).apply() }.subscribeOn(Schedulers.io())

    fun setHasCompletedWorkOut(hasCompletedWorkOut: Boolean?): AppSettingsEditorWrapper = this.putHasCompletedWorkOut(hasCompletedWorkOut)

    fun setRxHasCompletedWorkOut(hasCompletedWorkOut: Boolean?): Completable = this.putRxHasCompletedWorkOut(hasCompletedWorkOut)

    fun removeHasCompletedWorkOut(): AppSettingsEditorWrapper {
        remove(AppSettingsConstants.KEY_HAS_COMPLETED_WORK_OUT).apply()
        hasCompletedWorkOutSubject.onNext(AppSettingsConstants.DEFAULT_HAS_COMPLETED_WORK_OUT)
        return this
    }

    fun removeRxHasCompletedWorkOut(): Completable = Completable
        .fromAction { removeHasCompletedWorkOut().apply() }.subscribeOn(Schedulers.io())

    fun observeRxHasCompletedWorkOut(): Flowable<Boolean> = hasCompletedWorkOutSubject.toFlowable(BackpressureStrategy.LATEST).distinctUntilChanged()

    /**
     * distinctUntilChanged compares the whole string, so two values that differ in any character,
     * order included, count as a change.
     */
    fun putExcludedWorkouts(excludedWorkouts: String?): AppSettingsEditorWrapper = when (excludedWorkouts) {
        null -> also {
            remove(AppSettingsConstants.KEY_EXCLUDED_WORKOUTS)
            excludedWorkoutsSubject.onNext(AppSettingsConstants.DEFAULT_EXCLUDED_WORKOUTS)
        }
        else -> also {
            putString(AppSettingsConstants.KEY_EXCLUDED_WORKOUTS, excludedWorkouts)
            excludedWorkoutsSubject.onNext(excludedWorkouts)
        }
    }

    fun putRxExcludedWorkouts(excludedWorkouts: String?): Completable = Completable
        .fromAction { putExcludedWorkouts(excludedWorkouts).apply() }.subscribeOn(Schedulers.io())

    fun setExcludedWorkouts(excludedWorkouts: String?): AppSettingsEditorWrapper = this.putExcludedWorkouts(excludedWorkouts)

    fun setRxExcludedWorkouts(excludedWorkouts: String?): Completable = this.putRxExcludedWorkouts(excludedWorkouts)

    fun removeExcludedWorkouts(): AppSettingsEditorWrapper {
        remove(AppSettingsConstants.KEY_EXCLUDED_WORKOUTS).apply()
        excludedWorkoutsSubject.onNext(AppSettingsConstants.DEFAULT_EXCLUDED_WORKOUTS)
        return this
    }

    fun removeRxExcludedWorkouts(): Completable = Completable
        .fromAction { removeExcludedWorkouts().apply() }.subscribeOn(Schedulers.io())

    fun observeRxExcludedWorkouts(): Flowable<String> = excludedWorkoutsSubject.toFlowable(BackpressureStrategy.LATEST).distinctUntilChanged()

    /**
     * Typed Long and written with putLong, so a Boolean read of this key throws
     * ClassCastException.
     */
    fun putNotificationConfirmationShown(notificationConfirmationShown: Long?): AppSettingsEditorWrapper = when (notificationConfirmationShown) {
        null -> also {
            remove(AppSettingsConstants.KEY_NOTIFICATION_CONFIRMATION_SHOWN)
            notificationConfirmationShownSubject.onNext(AppSettingsConstants.DEFAULT_NOTIFICATION_CONFIRMATION_SHOWN)
        }
        else -> also {
            putLong(AppSettingsConstants.KEY_NOTIFICATION_CONFIRMATION_SHOWN, notificationConfirmationShown)
            notificationConfirmationShownSubject.onNext(notificationConfirmationShown)
        }
    }

    fun putRxNotificationConfirmationShown(notificationConfirmationShown: Long?): Completable = Completable
        .fromAction { putNotificationConfirmationShown(notificationConfirmationShown).apply() }.subscribeOn(Schedulers.io())

    fun setNotificationConfirmationShown(notificationConfirmationShown: Long?): AppSettingsEditorWrapper = this.putNotificationConfirmationShown(notificationConfirmationShown)

    fun setRxNotificationConfirmationShown(notificationConfirmationShown: Long?): Completable = this.putRxNotificationConfirmationShown(notificationConfirmationShown)

    fun removeNotificationConfirmationShown(): AppSettingsEditorWrapper {
        remove(AppSettingsConstants.KEY_NOTIFICATION_CONFIRMATION_SHOWN).apply()
        notificationConfirmationShownSubject.onNext(AppSettingsConstants.DEFAULT_NOTIFICATION_CONFIRMATION_SHOWN)
        return this
    }

    fun removeRxNotificationConfirmationShown(): Completable = Completable
        .fromAction { removeNotificationConfirmationShown().apply() }.subscribeOn(Schedulers.io())

    fun observeRxNotificationConfirmationShown(): Flowable<Long> = notificationConfirmationShownSubject.toFlowable(BackpressureStrategy.LATEST).distinctUntilChanged()

    /**
     * Null removes the key and pushes the default; true and false are both stored.
     */
    fun putDoNotShowNotificationConfirmationDialog(doNotShowNotificationConfirmationDialog: Boolean?): AppSettingsEditorWrapper = when (doNotShowNotificationConfirmationDialog) {
        null -> also {
            remove(AppSettingsConstants.KEY_DO_NOT_SHOW_NOTIFICATION_CONFIRMATION_DIALOG)
            doNotShowNotificationConfirmationDialogSubject.onNext(AppSettingsConstants.DEFAULT_DO_NOT_SHOW_NOTIFICATION_CONFIRMATION_DIALOG)
        }
        else -> also {
            putBoolean(AppSettingsConstants.KEY_DO_NOT_SHOW_NOTIFICATION_CONFIRMATION_DIALOG, doNotShowNotificationConfirmationDialog)
            doNotShowNotificationConfirmationDialogSubject.onNext(doNotShowNotificationConfirmationDialog)
        }
    }

    fun putRxDoNotShowNotificationConfirmationDialog(doNotShowNotificationConfirmationDialog: Boolean?): Completable = Completable
        .fromAction { putDoNotShowNotificationConfirmationDialog(doNotShowNotificationConfirmationDialog).apply() }.subscribeOn(Schedulers.io())

    fun setDoNotShowNotificationConfirmationDialog(doNotShowNotificationConfirmationDialog: Boolean?): AppSettingsEditorWrapper = this.putDoNotShowNotificationConfirmationDialog(doNotShowNotificationConfirmationDialog)

    fun setRxDoNotShowNotificationConfirmationDialog(doNotShowNotificationConfirmationDialog: Boolean?): Completable = this.putRxDoNotShowNotificationConfirmationDialog(doNotShowNotificationConfirmationDialog)

    fun removeDoNotShowNotificationConfirmationDialog(): AppSettingsEditorWrapper {
        remove(AppSettingsConstants.KEY_DO_NOT_SHOW_NOTIFICATION_CONFIRMATION_DIALOG).apply()
        doNotShowNotificationConfirmationDialogSubject.onNext(AppSettingsConstants.DEFAULT_DO_NOT_SHOW_NOTIFICATION_CONFIRMATION_DIALOG)
        return this
    }

    fun removeRxDoNotShowNotificationConfirmationDialog(): Completable = Completable
        .fromAction { removeDoNotShowNotificationConfirmationDialog().apply() }.subscribeOn(Schedulers.io())

    fun observeRxDoNotShowNotificationConfirmationDialog(): Flowable<Boolean> = doNotShowNotificationConfirmationDialogSubject.toFlowable(BackpressureStrategy.LATEST).distinctUntilChanged()

    /**
     * Same pattern as the other Boolean puts: write into the wrapped editor, then push the same
     * value.
     */
    fun putSugotokuNotificationsEnabled(sugotokuNotificationsEnabled: Boolean?): AppSettingsEditorWrapper = when (sugotokuNotificationsEnabled) {
        null -> also {
            remove(AppSettingsConstants.KEY_SUGOTOKU_NOTIFICATIONS_ENABLED)
            sugotokuNotificationsEnabledSubject.onNext(AppSettingsConstants.DEFAULT_SUGOTOKU_NOTIFICATIONS_ENABLED)
        }
        else -> also {
            putBoolean(AppSettingsConstants.KEY_SUGOTOKU_NOTIFICATIONS_ENABLED, sugotokuNotificationsEnabled)
            sugotokuNotificationsEnabledSubject.onNext(sugotokuNotificationsEnabled)
        }
    }

    fun putRxSugotokuNotificationsEnabled(sugotokuNotificationsEnabled: Boolean?): Completable = Completable
        .fromAction { putSugotokuNotificationsEnabled(sugotokuNotificationsEnabled).apply() }.subscribeOn(Schedulers.io())

    fun setSugotokuNotificationsEnabled(sugotokuNotificationsEnabled: Boolean?): AppSettingsEditorWrapper = this.putSugotokuNotificationsEnabled(sugotokuNotificationsEnabled)

    fun setRxSugotokuNotificationsEnabled(sugotokuNotificationsEnabled: Boolean?): Completable = this.putRxSugotokuNotificationsEnabled(sugotokuNotificationsEnabled)

    fun removeSugotokuNotificationsEnabled(): AppSettingsEditorWrapper {
        remove(AppSettingsConstants.KEY_SUGOTOKU_NOTIFICATIONS_ENABLED).apply()
        sugotokuNotificationsEnabledSubject.onNext(AppSettingsConstants.DEFAULT_SUGOTOKU_NOTIFICATIONS_ENABLED)
        return this
    }

    fun removeRxSugotokuNotificationsEnabled(): Completable = Completable
        .fromAction { removeSugotokuNotificationsEnabled().apply() }.subscribeOn(Schedulers.io())

    /**
     * The last observe method; like the others, it reads only from the subject and never from
     * storage.
     */
    fun observeRxSugotokuNotificationsEnabled(): Flowable<Boolean> = sugotokuNotificationsEnabledSubject.toFlowable(BackpressureStrategy.LATEST).distinctUntilChanged()

    /**
     * Observe methods read the field at call time, so assigning a new subject later leaves
     * existing subscribers on the old one, which gets no further pushes.
     */
    internal lateinit var tipCycleValueSubject: BehaviorSubject<Int>
    internal lateinit var targetWorkoutsSubject: BehaviorSubject<Int>
    internal lateinit var installDateSubject: BehaviorSubject<Long>
    internal lateinit var selectedWorkoutSubject: BehaviorSubject<Int>
    internal lateinit var animationsEnabledSubject: BehaviorSubject<Boolean>
    internal lateinit var tipsEnabledSubject: BehaviorSubject<Boolean>
    internal lateinit var soundsEnabledSubject: BehaviorSubject<Boolean>
    internal lateinit var workoutStartDateSubject: BehaviorSubject<Long>
    internal lateinit var completedOnboardingSubject: BehaviorSubject<Boolean>
    internal lateinit var premiumUserSubject: BehaviorSubject<Boolean>
    /**
     * RxJava 2 subjects reject null items, so each null branch pushes the default instead of
     * forwarding the argument.
     */
    internal lateinit var premiumUserPriceSubject: BehaviorSubject<String>
    internal lateinit var legacyUserSubject: BehaviorSubject<Boolean>
    internal lateinit var pendingWorkoutAwardsSubject: BehaviorSubject<Int>
    internal lateinit var lastRunVersionCodeSubject: BehaviorSubject<Int>
    internal lateinit var showTutorialSubject: BehaviorSubject<Boolean>
    internal lateinit var lanvoLioStatusSubject: BehaviorSubject<String>
    internal lateinit var lanvoLioExpirySubject: BehaviorSubject<Long>
    internal lateinit var nasalExerciseCompleteSubject: BehaviorSubject<Boolean>
    internal lateinit var pipNewFeatureShownSubject: BehaviorSubject<Boolean>
    internal lateinit var hasCompletedWorkOutSubject: BehaviorSubject<Boolean>
    internal lateinit var excludedWorkoutsSubject: BehaviorSubject<String>
    internal lateinit var notificationConfirmationShownSubject: BehaviorSubject<Long>
    internal lateinit var doNotShowNotificationConfirmationDialogSubject: BehaviorSubject<Boolean>
    internal lateinit var sugotokuNotificationsEnabledSubject: BehaviorSubject<Boolean>
}
