/*
 * Keeps app settings in one private SharedPreferences file and exposes each setting as a typed
 * property, with plain, Rx, contains, remove and observe methods. Every getter checks contains()
 * first, so a missing key returns a DEFAULT_ constant instead of the platform's fallback argument.
 * All writes, including clear, go through a new AppSettingsEditorWrapper from edit() and are
 * committed with apply(). One BehaviorSubject per setting is created here, seeded with the value
 * stored at construction, and passed by reference to every editor. Rx variants run their work at
 * subscription time on the io scheduler, and the companion's get() supplies one process-wide
 * instance.
 */
package com.lanvolio.snoregym.model.settings

import android.content.Context
import android.content.SharedPreferences

import co.windly.ktxprefs.runtime.SharedPreferencesWrapper

import com.lanvolio.snoregym.model.settings.AppSettingsConstants.Companion.DEFAULT_ANIMATIONS_ENABLED
import com.lanvolio.snoregym.model.settings.AppSettingsConstants.Companion.DEFAULT_COMPLETED_ONBOARDING
import com.lanvolio.snoregym.model.settings.AppSettingsConstants.Companion.DEFAULT_DO_NOT_SHOW_NOTIFICATION_CONFIRMATION_DIALOG
import com.lanvolio.snoregym.model.settings.AppSettingsConstants.Companion.DEFAULT_EXCLUDED_WORKOUTS
import com.lanvolio.snoregym.model.settings.AppSettingsConstants.Companion.DEFAULT_HAS_COMPLETED_WORK_OUT
import com.lanvolio.snoregym.model.settings.AppSettingsConstants.Companion.DEFAULT_INSTALL_DATE
import com.lanvolio.snoregym.model.settings.AppSettingsConstants.Companion.DEFAULT_LAST_RUN_VERSION_CODE
import com.lanvolio.snoregym.model.settings.AppSettingsConstants.Companion.DEFAULT_LEGACY_USER
import com.lanvolio.snoregym.model.settings.AppSettingsConstants.Companion.DEFAULT_NASAL_EXERCISE_COMPLETE
import com.lanvolio.snoregym.model.settings.AppSettingsConstants.Companion.DEFAULT_NOTIFICATION_CONFIRMATION_SHOWN
import com.lanvolio.snoregym.model.settings.AppSettingsConstants.Companion.DEFAULT_PENDING_WORKOUT_AWARDS
import com.lanvolio.snoregym.model.settings.AppSettingsConstants.Companion.DEFAULT_PIP_NEW_FEATURE_SHOWN
import com.lanvolio.snoregym.model.settings.AppSettingsConstants.Companion.DEFAULT_PREMIUM_USER
import com.lanvolio.snoregym.model.settings.AppSettingsConstants.Companion.DEFAULT_PREMIUM_USER_PRICE
import com.lanvolio.snoregym.model.settings.AppSettingsConstants.Companion.DEFAULT_SELECTED_WORKOUT
import com.lanvolio.snoregym.model.settings.AppSettingsConstants.Companion.DEFAULT_SHOW_TUTORIAL
import com.lanvolio.snoregym.model.settings.AppSettingsConstants.Companion.DEFAULT_SNORE_LAB_EXPIRY
import com.lanvolio.snoregym.model.settings.AppSettingsConstants.Companion.DEFAULT_SNORE_LAB_STATUS
import com.lanvolio.snoregym.model.settings.AppSettingsConstants.Companion.DEFAULT_SOUNDS_ENABLED
import com.lanvolio.snoregym.model.settings.AppSettingsConstants.Companion.DEFAULT_SUGOTOKU_NOTIFICATIONS_ENABLED
import com.lanvolio.snoregym.model.settings.AppSettingsConstants.Companion.DEFAULT_TARGET_WORKOUTS
import com.lanvolio.snoregym.model.settings.AppSettingsConstants.Companion.DEFAULT_TIPS_ENABLED
import com.lanvolio.snoregym.model.settings.AppSettingsConstants.Companion.DEFAULT_TIP_CYCLE_VALUE
import com.lanvolio.snoregym.model.settings.AppSettingsConstants.Companion.DEFAULT_WORKOUT_START_DATE
import com.lanvolio.snoregym.model.settings.AppSettingsConstants.Companion.KEY_ANIMATIONS_ENABLED
import com.lanvolio.snoregym.model.settings.AppSettingsConstants.Companion.KEY_COMPLETED_ONBOARDING
import com.lanvolio.snoregym.model.settings.AppSettingsConstants.Companion.KEY_DO_NOT_SHOW_NOTIFICATION_CONFIRMATION_DIALOG
import com.lanvolio.snoregym.model.settings.AppSettingsConstants.Companion.KEY_EXCLUDED_WORKOUTS
import com.lanvolio.snoregym.model.settings.AppSettingsConstants.Companion.KEY_HAS_COMPLETED_WORK_OUT
import com.lanvolio.snoregym.model.settings.AppSettingsConstants.Companion.KEY_INSTALL_DATE
import com.lanvolio.snoregym.model.settings.AppSettingsConstants.Companion.KEY_LAST_RUN_VERSION_CODE
import com.lanvolio.snoregym.model.settings.AppSettingsConstants.Companion.KEY_LEGACY_USER
import com.lanvolio.snoregym.model.settings.AppSettingsConstants.Companion.KEY_NASAL_EXERCISE_COMPLETE
import com.lanvolio.snoregym.model.settings.AppSettingsConstants.Companion.KEY_NOTIFICATION_CONFIRMATION_SHOWN
import com.lanvolio.snoregym.model.settings.AppSettingsConstants.Companion.KEY_PENDING_WORKOUT_AWARDS
import com.lanvolio.snoregym.model.settings.AppSettingsConstants.Companion.KEY_PIP_NEW_FEATURE_SHOWN
import com.lanvolio.snoregym.model.settings.AppSettingsConstants.Companion.KEY_PREMIUM_USER
import com.lanvolio.snoregym.model.settings.AppSettingsConstants.Companion.KEY_PREMIUM_USER_PRICE
import com.lanvolio.snoregym.model.settings.AppSettingsConstants.Companion.KEY_SELECTED_WORKOUT
import com.lanvolio.snoregym.model.settings.AppSettingsConstants.Companion.KEY_SHOW_TUTORIAL
import com.lanvolio.snoregym.model.settings.AppSettingsConstants.Companion.KEY_SNORE_LAB_EXPIRY
import com.lanvolio.snoregym.model.settings.AppSettingsConstants.Companion.KEY_SNORE_LAB_STATUS
import com.lanvolio.snoregym.model.settings.AppSettingsConstants.Companion.KEY_SOUNDS_ENABLED
import com.lanvolio.snoregym.model.settings.AppSettingsConstants.Companion.KEY_SUGOTOKU_NOTIFICATIONS_ENABLED
import com.lanvolio.snoregym.model.settings.AppSettingsConstants.Companion.KEY_TARGET_WORKOUTS
import com.lanvolio.snoregym.model.settings.AppSettingsConstants.Companion.KEY_TIPS_ENABLED
import com.lanvolio.snoregym.model.settings.AppSettingsConstants.Companion.KEY_TIP_CYCLE_VALUE
import com.lanvolio.snoregym.model.settings.AppSettingsConstants.Companion.KEY_WORKOUT_START_DATE

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

/**
 * The class is public and open, so an instance can be built directly from any SharedPreferences.
 * Doing that bypasses the companion's cached instance, and the new object gets its own set of
 * subjects, separate from the ones held by the instance get() returns. The superclass wrapper is
 * constructed first, so the wrapped preferences are ready when the subject initializers below read
 * stored values.
 */
open class AppSettingsPrefs(wrapped: SharedPreferences) : SharedPreferencesWrapper(wrapped) {
    /**
     * Each subject is seeded by calling the matching property getter during construction. It
     * therefore starts with the stored value or, for a missing key, the DEFAULT_ constant; an
     * empty file gives DEFAULT_TIP_CYCLE_VALUE here. The getters have no backing fields and only
     * read the wrapped preferences, which is why they can run before their own declarations
     * further down. Kotlin runs property initializers in declaration order, so any new state a
     * getter comes to depend on must be initialized above these lines.
     */
    private val tipCycleValueSubject = BehaviorSubject.createDefault(tipCycleValue)
    private val targetWorkoutsSubject = BehaviorSubject.createDefault(targetWorkouts)
    private val installDateSubject = BehaviorSubject.createDefault(installDate)
    private val selectedWorkoutSubject = BehaviorSubject.createDefault(selectedWorkout)
    private val animationsEnabledSubject = BehaviorSubject.createDefault(animationsEnabled)
    private val tipsEnabledSubject = BehaviorSubject.createDefault(tipsEnabled)
    private val soundsEnabledSubject = BehaviorSubject.createDefault(soundsEnabled)
    private val workoutStartDateSubject = BehaviorSubject.createDefault(workoutStartDate)
    private val completedOnboardingSubject = BehaviorSubject.createDefault(completedOnboarding)
    private val premiumUserSubject = BehaviorSubject.createDefault(premiumUser)
    /**
     * BehaviorSubject.createDefault rejects a null seed. The String getters for premiumUserPrice,
     * lanvoLioStatus and excludedWorkouts end in an elvis fallback, which keeps their seeds
     * non-null even though getString is declared to return a nullable String.
     */
    private val premiumUserPriceSubject = BehaviorSubject.createDefault(premiumUserPrice)
    private val legacyUserSubject = BehaviorSubject.createDefault(legacyUser)
    private val pendingWorkoutAwardsSubject = BehaviorSubject.createDefault(pendingWorkoutAwards)
    private val lastRunVersionCodeSubject = BehaviorSubject.createDefault(lastRunVersionCode)
    private val showTutorialSubject = BehaviorSubject.createDefault(showTutorial)
    /**
     * This subject and lanvoLioExpirySubject are seeded from getters that read
     * KEY_SNORE_LAB_STATUS and KEY_SNORE_LAB_EXPIRY, not keys named after the properties.
     */
    private val lanvoLioStatusSubject = BehaviorSubject.createDefault(lanvoLioStatus)
    private val lanvoLioExpirySubject = BehaviorSubject.createDefault(lanvoLioExpiry)
    private val nasalExerciseCompleteSubject = BehaviorSubject.createDefault(nasalExerciseComplete)
    private val pipNewFeatureShownSubject = BehaviorSubject.createDefault(pipNewFeatureShown)
    private val hasCompletedWorkOutSubject = BehaviorSubject.createDefault(hasCompletedWorkOut)
    private val excludedWorkoutsSubject = BehaviorSubject.createDefault(excludedWorkouts)
    private val notificationConfirmationShownSubject =
        BehaviorSubject.createDefault(notificationConfirmationShown)
    private val doNotShowNotificationConfirmationDialogSubject =
        BehaviorSubject.createDefault(doNotShowNotificationConfirmationDialog)
    private val sugotokuNotificationsEnabledSubject =
        BehaviorSubject.createDefault(sugotokuNotificationsEnabled)

