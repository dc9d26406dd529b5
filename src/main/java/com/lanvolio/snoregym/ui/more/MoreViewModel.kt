/*
 * Backs the More screen's settings and menu. The animation, tip and sound switches are seeded once
 * from AppSettingsPrefs and written back to it on change. Reminders, premium status, daily target
 * and notifications are observed live from the reminder DAO and Rx publishers. Clicks either post
 * a one-shot MoreNavigationRequest, post to the inherited navigationRequest, or call
 * CommunicationHelper directly, usually followed by an analytics event.
 */
package com.lanvolio.snoregym.ui.more

import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataReactiveStreams
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations

import com.lanvolio.snoregym.analytics.SnoreGymAnalytics
import com.lanvolio.snoregym.framework.SnoreGymBaseViewModel
import com.lanvolio.snoregym.model.database.AppDatabase
import com.lanvolio.snoregym.model.settings.AppSettingsPrefs
import com.lanvolio.snoregym.navigation.NavigationRequest
import com.lanvolio.snoregym.util.CommunicationHelper
import com.lanvolio.snoregym.util.PairMediatorLiveData
import com.lanvolio.snoregym.util.SingleLiveEvent

class MoreViewModel(
    private val appSettings: AppSettingsPrefs,
    appDatabase: AppDatabase,
    private val communicationHelper: CommunicationHelper,
    private val analytics: SnoreGymAnalytics
) : SnoreGymBaseViewModel() {
    /**
     * Read from prefs only at construction; the switch handlers below write prefs but never set
     * this LiveData, so it keeps the value read when the view model was created.
     */
    private val _animationsEnabled = MutableLiveData<Boolean>().apply {
        value = appSettings.isAnimationsEnabled
    }
    val animationsEnabled: LiveData<Boolean> = _animationsEnabled

    private val _tipsEnabled = MutableLiveData<Boolean>().apply {
        value = appSettings.isTipsEnabled
    }
    val tipsEnabled: LiveData<Boolean> = _tipsEnabled

    private val _soundsEnabled = MutableLiveData<Boolean>().apply {
        value = appSettings.isSoundsEnabled
    }
    val soundsEnabled: LiveData<Boolean> = _soundsEnabled

    /**
     * Maps the DAO's live list of enabled reminders to a flag: a list of two reminders gives true,
     * an empty list gives false.
     */
    private val _remindersEnabled: LiveData<Boolean> =
        Transformations.map(appDatabase.reminderDao().getAllEnabledRemindersLiveData()) { enabledAlarms ->
            enabledAlarms.isNotEmpty()
        }
    val remindersEnabled: LiveData<Boolean> = _remindersEnabled

    /**
     * fromPublisher subscribes only while the LiveData has active observers; the daily target has
     * no public getter and reaches the view only through pairMediatorLiveData.
     */
    private val _dailyTarget: LiveData<Int> =
        LiveDataReactiveStreams.fromPublisher(appSettings.observeRxTargetWorkouts())
    private val _isPremium: LiveData<Boolean> =
        LiveDataReactiveStreams.fromPublisher(appSettings.observeRxPremiumUser())
    val isPremium: LiveData<Boolean> = _isPremium

    private val _notificationsEnabled: LiveData<Boolean> = LiveDataReactiveStreams
        .fromPublisher(appSettings.observeRxSugotokuNotificationsEnabled())
    val notificationsEnabled: LiveData<Boolean> = _notificationsEnabled

    val pairMediatorLiveData =
        PairMediatorLiveData(isPremium, _dailyTarget)

    /**
     * Holds destinations local to this screen; destinations outside it go through the inherited
     * navigationRequest.
     */
    val moreNavigationRequest: SingleLiveEvent<MoreNavigationRequest> = SingleLiveEvent()

    private val _text = MutableLiveData<String>().apply {
        value = "This is notifications Fragment"
    }
    val text: LiveData<String> = _text

    /**
     * Being sealed lets the observer's when cover all seven destinations exhaustively.
     */
    sealed class MoreNavigationRequest {
        data object DailyTarget : MoreNavigationRequest()
        data object RemindersRandom : MoreNavigationRequest()
        data object Reminders : MoreNavigationRequest()
        data object Evidence : MoreNavigationRequest()
        data object Upgrade : MoreNavigationRequest()
        data object NotificationConfirmation : MoreNavigationRequest()
        data object NotificationPermission : MoreNavigationRequest()
    }

    fun onAnimationSwitchChanged(enabled: Boolean) {
        appSettings.isAnimationsEnabled = enabled
        analytics.animationsEnabledStateChanged(enabled, true)
    }

    fun onTipSwitchChanged(enabled: Boolean) {
        appSettings.isTipsEnabled = enabled
        analytics.tipsEnabledStateChange(enabled)
    }

    fun onSoundSwitchChanged(enabled: Boolean) {
        appSettings.isSoundsEnabled = enabled
    }

    /**
     * Enabling first asks for the permission screen, then stores true whatever the outcome;
     * disabling just stores false. Because postValue delivers later on the main thread, the pref
     * is already written when the event arrives.
     */
    fun onNotificationsSwitchChanged(enabled: Boolean) {
        if (enabled)
            moreNavigationRequest.postValue(MoreNavigationRequest.NotificationPermission)
        appSettings.isSugotokuNotificationsEnabled = enabled
    }

    /**
     * isPremium only has a value once its stream has emitted to an active observer; until then it
     * is null and the click does nothing. True opens DailyTarget, false opens Upgrade.
     */
    fun onDailyTargetClicked() {
        val premium = isPremium.value
        if (premium != null)
            if (premium)
                moreNavigationRequest.postValue(MoreNavigationRequest.DailyTarget)
            else moreNavigationRequest.postValue(MoreNavigationRequest.Upgrade)
    }

    fun onRemindersRandomClicked() {
        moreNavigationRequest.postValue(MoreNavigationRequest.RemindersRandom)
    }

    fun onRemindersClicked() {
        moreNavigationRequest.postValue(MoreNavigationRequest.Reminders)
    }

    fun onEvidenceClicked() {
        analytics.evidenceOpened(true)
        moreNavigationRequest.postValue(MoreNavigationRequest.Evidence)
    }

    /**
     * This and the following helper-backed actions open their UI first and then log the event;
     * neither navigation stream is used.
     */
    fun onFeedbackClicked() {
        communicationHelper.openFeedbackDialog()
        analytics.feedbackOpened()
    }

    fun onIntroductionClicked() {
        navigationRequest.postValue(NavigationRequest.Introduction)
        analytics.introductionStarted()
    }

    fun onRateTheAppClicked() {
        communicationHelper.rateAppInPlayStore()
        analytics.rateTheAppClickedMoreMenu()
    }

    fun onTellAFriendClicked() {
        communicationHelper.openTellAFriend()
        analytics.shareTheAppClicked()
    }

    fun onTermsOfServiceClicked() {
        communicationHelper.openTermsOfService()
        analytics.termsOfServiceClicked()
    }

    /**
     * The Sugotoku screens navigate through the base request and log no analytics.
     */
    fun onSugotokuAuthClicked() {
        navigationRequest.postValue(NavigationRequest.SugotokuAuth)
    }

    fun onSugotokuPrivacyPolicyClicked() {
        navigationRequest.postValue(NavigationRequest.SugotokuPrivacyPolicy)
    }

    /**
     * Unlike onNotificationsSwitchChanged, this only requests the confirmation screen and changes
     * no setting.
     */
    fun onNotificationsSwitchClicked() {
        moreNavigationRequest.postValue(MoreNavigationRequest.NotificationConfirmation)
    }
}