    /**
     * Each call wraps a fresh platform editor and then copies in references to the 24 subjects
     * owned by this instance, not new subjects. Any number of editors made here therefore share
     * one subject per setting. The put, set, remove and observe paths below rely on this, since
     * each of them calls edit() anew. A setting added to this class needs its subject assigned in
     * this block too; otherwise the editor is never given this instance's subject for it.
     */
    override fun edit(): AppSettingsEditorWrapper {
        // The apply block runs before the editor is returned, so no caller ever receives an editor
        // that lacks its subjects.
        return AppSettingsEditorWrapper(super.edit()).apply {
            this.tipCycleValueSubject = this@AppSettingsPrefs.tipCycleValueSubject
            this.targetWorkoutsSubject = this@AppSettingsPrefs.targetWorkoutsSubject
            this.installDateSubject = this@AppSettingsPrefs.installDateSubject
            this.selectedWorkoutSubject = this@AppSettingsPrefs.selectedWorkoutSubject
            this.animationsEnabledSubject = this@AppSettingsPrefs.animationsEnabledSubject
            this.tipsEnabledSubject = this@AppSettingsPrefs.tipsEnabledSubject
            this.soundsEnabledSubject = this@AppSettingsPrefs.soundsEnabledSubject
            this.workoutStartDateSubject = this@AppSettingsPrefs.workoutStartDateSubject
            this.completedOnboardingSubject = this@AppSettingsPrefs.completedOnboardingSubject
            this.premiumUserSubject = this@AppSettingsPrefs.premiumUserSubject
            this.premiumUserPriceSubject = this@AppSettingsPrefs.premiumUserPriceSubject
            this.legacyUserSubject = this@AppSettingsPrefs.legacyUserSubject
            this.pendingWorkoutAwardsSubject = this@AppSettingsPrefs.pendingWorkoutAwardsSubject
            this.lastRunVersionCodeSubject = this@AppSettingsPrefs.lastRunVersionCodeSubject
            this.showTutorialSubject = this@AppSettingsPrefs.showTutorialSubject
            this.lanvoLioStatusSubject = this@AppSettingsPrefs.lanvoLioStatusSubject
            this.lanvoLioExpirySubject = this@AppSettingsPrefs.lanvoLioExpirySubject
            this.nasalExerciseCompleteSubject =
                this@AppSettingsPrefs.nasalExerciseCompleteSubject
            this.pipNewFeatureShownSubject = this@AppSettingsPrefs.pipNewFeatureShownSubject
            this.hasCompletedWorkOutSubject = this@AppSettingsPrefs.hasCompletedWorkOutSubject
            this.excludedWorkoutsSubject = this@AppSettingsPrefs.excludedWorkoutsSubject
            this.notificationConfirmationShownSubject =
                this@AppSettingsPrefs.notificationConfirmationShownSubject
            this.doNotShowNotificationConfirmationDialogSubject =
                this@AppSettingsPrefs.doNotShowNotificationConfirmationDialogSubject
            this.sugotokuNotificationsEnabledSubject =
                this@AppSettingsPrefs.sugotokuNotificationsEnabledSubject
        }
    }

    /**
     * Clearing goes through edit(), so the editor used holds this instance's subjects. apply()
     * updates the in-memory map at once and writes to disk in the background. Getters called right
     * afterwards already see every key missing and return the DEFAULT_ constants.
     */
    override fun clear() {
        edit().clear().apply()
    }

    /**
     * Building the Completable touches nothing; clear() runs only when it is subscribed, and then
     * on the io scheduler. It completes when clear() returns. Because clear() uses apply(), the
     * in-memory change is done at that point, but the disk write may still be pending.
     */
    fun clearRx(): Completable {
        return Completable.defer { Completable.fromAction { clear() } }
            .subscribeOn(Schedulers.io())
    }

    /**
     * The property has no backing field: every read hits the wrapped preferences and every write
     * goes through setTipCycleValue. The setter calls that method, not itself, so there is no
     * recursion. The contains check chooses the default: with no stored key the getter returns
     * DEFAULT_TIP_CYCLE_VALUE, while a stored 0 comes back as 0. So getInt's own fallback of 0 is
     * never what the caller sees.
     */
    var tipCycleValue: Int
        set(value) { setTipCycleValue(value) }
        get() {
            // getInt throws ClassCastException if this key holds a value of another type, for
            // example a String written under the same key elsewhere.
            return if (contains(KEY_TIP_CYCLE_VALUE)) getInt(KEY_TIP_CYCLE_VALUE, 0) else DEFAULT_TIP_CYCLE_VALUE
        }

    /**
     * defer postpones the read to subscription time, and subscribeOn moves that read onto the io
     * scheduler. With Single.just alone, the value would be read on the caller's thread when the
     * Single is built, and a later subscriber would get that earlier value.
     */
    fun getRxTipCycleValue(): Single<Int> {
        return Single.defer { Single.just(tipCycleValue) }
            .subscribeOn(Schedulers.io())
    }
    
    /**
     * This reports whether the key is stored at all. The getter cannot show that, because a
     * missing key reads as DEFAULT_TIP_CYCLE_VALUE.
     */
    fun containsTipCycleValue(): Boolean {
        return contains(KEY_TIP_CYCLE_VALUE)
    }

    /**
     * The check runs once per subscription on the io scheduler, so each subscriber sees the state
     * at its own subscribe time.
     */
    fun containsRxTipCycleValue(): Single<Boolean> {
        return Single.defer { Single.just(containsTipCycleValue()) }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Opens a new editor, which already holds this instance's subjects, hands the value to it and
     * commits with apply(). The getter sees the new value at once, while the disk write happens
     * later. The parameter is nullable, and what a null does is decided by the editor's
     * putTipCycleValue, not here. Returns this so calls can be chained.
     */
    fun putTipCycleValue(tipCycleValue: Int?): AppSettingsPrefs {
        edit()
            .putTipCycleValue(tipCycleValue)
            .apply()
        
        return this
    }

    /**
     * Unlike putTipCycleValue, nothing here calls apply(). The editor's Completable is returned as
     * is, so whether and when the write happens depends on that Completable and on its being
     * subscribed.
     */
    fun putRxTipCycleValue(tipCycleValue: Int?): Completable {
        return edit()
            .putRxTipCycleValue(tipCycleValue)
    }

    /**
     * Same flow as putTipCycleValue, but through the editor's setTipCycleValue. The property
     * setter above lands here, always with a non-null value.
     */
    fun setTipCycleValue(tipCycleValue: Int?): AppSettingsPrefs {
        edit()
            .setTipCycleValue(tipCycleValue)
            .apply()
        
        return this
    }

    fun setRxTipCycleValue(tipCycleValue: Int?): Completable {
        return edit()
            .setRxTipCycleValue(tipCycleValue)
    }

    /**
     * Removal goes through the editor's generic remove with the key. Afterwards
     * containsTipCycleValue is false and the getter falls back to DEFAULT_TIP_CYCLE_VALUE.
     */
    fun removeTipCycleValue(): AppSettingsPrefs {
        edit()
            .remove(KEY_TIP_CYCLE_VALUE)
            .apply()
        
        return this
    }

    /**
     * This uses the editor's own Rx removal rather than remove(KEY_TIP_CYCLE_VALUE), so the plain
     * and Rx removals take different paths through the editor.
     */
    fun removeRxTipCycleValue(): Completable {
        return edit()
            .removeRxTipCycleValue()
    }

    /**
     * Builds a new editor only to reach its observe method. edit() gave that editor this
     * instance's tipCycleValueSubject, so repeated calls are not each handed a subject of their
     * own.
     */
    fun observeRxTipCycleValue(): Flowable<Int> {
        return edit()
            .observeRxTipCycleValue()
    }
    /**
     * Same read pattern as tipCycleValue. With no stored key the getter gives
     * DEFAULT_TARGET_WORKOUTS; after putTargetWorkouts(5) and its apply(), it gives 5 even before
     * the disk write finishes.
     */
    var targetWorkouts: Int
        set(value) { setTargetWorkouts(value) }
        get() {
            return if (contains(KEY_TARGET_WORKOUTS)) getInt(KEY_TARGET_WORKOUTS, 0) else DEFAULT_TARGET_WORKOUTS
        }

    /**
     * On the JVM the targetWorkouts getter is already named getTargetWorkouts(), so this function
     * takes another JVM name to avoid a signature clash. Java callers see
     * getTargetWorkoutsValue(), while Kotlin callers call getTargetWorkouts(). It returns exactly
     * what the property returns.
     */
    @JvmName("getTargetWorkoutsValue") fun getTargetWorkouts(): Int = targetWorkouts

    fun getRxTargetWorkouts(): Single<Int> {
        return Single.defer { Single.just(targetWorkouts) }
            .subscribeOn(Schedulers.io())
    }
    
    fun containsTargetWorkouts(): Boolean {
        return contains(KEY_TARGET_WORKOUTS)
    }

    fun containsRxTargetWorkouts(): Single<Boolean> {
        return Single.defer { Single.just(containsTargetWorkouts()) }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Each call opens and applies its own editor. Two consecutive puts here are two separate
     * apply() commits, not one batched write.
     */
    fun putTargetWorkouts(targetWorkouts: Int?): AppSettingsPrefs {
        edit()
            .putTargetWorkouts(targetWorkouts)
            .apply()
        
        return this
    }

    fun putRxTargetWorkouts(targetWorkouts: Int?): Completable {
        return edit()
            .putRxTargetWorkouts(targetWorkouts)
    }

    fun setTargetWorkouts(targetWorkouts: Int?): AppSettingsPrefs {
        edit()
            .setTargetWorkouts(targetWorkouts)
            .apply()
        
        return this
    }

    fun setRxTargetWorkouts(targetWorkouts: Int?): Completable {
        return edit()
            .setRxTargetWorkouts(targetWorkouts)
    }

    /**
     * After the apply() here, targetWorkouts reads DEFAULT_TARGET_WORKOUTS again, because the
     * getter only consults the stored value when the key exists.
     */
    fun removeTargetWorkouts(): AppSettingsPrefs {
        edit()
            .remove(KEY_TARGET_WORKOUTS)
            .apply()
        
        return this
    }

    fun removeRxTargetWorkouts(): Completable {
        return edit()
            .removeRxTargetWorkouts()
    }

    fun observeRxTargetWorkouts(): Flowable<Int> {
        return edit()
            .observeRxTargetWorkouts()
    }
    /**
     * Long setting. getLong's fallback of 0L is never returned, because a missing key is caught by
     * the contains check and yields DEFAULT_INSTALL_DATE instead.
     */
    var installDate: Long
        set(value) { setInstallDate(value) }
        get() {
            return if (contains(KEY_INSTALL_DATE)) getLong(KEY_INSTALL_DATE, 0L) else DEFAULT_INSTALL_DATE
        }

    /**
     * Same deferred, io-scheduled read as the other getRx methods; the Long is read from the
     * preferences only when a subscriber arrives.
     */
    fun getRxInstallDate(): Single<Long> {
        return Single.defer { Single.just(installDate) }
            .subscribeOn(Schedulers.io())
    }
    
    fun containsInstallDate(): Boolean {
        return contains(KEY_INSTALL_DATE)
    }

    fun containsRxInstallDate(): Single<Boolean> {
        return Single.defer { Single.just(containsInstallDate()) }
            .subscribeOn(Schedulers.io())
    }

    fun putInstallDate(installDate: Long?): AppSettingsPrefs {
        edit()
            .putInstallDate(installDate)
            .apply()
        
        return this
    }

    fun putRxInstallDate(installDate: Long?): Completable {
        return edit()
            .putRxInstallDate(installDate)
    }

    /**
     * The property setter above always passes a non-null Long, so only direct callers can pass
     * null, and its effect is left to the editor's setInstallDate.
     */
    fun setInstallDate(installDate: Long?): AppSettingsPrefs {
        edit()
            .setInstallDate(installDate)
            .apply()
        
        return this
    }

    fun setRxInstallDate(installDate: Long?): Completable {
        return edit()
            .setRxInstallDate(installDate)
    }

    fun removeInstallDate(): AppSettingsPrefs {
        edit()
            .remove(KEY_INSTALL_DATE)
            .apply()
        
        return this
    }

    fun removeRxInstallDate(): Completable {
        return edit()
            .removeRxInstallDate()
    }

    /**
     * The element type is Long, matching the installDateSubject seeded from the installDate getter
     * during construction.
     */
    fun observeRxInstallDate(): Flowable<Long> {
        return edit()
            .observeRxInstallDate()
    }
    // Tracks selected workout
    var selectedWorkout: Int
        set(value) { setSelectedWorkout(value) }
        get() {
            // A missing key gives DEFAULT_SELECTED_WORKOUT, not getInt's 0. A caller can tell a
            // stored value equal to that default from an absent one only through
            // containsSelectedWorkout.
            return if (contains(KEY_SELECTED_WORKOUT)) getInt(KEY_SELECTED_WORKOUT, 0) else DEFAULT_SELECTED_WORKOUT
        }

    fun getRxSelectedWorkout(): Single<Int> {
        return Single.defer { Single.just(selectedWorkout) }
            .subscribeOn(Schedulers.io())
    }
    
    fun containsSelectedWorkout(): Boolean {
        return contains(KEY_SELECTED_WORKOUT)
    }

    fun containsRxSelectedWorkout(): Single<Boolean> {
        return Single.defer { Single.just(containsSelectedWorkout()) }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Nullable like every put here; the property setter never reaches this method, since it calls
     * setSelectedWorkout instead.
     */
    fun putSelectedWorkout(selectedWorkout: Int?): AppSettingsPrefs {
        edit()
            .putSelectedWorkout(selectedWorkout)
            .apply()
        
        return this
    }

    fun putRxSelectedWorkout(selectedWorkout: Int?): Completable {
        return edit()
            .putRxSelectedWorkout(selectedWorkout)
    }

    fun setSelectedWorkout(selectedWorkout: Int?): AppSettingsPrefs {
        edit()
            .setSelectedWorkout(selectedWorkout)
            .apply()
        
        return this
    }

    fun setRxSelectedWorkout(selectedWorkout: Int?): Completable {
        return edit()
            .setRxSelectedWorkout(selectedWorkout)
    }

    /**
     * Returns the setting to DEFAULT_SELECTED_WORKOUT on the next read. No explicit value is
     * needed to reset it.
     */
    fun removeSelectedWorkout(): AppSettingsPrefs {
        edit()
            .remove(KEY_SELECTED_WORKOUT)
            .apply()
        
        return this
    }

    fun removeRxSelectedWorkout(): Completable {
        return edit()
            .removeRxSelectedWorkout()
    }

    fun observeRxSelectedWorkout(): Flowable<Int> {
        return edit()
            .observeRxSelectedWorkout()
    }
    /**
     * Reads delegate to isAnimationsEnabled, so both names always return the same value, and both
     * setters call setAnimationsEnabled. getRxAnimationsEnabled and isRxAnimationsEnabled likewise
     * produce the same value by two names.
     */
    var animationsEnabled: Boolean
        set(value) { setAnimationsEnabled(value) }
        get() {
            return isAnimationsEnabled
        }

    fun getRxAnimationsEnabled(): Single<Boolean> {
        return Single.defer { Single.just(animationsEnabled) }
            .subscribeOn(Schedulers.io())
    }

    var isAnimationsEnabled: Boolean
        @JvmName("setIsAnimationsEnabled") set(value) { setAnimationsEnabled(value) }
        get() {
            // A missing key returns DEFAULT_ANIMATIONS_ENABLED. getBoolean's false is passed only
            // when the key exists, so it never reaches the caller.
            return if (contains(KEY_ANIMATIONS_ENABLED)) getBoolean(KEY_ANIMATIONS_ENABLED, false) else DEFAULT_ANIMATIONS_ENABLED
        }

    fun isRxAnimationsEnabled(): Single<Boolean> {
        return Single.defer { Single.just(isAnimationsEnabled) }
            .subscribeOn(Schedulers.io())
    }
    
    fun containsAnimationsEnabled(): Boolean {
        return contains(KEY_ANIMATIONS_ENABLED)
    }

    fun containsRxAnimationsEnabled(): Single<Boolean> {
        return Single.defer { Single.just(containsAnimationsEnabled()) }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Returns this rather than the editor. Chained calls such as
     * putAnimationsEnabled(true).putTipsEnabled(false) each open and apply their own editor
     * instead of sharing one commit.
     */
    fun putAnimationsEnabled(animationsEnabled: Boolean?): AppSettingsPrefs {
        edit()
            .putAnimationsEnabled(animationsEnabled)
            .apply()
        
        return this
    }

    fun putRxAnimationsEnabled(animationsEnabled: Boolean?): Completable {
        return edit()
            .putRxAnimationsEnabled(animationsEnabled)
    }

    fun setAnimationsEnabled(animationsEnabled: Boolean?): AppSettingsPrefs {
        edit()
            .setAnimationsEnabled(animationsEnabled)
            .apply()
        
        return this
    }

    fun setRxAnimationsEnabled(animationsEnabled: Boolean?): Completable {
        return edit()
            .setRxAnimationsEnabled(animationsEnabled)
    }

    fun removeAnimationsEnabled(): AppSettingsPrefs {
        edit()
            .remove(KEY_ANIMATIONS_ENABLED)
            .apply()
        
        return this
    }

    fun removeRxAnimationsEnabled(): Completable {
        return edit()
            .removeRxAnimationsEnabled()
    }

    /**
     * Flowable rather than Single, so the stream can carry more than one value over time; its
     * contents come from the editor's observeRxAnimationsEnabled.
     */
    fun observeRxAnimationsEnabled(): Flowable<Boolean> {
        return edit()
            .observeRxAnimationsEnabled()
    }
    /**
     * Same two-name pattern as animationsEnabled. This property reads through isTipsEnabled, and
     * both setters end in setTipsEnabled.
     */
    var tipsEnabled: Boolean
        set(value) { setTipsEnabled(value) }
        get() {
            return isTipsEnabled
        }

    fun getRxTipsEnabled(): Single<Boolean> {
        return Single.defer { Single.just(tipsEnabled) }
            .subscribeOn(Schedulers.io())
    }

    var isTipsEnabled: Boolean
        @JvmName("setIsTipsEnabled") set(value) { setTipsEnabled(value) }
        get() {
            // With no stored key the result is DEFAULT_TIPS_ENABLED; with a stored true or false,
            // the stored value is returned unchanged.
            return if (contains(KEY_TIPS_ENABLED)) getBoolean(KEY_TIPS_ENABLED, false) else DEFAULT_TIPS_ENABLED
        }

    fun isRxTipsEnabled(): Single<Boolean> {
        return Single.defer { Single.just(isTipsEnabled) }
            .subscribeOn(Schedulers.io())
    }
    
    fun containsTipsEnabled(): Boolean {
        return contains(KEY_TIPS_ENABLED)
    }

    fun containsRxTipsEnabled(): Single<Boolean> {
        return Single.defer { Single.just(containsTipsEnabled()) }
            .subscribeOn(Schedulers.io())
    }

    fun putTipsEnabled(tipsEnabled: Boolean?): AppSettingsPrefs {
        edit()
            .putTipsEnabled(tipsEnabled)
            .apply()
        
        return this
    }

    fun putRxTipsEnabled(tipsEnabled: Boolean?): Completable {
        return edit()
            .putRxTipsEnabled(tipsEnabled)
    }

    /**
     * Both property setters, tipsEnabled and isTipsEnabled, land here with a non-null Boolean.
     */
    fun setTipsEnabled(tipsEnabled: Boolean?): AppSettingsPrefs {
        edit()
            .setTipsEnabled(tipsEnabled)
            .apply()
        
        return this
    }

    fun setRxTipsEnabled(tipsEnabled: Boolean?): Completable {
        return edit()
            .setRxTipsEnabled(tipsEnabled)
    }

    fun removeTipsEnabled(): AppSettingsPrefs {
        edit()
            .remove(KEY_TIPS_ENABLED)
            .apply()
        
        return this
    }

    fun removeRxTipsEnabled(): Completable {
        return edit()
            .removeRxTipsEnabled()
    }

    fun observeRxTipsEnabled(): Flowable<Boolean> {
        return edit()
            .observeRxTipsEnabled()
    }
    /**
     * soundsEnabled and isSoundsEnabled are two names for one stored flag under
     * KEY_SOUNDS_ENABLED; reading either gives the same result.
     */
    var soundsEnabled: Boolean
        set(value) { setSoundsEnabled(value) }
        get() {
            return isSoundsEnabled
        }

    fun getRxSoundsEnabled(): Single<Boolean> {
        return Single.defer { Single.just(soundsEnabled) }
            .subscribeOn(Schedulers.io())
    }

    /**
     * The JVM name setIsSoundsEnabled keeps this setter apart from the soundsEnabled setter, whose
     * JVM name is setSoundsEnabled.
     */
    var isSoundsEnabled: Boolean
        @JvmName("setIsSoundsEnabled") set(value) { setSoundsEnabled(value) }
        get() {
            return if (contains(KEY_SOUNDS_ENABLED)) getBoolean(KEY_SOUNDS_ENABLED, false) else DEFAULT_SOUNDS_ENABLED
        }

    fun isRxSoundsEnabled(): Single<Boolean> {
        return Single.defer { Single.just(isSoundsEnabled) }
            .subscribeOn(Schedulers.io())
    }
    
    fun containsSoundsEnabled(): Boolean {
        return contains(KEY_SOUNDS_ENABLED)
    }

    fun containsRxSoundsEnabled(): Single<Boolean> {
        return Single.defer { Single.just(containsSoundsEnabled()) }
            .subscribeOn(Schedulers.io())
    }

    fun putSoundsEnabled(soundsEnabled: Boolean?): AppSettingsPrefs {
        edit()
            .putSoundsEnabled(soundsEnabled)
            .apply()
        
        return this
    }

    fun putRxSoundsEnabled(soundsEnabled: Boolean?): Completable {
        return edit()
            .putRxSoundsEnabled(soundsEnabled)
    }

    fun setSoundsEnabled(soundsEnabled: Boolean?): AppSettingsPrefs {
        edit()
            .setSoundsEnabled(soundsEnabled)
            .apply()
        
        return this
    }

    fun setRxSoundsEnabled(soundsEnabled: Boolean?): Completable {
        return edit()
            .setRxSoundsEnabled(soundsEnabled)
    }

    /**
     * Clears only KEY_SOUNDS_ENABLED. Both soundsEnabled and isSoundsEnabled then read
     * DEFAULT_SOUNDS_ENABLED, since they share that key.
     */
    fun removeSoundsEnabled(): AppSettingsPrefs {
        edit()
            .remove(KEY_SOUNDS_ENABLED)
            .apply()
        
        return this
    }

    fun removeRxSoundsEnabled(): Completable {
        return edit()
            .removeRxSoundsEnabled()
    }

    fun observeRxSoundsEnabled(): Flowable<Boolean> {
        return edit()
            .observeRxSoundsEnabled()
    }

    /**
     * Long setting. Before any write, the getter and getRxWorkoutStartDate both give
     * DEFAULT_WORKOUT_START_DATE, and containsWorkoutStartDate is false.
     */
    var workoutStartDate: Long
        set(value) { setWorkoutStartDate(value) }
        get() {
            return if (contains(KEY_WORKOUT_START_DATE)) getLong(KEY_WORKOUT_START_DATE, 0L) else DEFAULT_WORKOUT_START_DATE
        }

    fun getRxWorkoutStartDate(): Single<Long> {
        return Single.defer { Single.just(workoutStartDate) }
            .subscribeOn(Schedulers.io())
    }

    fun containsWorkoutStartDate(): Boolean {
        return contains(KEY_WORKOUT_START_DATE)
    }

    fun containsRxWorkoutStartDate(): Single<Boolean> {
        return Single.defer { Single.just(containsWorkoutStartDate()) }
            .subscribeOn(Schedulers.io())
    }

    /**
     * The write reaches memory through apply() before this returns, so workoutStartDate read on
     * the next line already reflects it.
     */
    fun putWorkoutStartDate(workoutStartDate: Long?): AppSettingsPrefs {
        edit()
            .putWorkoutStartDate(workoutStartDate)
            .apply()
        return this
    }

    fun putRxWorkoutStartDate(workoutStartDate: Long?): Completable {
        return edit()
            .putRxWorkoutStartDate(workoutStartDate)
    }

    fun setWorkoutStartDate(workoutStartDate: Long?): AppSettingsPrefs {
        edit()
            .setWorkoutStartDate(workoutStartDate)
            .apply()
        return this
    }

    fun setRxWorkoutStartDate(workoutStartDate: Long?): Completable {
        return edit()
            .setRxWorkoutStartDate(workoutStartDate)
    }

    fun removeWorkoutStartDate(): AppSettingsPrefs {
        edit()
            .remove(KEY_WORKOUT_START_DATE)
            .apply()
        return this
    }

    fun removeRxWorkoutStartDate(): Completable {
        return edit()
            .removeRxWorkoutStartDate()
    }

    /**
     * Each call creates a throwaway editor, but the subject it receives is the one shared by every
     * editor of this instance.
     */
    fun observeRxWorkoutStartDate(): Flowable<Long> {
        return edit()
            .observeRxWorkoutStartDate()
    }

    /**
     * Reads through isCompletedOnboarding, so the two names cannot disagree.
     */
    var completedOnboarding: Boolean
        set(value) { setCompletedOnboarding(value) }
        get() {
            return isCompletedOnboarding
        }

    fun getRxCompletedOnboarding(): Single<Boolean> {
        return Single.defer { Single.just(completedOnboarding) }
            .subscribeOn(Schedulers.io())
    }

    /**
     * The JVM name setIsCompletedOnboarding prevents a setter clash with completedOnboarding, as
     * for the other is-prefixed properties.
     */
    var isCompletedOnboarding: Boolean
        @JvmName("setIsCompletedOnboarding") set(value) { setCompletedOnboarding(value) }
        get() {
            // A stored false and a missing key can both read false only if
            // DEFAULT_COMPLETED_ONBOARDING is false. containsCompletedOnboarding is the way to
            // tell the two apart.
            return if (contains(KEY_COMPLETED_ONBOARDING)) getBoolean(KEY_COMPLETED_ONBOARDING, false) else DEFAULT_COMPLETED_ONBOARDING
        }

    fun isRxCompletedOnboarding(): Single<Boolean> {
        return Single.defer { Single.just(isCompletedOnboarding) }
            .subscribeOn(Schedulers.io())
    }

    fun containsCompletedOnboarding(): Boolean {
        return contains(KEY_COMPLETED_ONBOARDING)
    }

    fun containsRxCompletedOnboarding(): Single<Boolean> {
        return Single.defer { Single.just(containsCompletedOnboarding()) }
            .subscribeOn(Schedulers.io())
    }

    fun putCompletedOnboarding(completedOnboarding: Boolean?): AppSettingsPrefs {
        edit()
            .putCompletedOnboarding(completedOnboarding)
            .apply()
        return this
    }

    fun putRxCompletedOnboarding(completedOnboarding: Boolean?): Completable {
        return edit()
            .putRxCompletedOnboarding(completedOnboarding)
    }

    fun setCompletedOnboarding(completedOnboarding: Boolean?): AppSettingsPrefs {
        edit()
            .setCompletedOnboarding(completedOnboarding)
            .apply()
        return this
    }

    fun setRxCompletedOnboarding(completedOnboarding: Boolean?): Completable {
        return edit()
            .setRxCompletedOnboarding(completedOnboarding)
    }

    /**
     * Resets the flag to DEFAULT_COMPLETED_ONBOARDING on the next read rather than writing a
     * specific value.
     */
    fun removeCompletedOnboarding(): AppSettingsPrefs {
        edit()
            .remove(KEY_COMPLETED_ONBOARDING)
            .apply()
        return this
    }

    fun removeRxCompletedOnboarding(): Completable {
        return edit()
            .removeRxCompletedOnboarding()
    }

    fun observeRxCompletedOnboarding(): Flowable<Boolean> {
        return edit()
            .observeRxCompletedOnboarding()
    }

    /**
     * Same two-name pattern: premiumUser delegates to isPremiumUser, and both setters call
     * setPremiumUser.
     */
    var premiumUser: Boolean
        set(value) { setPremiumUser(value) }
        get() {
            return isPremiumUser
        }

    fun getRxPremiumUser(): Single<Boolean> {
        return Single.defer { Single.just(premiumUser) }
            .subscribeOn(Schedulers.io())
    }

    var isPremiumUser: Boolean
        @JvmName("setIsPremiumUser") set(value) { setPremiumUser(value) }
        get() {
            return if (contains(KEY_PREMIUM_USER)) getBoolean(KEY_PREMIUM_USER, false) else DEFAULT_PREMIUM_USER
        }

    fun isRxPremiumUser(): Single<Boolean> {
        return Single.defer { Single.just(isPremiumUser) }
            .subscribeOn(Schedulers.io())
    }

    fun containsPremiumUser(): Boolean {
        return contains(KEY_PREMIUM_USER)
    }

    fun containsRxPremiumUser(): Single<Boolean> {
        return Single.defer { Single.just(containsPremiumUser()) }
            .subscribeOn(Schedulers.io())
    }

    fun putPremiumUser(premiumUser: Boolean?): AppSettingsPrefs {
        edit()
            .putPremiumUser(premiumUser)
            .apply()
        return this
    }

    fun putRxPremiumUser(premiumUser: Boolean?): Completable {
        return edit()
            .putRxPremiumUser(premiumUser)
    }

    /**
     * Goes through the editor's setPremiumUser and is committed by apply() before this returns
     * this.
     */
    fun setPremiumUser(premiumUser: Boolean?): AppSettingsPrefs {
        edit()
            .setPremiumUser(premiumUser)
            .apply()
        return this
    }

    fun setRxPremiumUser(premiumUser: Boolean?): Completable {
        return edit()
            .setRxPremiumUser(premiumUser)
    }

    fun removePremiumUser(): AppSettingsPrefs {
        edit()
            .remove(KEY_PREMIUM_USER)
            .apply()
        return this
    }

    fun removeRxPremiumUser(): Completable {
        return edit()
            .removeRxPremiumUser()
    }

    fun observeRxPremiumUser(): Flowable<Boolean> {
        return edit()
            .observeRxPremiumUser()
    }

    /**
     * One of three String settings, with lanvoLioStatus and excludedWorkouts. Their getters add an
     * elvis fallback that the Int, Long and Boolean getters don't need, since getString is
     * declared to return a nullable String.
     */
    var premiumUserPrice: String
        set(value) { setPremiumUserPrice(value) }
        get() {
            // The platform treats a null put as a removal, so an existing key holds a string. A
            // missing key yields DEFAULT_PREMIUM_USER_PRICE.
            return if (contains(KEY_PREMIUM_USER_PRICE)) getString(KEY_PREMIUM_USER_PRICE, "") ?: "" else DEFAULT_PREMIUM_USER_PRICE
        }

    /**
     * Single.just rejects null, so this read depends on the getter never returning null; the elvis
     * in the getter keeps that true.
     */
    fun getRxPremiumUserPrice(): Single<String> {
        return Single.defer { Single.just(premiumUserPrice) }
            .subscribeOn(Schedulers.io())
    }

    fun containsPremiumUserPrice(): Boolean {
        return contains(KEY_PREMIUM_USER_PRICE)
    }

    fun containsRxPremiumUserPrice(): Single<Boolean> {
        return Single.defer { Single.just(containsPremiumUserPrice()) }
            .subscribeOn(Schedulers.io())
    }

    /**
     * What a null argument does is decided by the editor's putPremiumUserPrice. The getter returns
     * a non-null String in every case.
     */
    fun putPremiumUserPrice(premiumUserPrice: String?): AppSettingsPrefs {
        edit()
            .putPremiumUserPrice(premiumUserPrice)
            .apply()
        return this
    }

    fun putRxPremiumUserPrice(premiumUserPrice: String?): Completable {
        return edit()
            .putRxPremiumUserPrice(premiumUserPrice)
    }

    fun setPremiumUserPrice(premiumUserPrice: String?): AppSettingsPrefs {
        edit()
            .setPremiumUserPrice(premiumUserPrice)
            .apply()
        return this
    }

    fun setRxPremiumUserPrice(premiumUserPrice: String?): Completable {
        return edit()
            .setRxPremiumUserPrice(premiumUserPrice)
    }

    fun removePremiumUserPrice(): AppSettingsPrefs {
        edit()
            .remove(KEY_PREMIUM_USER_PRICE)
            .apply()
        return this
    }

    fun removeRxPremiumUserPrice(): Completable {
        return edit()
            .removeRxPremiumUserPrice()
    }

    /**
     * The Flowable's element type is non-null String, matching the non-null seed of
     * premiumUserPriceSubject.
     */
    fun observeRxPremiumUserPrice(): Flowable<String> {
        return edit()
            .observeRxPremiumUserPrice()
    }

    /**
     * Three ways to read one value: this property, isLegacyUser, and getLegacyUser(). All three
     * end at the same contains check on KEY_LEGACY_USER.
     */
    var legacyUser: Boolean
        set(value) { setLegacyUser(value) }
        get() {
            return isLegacyUser
        }

    /**
     * On the JVM the legacyUser getter is already getLegacyUser(), so this function is named
     * getLegacyUserValue there. Kotlin callers still write getLegacyUser().
     */
    @JvmName("getLegacyUserValue") fun getLegacyUser(): Boolean = legacyUser

    fun getRxLegacyUser(): Single<Boolean> {
        return Single.defer { Single.just(legacyUser) }
            .subscribeOn(Schedulers.io())
    }

    /**
     * The setter takes the JVM name setIsLegacyUser so it does not clash with the legacyUser
     * setter, setLegacyUser(boolean).
     */
    var isLegacyUser: Boolean
        @JvmName("setIsLegacyUser") set(value) { setLegacyUser(value) }
        get() {
            return if (contains(KEY_LEGACY_USER)) getBoolean(KEY_LEGACY_USER, false) else DEFAULT_LEGACY_USER
        }

    fun isRxLegacyUser(): Single<Boolean> {
        return Single.defer { Single.just(isLegacyUser) }
            .subscribeOn(Schedulers.io())
    }

    fun containsLegacyUser(): Boolean {
        return contains(KEY_LEGACY_USER)
    }

    fun containsRxLegacyUser(): Single<Boolean> {
        return Single.defer { Single.just(containsLegacyUser()) }
            .subscribeOn(Schedulers.io())
    }

    fun putLegacyUser(legacyUser: Boolean?): AppSettingsPrefs {
        edit()
            .putLegacyUser(legacyUser)
            .apply()
        return this
    }

    fun putRxLegacyUser(legacyUser: Boolean?): Completable {
        return edit()
            .putRxLegacyUser(legacyUser)
    }

    /**
     * Both property setters route here, so this is the single plain write path for the flag.
     */
    fun setLegacyUser(legacyUser: Boolean?): AppSettingsPrefs {
        edit()
            .setLegacyUser(legacyUser)
            .apply()
        return this
    }

    fun setRxLegacyUser(legacyUser: Boolean?): Completable {
        return edit()
            .setRxLegacyUser(legacyUser)
    }

    fun removeLegacyUser(): AppSettingsPrefs {
        edit()
            .remove(KEY_LEGACY_USER)
            .apply()
        return this
    }

    fun removeRxLegacyUser(): Completable {
        return edit()
            .removeRxLegacyUser()
    }

    fun observeRxLegacyUser(): Flowable<Boolean> {
        return edit()
            .observeRxLegacyUser()
    }

    /**
     * Int setting read with a contains check. After putPendingWorkoutAwards(3) the getter gives 3,
     * and after removePendingWorkoutAwards it gives DEFAULT_PENDING_WORKOUT_AWARDS again. Nothing
     * here adds to or bounds the number: changing it relative to its current value takes a read
     * and a separate write, and no lock in this class joins the two.
     */
    var pendingWorkoutAwards: Int
        set(value) { setPendingWorkoutAwards(value) }
        get() = if (contains(KEY_PENDING_WORKOUT_AWARDS))
            getInt(KEY_PENDING_WORKOUT_AWARDS, 0)
        else
            DEFAULT_PENDING_WORKOUT_AWARDS

    /**
     * Renamed on the JVM to getPendingWorkoutAwardsValue because the property getter already
     * occupies getPendingWorkoutAwards().
     */
    @JvmName("getPendingWorkoutAwardsValue") fun getPendingWorkoutAwards(): Int = pendingWorkoutAwards

    fun getRxPendingWorkoutAwards(): Single<Int> {
        return Single.defer { Single.just(pendingWorkoutAwards) }.subscribeOn(Schedulers.io())
    }

    fun containsPendingWorkoutAwards(): Boolean {
        return contains(KEY_PENDING_WORKOUT_AWARDS)
    }

    fun containsRxPendingWorkoutAwards(): Single<Boolean> {
        return Single.defer { Single.just(containsPendingWorkoutAwards()) }.subscribeOn(Schedulers.io())
    }

    /**
     * One apply() per call; writing this and another setting together still takes two commits when
     * done through these methods.
     */
    fun putPendingWorkoutAwards(pendingWorkoutAwards: Int?): AppSettingsPrefs {
        edit().putPendingWorkoutAwards(pendingWorkoutAwards).apply()
        return this
    }

    fun putRxPendingWorkoutAwards(pendingWorkoutAwards: Int?): Completable {
        return edit().putRxPendingWorkoutAwards(pendingWorkoutAwards)
    }

    fun setPendingWorkoutAwards(pendingWorkoutAwards: Int?): AppSettingsPrefs {
        edit().setPendingWorkoutAwards(pendingWorkoutAwards).apply()
        return this
    }

    fun setRxPendingWorkoutAwards(pendingWorkoutAwards: Int?): Completable {
        return edit().setRxPendingWorkoutAwards(pendingWorkoutAwards)
    }

    fun removePendingWorkoutAwards(): AppSettingsPrefs {
        edit().remove(KEY_PENDING_WORKOUT_AWARDS).apply()
        return this
    }

    fun removeRxPendingWorkoutAwards(): Completable {
        return edit().removeRxPendingWorkoutAwards()
    }

    fun observeRxPendingWorkoutAwards(): Flowable<Int> {
        return edit().observeRxPendingWorkoutAwards()
    }

    /**
     * With no stored key the getter reports DEFAULT_LAST_RUN_VERSION_CODE.
     * containsLastRunVersionCode tells that case apart from a stored value equal to that default.
     */
    var lastRunVersionCode: Int
        set(value) { setLastRunVersionCode(value) }
        get() = if (contains(KEY_LAST_RUN_VERSION_CODE))
            getInt(KEY_LAST_RUN_VERSION_CODE, 0)
        else
            DEFAULT_LAST_RUN_VERSION_CODE

    fun getRxLastRunVersionCode(): Single<Int> {
        return Single.defer { Single.just(lastRunVersionCode) }.subscribeOn(Schedulers.io())
    }

    fun containsLastRunVersionCode(): Boolean {
        return contains(KEY_LAST_RUN_VERSION_CODE)
    }

    fun containsRxLastRunVersionCode(): Single<Boolean> {
        return Single.defer { Single.just(containsLastRunVersionCode()) }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Nullable like the other puts; the stored Int is what later reads compare against.
     */
    fun putLastRunVersionCode(lastRunVersionCode: Int?): AppSettingsPrefs {
        edit().putLastRunVersionCode(lastRunVersionCode).apply()
        return this
    }

    fun putRxLastRunVersionCode(lastRunVersionCode: Int?): Completable {
        return edit().putRxLastRunVersionCode(lastRunVersionCode)
    }

    fun setLastRunVersionCode(lastRunVersionCode: Int?): AppSettingsPrefs {
        edit().setLastRunVersionCode(lastRunVersionCode).apply()
        return this
    }

    fun setRxLastRunVersionCode(lastRunVersionCode: Int?): Completable {
        return edit().setRxLastRunVersionCode(lastRunVersionCode)
    }

    fun removeLastRunVersionCode(): AppSettingsPrefs {
        edit().remove(KEY_LAST_RUN_VERSION_CODE).apply()
        return this
    }

    fun removeRxLastRunVersionCode(): Completable {
        return edit().removeRxLastRunVersionCode()
    }

    fun observeRxLastRunVersionCode(): Flowable<Int> {
        return edit().observeRxLastRunVersionCode()
    }

    /**
     * Delegates to isShowTutorial; both names share KEY_SHOW_TUTORIAL and its default.
     */
    var showTutorial: Boolean
        set(value) { setShowTutorial(value) }
        get() = isShowTutorial

    fun getRxShowTutorial(): Single<Boolean> {
        return Single.defer { Single.just(showTutorial) }.subscribeOn(Schedulers.io())
    }

    /**
     * The setter's JVM name is setIsShowTutorial, which keeps it apart from showTutorial's setter.
     */
    var isShowTutorial: Boolean
        @JvmName("setIsShowTutorial") set(value) { setShowTutorial(value) }
        get() = if (contains(KEY_SHOW_TUTORIAL))
            /**
             * This branch runs only when the key exists, so getBoolean's false fallback is never
             * returned. A missing key gives DEFAULT_SHOW_TUTORIAL.
             */
            getBoolean(KEY_SHOW_TUTORIAL, false)
        else
            DEFAULT_SHOW_TUTORIAL

    fun isRxShowTutorial(): Single<Boolean> {
        return Single.defer { Single.just(isShowTutorial) }.subscribeOn(Schedulers.io())
    }

    fun containsShowTutorial(): Boolean {
        return contains(KEY_SHOW_TUTORIAL)
    }

    fun containsRxShowTutorial(): Single<Boolean> {
        return Single.defer { Single.just(containsShowTutorial()) }.subscribeOn(Schedulers.io())
    }

    fun putShowTutorial(showTutorial: Boolean?): AppSettingsPrefs {
        edit().putShowTutorial(showTutorial).apply()
        return this
    }

    fun putRxShowTutorial(showTutorial: Boolean?): Completable {
        return edit().putRxShowTutorial(showTutorial)
    }

    fun setShowTutorial(showTutorial: Boolean?): AppSettingsPrefs {
        edit().setShowTutorial(showTutorial).apply()
        return this
    }

    fun setRxShowTutorial(showTutorial: Boolean?): Completable {
        return edit().setRxShowTutorial(showTutorial)
    }

    fun removeShowTutorial(): AppSettingsPrefs {
        edit().remove(KEY_SHOW_TUTORIAL).apply()
        return this
    }

    fun removeRxShowTutorial(): Completable {
        return edit().removeRxShowTutorial()
    }

    fun observeRxShowTutorial(): Flowable<Boolean> {
        return edit().observeRxShowTutorial()
    }

    /**
     * Stored under KEY_SNORE_LAB_STATUS, not a key named after the property. The getter, contains
     * and remove in this group all name that key, and changing one without the others would split
     * the setting across two keys.
     */
    var lanvoLioStatus: String
        set(value) { setLanvoLioStatus(value) }
        get() = if (contains(KEY_SNORE_LAB_STATUS))
            /**
             * getString is declared nullable, so the elvis is what lets this getter keep a
             * non-null String type. With the key present, the stored text comes back unchanged.
             */
            getString(KEY_SNORE_LAB_STATUS, "") ?: ""
        else
            DEFAULT_SNORE_LAB_STATUS

    /**
     * Java sees this function as getLanvoLioStatusValue(), since the property getter already has
     * the JVM name getLanvoLioStatus().
     */
    @JvmName("getLanvoLioStatusValue") fun getLanvoLioStatus(): String = lanvoLioStatus

    fun getRxLanvoLioStatus(): Single<String> {
        return Single.defer { Single.just(lanvoLioStatus) }.subscribeOn(Schedulers.io())
    }

    fun containsLanvoLioStatus(): Boolean {
        return contains(KEY_SNORE_LAB_STATUS)
    }

    fun containsRxLanvoLioStatus(): Single<Boolean> {
        return Single.defer { Single.just(containsLanvoLioStatus()) }.subscribeOn(Schedulers.io())
    }

    fun putLanvoLioStatus(lanvoLioStatus: String?): AppSettingsPrefs {
        edit().putLanvoLioStatus(lanvoLioStatus).apply()
        return this
    }

    fun putRxLanvoLioStatus(lanvoLioStatus: String?): Completable {
        return edit().putRxLanvoLioStatus(lanvoLioStatus)
    }

    fun setLanvoLioStatus(lanvoLioStatus: String?): AppSettingsPrefs {
        edit().setLanvoLioStatus(lanvoLioStatus).apply()
        return this
    }

    fun setRxLanvoLioStatus(lanvoLioStatus: String?): Completable {
        return edit().setRxLanvoLioStatus(lanvoLioStatus)
    }

    /**
     * Removes KEY_SNORE_LAB_STATUS, the same key the getter and contains method read.
     */
    fun removeLanvoLioStatus(): AppSettingsPrefs {
        edit().remove(KEY_SNORE_LAB_STATUS).apply()
        return this
    }

    fun removeRxLanvoLioStatus(): Completable {
        return edit().removeRxLanvoLioStatus()
    }

    fun observeRxLanvoLioStatus(): Flowable<String> {
        return edit().observeRxLanvoLioStatus()
    }

    /**
     * Long setting stored under KEY_SNORE_LAB_EXPIRY. A missing key yields
     * DEFAULT_SNORE_LAB_EXPIRY, not getLong's 0L.
     */
    var lanvoLioExpiry: Long
        set(value) { setLanvoLioExpiry(value) }
        get() = if (contains(KEY_SNORE_LAB_EXPIRY))
            getLong(KEY_SNORE_LAB_EXPIRY, 0L)
        else
            DEFAULT_SNORE_LAB_EXPIRY

    fun getRxLanvoLioExpiry(): Single<Long> {
        return Single.defer { Single.just(lanvoLioExpiry) }.subscribeOn(Schedulers.io())
    }

    fun containsLanvoLioExpiry(): Boolean {
        return contains(KEY_SNORE_LAB_EXPIRY)
    }

    fun containsRxLanvoLioExpiry(): Single<Boolean> {
        return Single.defer { Single.just(containsLanvoLioExpiry()) }.subscribeOn(Schedulers.io())
    }

    fun putLanvoLioExpiry(lanvoLioExpiry: Long?): AppSettingsPrefs {
        edit().putLanvoLioExpiry(lanvoLioExpiry).apply()
        return this
    }

    fun putRxLanvoLioExpiry(lanvoLioExpiry: Long?): Completable {
        return edit().putRxLanvoLioExpiry(lanvoLioExpiry)
    }

    fun setLanvoLioExpiry(lanvoLioExpiry: Long?): AppSettingsPrefs {
        edit().setLanvoLioExpiry(lanvoLioExpiry).apply()
        return this
    }

    fun setRxLanvoLioExpiry(lanvoLioExpiry: Long?): Completable {
        return edit().setRxLanvoLioExpiry(lanvoLioExpiry)
    }

    /**
     * After this, lanvoLioExpiry reads DEFAULT_SNORE_LAB_EXPIRY and containsLanvoLioExpiry is
     * false.
     */
    fun removeLanvoLioExpiry(): AppSettingsPrefs {
        edit().remove(KEY_SNORE_LAB_EXPIRY).apply()
        return this
    }

    fun removeRxLanvoLioExpiry(): Completable {
        return edit().removeRxLanvoLioExpiry()
    }

    fun observeRxLanvoLioExpiry(): Flowable<Long> {
        return edit().observeRxLanvoLioExpiry()
    }

    /**
     * Reads through isNasalExerciseComplete, and both setters call setNasalExerciseComplete.
     */
    var nasalExerciseComplete: Boolean
        set(value) { setNasalExerciseComplete(value) }
        get() = isNasalExerciseComplete

    fun getRxNasalExerciseComplete(): Single<Boolean> {
        return Single.defer { Single.just(nasalExerciseComplete) }
            .subscribeOn(Schedulers.io())
    }

    /**
     * The JVM setter name setIsNasalExerciseComplete avoids the clash with nasalExerciseComplete's
     * setter.
     */
    var isNasalExerciseComplete: Boolean
        @JvmName("setIsNasalExerciseComplete") set(value) { setNasalExerciseComplete(value) }
        get() = if (contains(KEY_NASAL_EXERCISE_COMPLETE))
            getBoolean(KEY_NASAL_EXERCISE_COMPLETE, false)
        else
            DEFAULT_NASAL_EXERCISE_COMPLETE

    fun isRxNasalExerciseComplete(): Single<Boolean> {
        return Single.defer { Single.just(isNasalExerciseComplete) }
            .subscribeOn(Schedulers.io())
    }

    fun containsNasalExerciseComplete(): Boolean {
        return contains(KEY_NASAL_EXERCISE_COMPLETE)
    }

    fun containsRxNasalExerciseComplete(): Single<Boolean> {
        return Single.defer { Single.just(containsNasalExerciseComplete()) }
            .subscribeOn(Schedulers.io())
    }

    /**
     * The parameter is nullable; the property setters always pass non-null values and go through
     * setNasalExerciseComplete instead.
     */
    fun putNasalExerciseComplete(nasalExerciseComplete: Boolean?): AppSettingsPrefs {
        edit().putNasalExerciseComplete(nasalExerciseComplete).apply()
        return this
    }

    fun putRxNasalExerciseComplete(nasalExerciseComplete: Boolean?): Completable {
        return edit().putRxNasalExerciseComplete(nasalExerciseComplete)
    }

    fun setNasalExerciseComplete(nasalExerciseComplete: Boolean?): AppSettingsPrefs {
        edit().setNasalExerciseComplete(nasalExerciseComplete).apply()
        return this
    }

    fun setRxNasalExerciseComplete(nasalExerciseComplete: Boolean?): Completable {
        return edit().setRxNasalExerciseComplete(nasalExerciseComplete)
    }

    fun removeNasalExerciseComplete(): AppSettingsPrefs {
        edit().remove(KEY_NASAL_EXERCISE_COMPLETE).apply()
        return this
    }

    fun removeRxNasalExerciseComplete(): Completable {
        return edit().removeRxNasalExerciseComplete()
    }

    fun observeRxNasalExerciseComplete(): Flowable<Boolean> {
        return edit().observeRxNasalExerciseComplete()
    }

    /**
     * Same delegation as the other Boolean pairs: this name returns whatever isPipNewFeatureShown
     * returns.
     */
    var pipNewFeatureShown: Boolean
        set(value) { setPipNewFeatureShown(value) }
        get() = isPipNewFeatureShown

    fun getRxPipNewFeatureShown(): Single<Boolean> {
        return Single.defer { Single.just(pipNewFeatureShown) }
            .subscribeOn(Schedulers.io())
    }

    var isPipNewFeatureShown: Boolean
        @JvmName("setIsPipNewFeatureShown") set(value) { setPipNewFeatureShown(value) }
        get() = if (contains(KEY_PIP_NEW_FEATURE_SHOWN))
            getBoolean(KEY_PIP_NEW_FEATURE_SHOWN, false)
        else
            DEFAULT_PIP_NEW_FEATURE_SHOWN

    fun isRxPipNewFeatureShown(): Single<Boolean> {
        return Single.defer { Single.just(isPipNewFeatureShown) }
            .subscribeOn(Schedulers.io())
    }

    fun containsPipNewFeatureShown(): Boolean {
        return contains(KEY_PIP_NEW_FEATURE_SHOWN)
    }

    fun containsRxPipNewFeatureShown(): Single<Boolean> {
        return Single.defer { Single.just(containsPipNewFeatureShown()) }
            .subscribeOn(Schedulers.io())
    }

    fun putPipNewFeatureShown(pipNewFeatureShown: Boolean?): AppSettingsPrefs {
        edit().putPipNewFeatureShown(pipNewFeatureShown).apply()
        return this
    }

    fun putRxPipNewFeatureShown(pipNewFeatureShown: Boolean?): Completable {
        return edit().putRxPipNewFeatureShown(pipNewFeatureShown)
    }

    fun setPipNewFeatureShown(pipNewFeatureShown: Boolean?): AppSettingsPrefs {
        edit().setPipNewFeatureShown(pipNewFeatureShown).apply()
        return this
    }

    fun setRxPipNewFeatureShown(pipNewFeatureShown: Boolean?): Completable {
        return edit().setRxPipNewFeatureShown(pipNewFeatureShown)
    }

    /**
     * Once removed, the flag reads DEFAULT_PIP_NEW_FEATURE_SHOWN until a value is written again.
     */
    fun removePipNewFeatureShown(): AppSettingsPrefs {
        edit().remove(KEY_PIP_NEW_FEATURE_SHOWN).apply()
        return this
    }

    fun removeRxPipNewFeatureShown(): Completable {
        return edit().removeRxPipNewFeatureShown()
    }

    fun observeRxPipNewFeatureShown(): Flowable<Boolean> {
        return edit().observeRxPipNewFeatureShown()
    }

    /**
     * Its is-form is isHasCompletedWorkOut, which builds the is-name from the full property name,
     * and that form's setter carries the JVM name setIsHasCompletedWorkOut.
     */
    var hasCompletedWorkOut: Boolean
        set(value) { setHasCompletedWorkOut(value) }
        get() = isHasCompletedWorkOut

    fun getRxHasCompletedWorkOut(): Single<Boolean> {
        return Single.defer { Single.just(hasCompletedWorkOut) }
            .subscribeOn(Schedulers.io())
    }

    var isHasCompletedWorkOut: Boolean
        @JvmName("setIsHasCompletedWorkOut") set(value) { setHasCompletedWorkOut(value) }
        get() = if (contains(KEY_HAS_COMPLETED_WORK_OUT))
            /**
             * Reached only when KEY_HAS_COMPLETED_WORK_OUT exists; otherwise
             * DEFAULT_HAS_COMPLETED_WORK_OUT is returned.
             */
            getBoolean(KEY_HAS_COMPLETED_WORK_OUT, false)
        else
            DEFAULT_HAS_COMPLETED_WORK_OUT

    fun isRxHasCompletedWorkOut(): Single<Boolean> {
        return Single.defer { Single.just(isHasCompletedWorkOut) }
            .subscribeOn(Schedulers.io())
    }

    fun containsHasCompletedWorkOut(): Boolean {
        return contains(KEY_HAS_COMPLETED_WORK_OUT)
    }

    fun containsRxHasCompletedWorkOut(): Single<Boolean> {
        return Single.defer { Single.just(containsHasCompletedWorkOut()) }
            .subscribeOn(Schedulers.io())
    }

    fun putHasCompletedWorkOut(hasCompletedWorkOut: Boolean?): AppSettingsPrefs {
        edit().putHasCompletedWorkOut(hasCompletedWorkOut).apply()
        return this
    }

    fun putRxHasCompletedWorkOut(hasCompletedWorkOut: Boolean?): Completable {
        return edit().putRxHasCompletedWorkOut(hasCompletedWorkOut)
    }

    /**
     * Both property setters end here, so this is the plain write path every property-style write
     * of this flag uses.
     */
    fun setHasCompletedWorkOut(hasCompletedWorkOut: Boolean?): AppSettingsPrefs {
        edit().setHasCompletedWorkOut(hasCompletedWorkOut).apply()
        return this
    }

    fun setRxHasCompletedWorkOut(hasCompletedWorkOut: Boolean?): Completable {
        return edit().setRxHasCompletedWorkOut(hasCompletedWorkOut)
    }

    fun removeHasCompletedWorkOut(): AppSettingsPrefs {
        edit().remove(KEY_HAS_COMPLETED_WORK_OUT).apply()
        return this
    }

    fun removeRxHasCompletedWorkOut(): Completable {
        return edit().removeRxHasCompletedWorkOut()
    }

    fun observeRxHasCompletedWorkOut(): Flowable<Boolean> {
        return edit().observeRxHasCompletedWorkOut()
    }

    /**
     * String setting whose text is stored and returned as given; nothing in this class parses or
     * splits it.
     */
    var excludedWorkouts: String
        set(value) { setExcludedWorkouts(value) }
        get() = if (contains(KEY_EXCLUDED_WORKOUTS))
            /**
             * The elvis keeps the result non-null for excludedWorkoutsSubject and for Single.just
             * in getRxExcludedWorkouts.
             */
            getString(KEY_EXCLUDED_WORKOUTS, "") ?: ""
        else
            DEFAULT_EXCLUDED_WORKOUTS

    fun getRxExcludedWorkouts(): Single<String> {
        return Single.defer { Single.just(excludedWorkouts) }.subscribeOn(Schedulers.io())
    }

    fun containsExcludedWorkouts(): Boolean {
        return contains(KEY_EXCLUDED_WORKOUTS)
    }

    fun containsRxExcludedWorkouts(): Single<Boolean> {
        return Single.defer { Single.just(containsExcludedWorkouts()) }.subscribeOn(Schedulers.io())
    }

    /**
     * Stores the whole String in one write. Callers must pass the complete value, since nothing
     * here appends to what is already stored.
     */
    fun putExcludedWorkouts(excludedWorkouts: String?): AppSettingsPrefs {
        edit().putExcludedWorkouts(excludedWorkouts).apply()
        return this
    }

    fun putRxExcludedWorkouts(excludedWorkouts: String?): Completable {
        return edit().putRxExcludedWorkouts(excludedWorkouts)
    }

    fun setExcludedWorkouts(excludedWorkouts: String?): AppSettingsPrefs {
        edit().setExcludedWorkouts(excludedWorkouts).apply()
        return this
    }

    fun setRxExcludedWorkouts(excludedWorkouts: String?): Completable {
        return edit().setRxExcludedWorkouts(excludedWorkouts)
    }

    fun removeExcludedWorkouts(): AppSettingsPrefs {
        edit().remove(KEY_EXCLUDED_WORKOUTS).apply()
        return this
    }

    fun removeRxExcludedWorkouts(): Completable {
        return edit().removeRxExcludedWorkouts()
    }

    fun observeRxExcludedWorkouts(): Flowable<String> {
        return edit().observeRxExcludedWorkouts()
    }

    /**
     * Long setting read with getLong. A missing key yields
     * DEFAULT_NOTIFICATION_CONFIRMATION_SHOWN.
     */
    var notificationConfirmationShown: Long
        set(value) { setNotificationConfirmationShown(value) }
        get() = if (contains(KEY_NOTIFICATION_CONFIRMATION_SHOWN))
            getLong(KEY_NOTIFICATION_CONFIRMATION_SHOWN, 0L)
        else
            DEFAULT_NOTIFICATION_CONFIRMATION_SHOWN

    fun getRxNotificationConfirmationShown(): Single<Long> {
        return Single.defer { Single.just(notificationConfirmationShown) }
            .subscribeOn(Schedulers.io())
    }

    fun containsNotificationConfirmationShown(): Boolean {
        return contains(KEY_NOTIFICATION_CONFIRMATION_SHOWN)
    }

    fun containsRxNotificationConfirmationShown(): Single<Boolean> {
        return Single.defer { Single.just(containsNotificationConfirmationShown()) }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Like the other puts, the value goes through a fresh subject-carrying editor and is committed
     * with apply() before this returns.
     */
    fun putNotificationConfirmationShown(notificationConfirmationShown: Long?): AppSettingsPrefs {
        edit().putNotificationConfirmationShown(notificationConfirmationShown).apply()
        return this
    }

    fun putRxNotificationConfirmationShown(notificationConfirmationShown: Long?): Completable {
        return edit().putRxNotificationConfirmationShown(notificationConfirmationShown)
    }

    fun setNotificationConfirmationShown(notificationConfirmationShown: Long?): AppSettingsPrefs {
        edit().setNotificationConfirmationShown(notificationConfirmationShown).apply()
        return this
    }

    fun setRxNotificationConfirmationShown(notificationConfirmationShown: Long?): Completable {
        return edit().setRxNotificationConfirmationShown(notificationConfirmationShown)
    }

    /**
     * Afterwards the getter returns DEFAULT_NOTIFICATION_CONFIRMATION_SHOWN and
     * containsNotificationConfirmationShown is false.
     */
    fun removeNotificationConfirmationShown(): AppSettingsPrefs {
        edit().remove(KEY_NOTIFICATION_CONFIRMATION_SHOWN).apply()
        return this
    }

    fun removeRxNotificationConfirmationShown(): Completable {
        return edit().removeRxNotificationConfirmationShown()
    }

    fun observeRxNotificationConfirmationShown(): Flowable<Long> {
        return edit().observeRxNotificationConfirmationShown()
    }

    /**
     * Reads through isDoNotShowNotificationConfirmationDialog; both names share
     * KEY_DO_NOT_SHOW_NOTIFICATION_CONFIRMATION_DIALOG.
     */
    var doNotShowNotificationConfirmationDialog: Boolean
        set(value) { setDoNotShowNotificationConfirmationDialog(value) }
        get() = isDoNotShowNotificationConfirmationDialog

    fun getRxDoNotShowNotificationConfirmationDialog(): Single<Boolean> {
        return Single.defer { Single.just(doNotShowNotificationConfirmationDialog) }
            .subscribeOn(Schedulers.io())
    }

    /**
     * The JVM setter name is setIsDoNotShowNotificationConfirmationDialog, so it does not collide
     * with the other property's setter.
     */
    var isDoNotShowNotificationConfirmationDialog: Boolean
        @JvmName("setIsDoNotShowNotificationConfirmationDialog") set(value) { setDoNotShowNotificationConfirmationDialog(value) }
        get() = if (contains(KEY_DO_NOT_SHOW_NOTIFICATION_CONFIRMATION_DIALOG))
            getBoolean(KEY_DO_NOT_SHOW_NOTIFICATION_CONFIRMATION_DIALOG, false)
        else
            DEFAULT_DO_NOT_SHOW_NOTIFICATION_CONFIRMATION_DIALOG

    fun isRxDoNotShowNotificationConfirmationDialog(): Single<Boolean> {
        return Single.defer { Single.just(isDoNotShowNotificationConfirmationDialog) }
            .subscribeOn(Schedulers.io())
    }

    fun containsDoNotShowNotificationConfirmationDialog(): Boolean {
        return contains(KEY_DO_NOT_SHOW_NOTIFICATION_CONFIRMATION_DIALOG)
    }

    fun containsRxDoNotShowNotificationConfirmationDialog(): Single<Boolean> {
        return Single.defer { Single.just(containsDoNotShowNotificationConfirmationDialog()) }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Calls the editor's put and then apply() on the same editor; the Rx form below returns the
     * editor's Completable without an apply() call here.
     */
    fun putDoNotShowNotificationConfirmationDialog(doNotShowNotificationConfirmationDialog: Boolean?): AppSettingsPrefs {
        edit().putDoNotShowNotificationConfirmationDialog(doNotShowNotificationConfirmationDialog)
            .apply()
        return this
    }

    fun putRxDoNotShowNotificationConfirmationDialog(
        doNotShowNotificationConfirmationDialog: Boolean?
    ): Completable {
        return edit().putRxDoNotShowNotificationConfirmationDialog(
            doNotShowNotificationConfirmationDialog
        )
    }

    fun setDoNotShowNotificationConfirmationDialog(doNotShowNotificationConfirmationDialog: Boolean?): AppSettingsPrefs {
        edit().setDoNotShowNotificationConfirmationDialog(doNotShowNotificationConfirmationDialog)
            .apply()
        return this
    }

    fun setRxDoNotShowNotificationConfirmationDialog(
        doNotShowNotificationConfirmationDialog: Boolean?
    ): Completable {
        return edit().setRxDoNotShowNotificationConfirmationDialog(
            doNotShowNotificationConfirmationDialog
        )
    }

    /**
     * Removing the key returns this flag to DEFAULT_DO_NOT_SHOW_NOTIFICATION_CONFIRMATION_DIALOG
     * on the next read.
     */
    fun removeDoNotShowNotificationConfirmationDialog(): AppSettingsPrefs {
        edit().remove(KEY_DO_NOT_SHOW_NOTIFICATION_CONFIRMATION_DIALOG).apply()
        return this
    }

    fun removeRxDoNotShowNotificationConfirmationDialog(): Completable {
        return edit().removeRxDoNotShowNotificationConfirmationDialog()
    }

    fun observeRxDoNotShowNotificationConfirmationDialog(): Flowable<Boolean> {
        return edit().observeRxDoNotShowNotificationConfirmationDialog()
    }

    /**
     * Delegates to isSugotokuNotificationsEnabled, so the two names always agree.
     */
    var sugotokuNotificationsEnabled: Boolean
        set(value) { setSugotokuNotificationsEnabled(value) }
        get() = isSugotokuNotificationsEnabled

    fun getRxSugotokuNotificationsEnabled(): Single<Boolean> {
        return Single.defer { Single.just(sugotokuNotificationsEnabled) }
            .subscribeOn(Schedulers.io())
    }

    /**
     * The JVM name setIsSugotokuNotificationsEnabled avoids a signature clash with the
     * sugotokuNotificationsEnabled setter.
     */
    var isSugotokuNotificationsEnabled: Boolean
        @JvmName("setIsSugotokuNotificationsEnabled") set(value) { setSugotokuNotificationsEnabled(value) }
        get() = if (contains(KEY_SUGOTOKU_NOTIFICATIONS_ENABLED))
            /**
             * This branch runs only for a stored key; a missing key yields
             * DEFAULT_SUGOTOKU_NOTIFICATIONS_ENABLED.
             */
            getBoolean(KEY_SUGOTOKU_NOTIFICATIONS_ENABLED, false)
        else
            DEFAULT_SUGOTOKU_NOTIFICATIONS_ENABLED

    fun isRxSugotokuNotificationsEnabled(): Single<Boolean> {
        return Single.defer { Single.just(isSugotokuNotificationsEnabled) }
            .subscribeOn(Schedulers.io())
    }

    fun containsSugotokuNotificationsEnabled(): Boolean {
        return contains(KEY_SUGOTOKU_NOTIFICATIONS_ENABLED)
    }

    fun containsRxSugotokuNotificationsEnabled(): Single<Boolean> {
        return Single.defer { Single.just(containsSugotokuNotificationsEnabled()) }
            .subscribeOn(Schedulers.io())
    }

    fun putSugotokuNotificationsEnabled(sugotokuNotificationsEnabled: Boolean?): AppSettingsPrefs {
        edit().putSugotokuNotificationsEnabled(sugotokuNotificationsEnabled)
            .apply()
        return this
    }

    fun putRxSugotokuNotificationsEnabled(sugotokuNotificationsEnabled: Boolean?): Completable {
        return edit().putRxSugotokuNotificationsEnabled(sugotokuNotificationsEnabled)
    }

    fun setSugotokuNotificationsEnabled(sugotokuNotificationsEnabled: Boolean?): AppSettingsPrefs {
        edit().setSugotokuNotificationsEnabled(sugotokuNotificationsEnabled)
            .apply()
        return this
    }

    fun setRxSugotokuNotificationsEnabled(sugotokuNotificationsEnabled: Boolean?): Completable {
        return edit().setRxSugotokuNotificationsEnabled(sugotokuNotificationsEnabled)
    }

    fun removeSugotokuNotificationsEnabled(): AppSettingsPrefs {
        edit().remove(KEY_SUGOTOKU_NOTIFICATIONS_ENABLED).apply()
        return this
    }

    fun removeRxSugotokuNotificationsEnabled(): Completable {
        return edit().removeRxSugotokuNotificationsEnabled()
    }

    /**
     * This is the last observe method. Each setting's observe method reaches the matching subject
     * that edit() assigns to the editor.
     */
    fun observeRxSugotokuNotificationsEnabled(): Flowable<Boolean> {
        return edit().observeRxSugotokuNotificationsEnabled()
    }

    
    /**
     * Holds one process-wide instance, built on first use and kept for the life of the process.
     */
    companion object {
        @Volatile private var instance: AppSettingsPrefs? = null

        /**
         * Double-checked locking: once the instance exists, the first read returns it without
         * locking. Inside synchronized, the null check runs again, so two threads racing on first
         * use build only one instance. Only the context passed on the first call that builds the
         * instance is used; later contexts are ignored.
         */
        fun get(context: Context): AppSettingsPrefs {
            return instance ?: synchronized(this) {
                // also assigns instance only after the constructor has finished, including seeding
                // every subject from the stored values.
                instance ?: AppSettingsPrefs(getWrapped(context)).also { instance = it }
            }
        }
        
        /**
         * Opens the preferences file by a fixed name in MODE_PRIVATE, which keeps it private to
         * the app's user ID. Every caller of get() shares that one file through the cached
         * instance.
         */
        private fun getWrapped(context: Context): SharedPreferences {
            // Changing this name makes the app read a different file, and with no keys present
            // there, every setting comes back as its DEFAULT_ value.
            val name = "AppSettingsPreferences"
            val mode = Context.MODE_PRIVATE
            
            return context.getSharedPreferences(name, mode)
        }
    }
}
