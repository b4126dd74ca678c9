package ru.dalsania.privafen.ui.main.popup

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.io.Serializable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger
import ru.UpdateChecker
import ru.privafen.mobile.network.api.models.trial_subscription.TrialSubscriptionResponse
import ru.dalsania.privafen.data.remote_confige.FirebaseRemoteConfigRepositoryImpl
import ru.dalsania.privafen.di.PrivafenApp
import ru.dalsania.privafen.ui.main.popup.PopupManager.PopupData.PopupAdvertising
import ru.dalsania.privafen.ui.main.popup.PopupManager.PopupData.PopupCorp
import ru.dalsania.privafen.ui.main.popup.PopupManager.PopupData.PopupRateApp
import ru.dalsania.privafen.ui.main.popup.PopupManager.PopupData.PopupReferralBonus
import ru.dalsania.privafen.ui.main.popup.PopupManager.PopupData.PopupSber
import ru.dalsania.privafen.ui.main.popup.PopupManager.PopupData.PopupStories
import ru.dalsania.privafen.ui.main.popup.PopupManager.PopupData.PopupUltraActivated
import ru.dalsania.privafen.ui.main.review_send.SendReviewActivity
import ru.dalsania.privafen.ui.main.sber_popup.SberPopupManager
import ru.privafen.mobile.network.api.models.features.CorpPopup
import ru.privafen.mobile.network.api.models.home.stories.HomeStoriesData
import ru.privafen.mobile.network.api.models.popup.PopupItemData
import ru.privafen.mobile.network.api.models.popup.PopupResponse
import app.profile.HomePrefsStorage
import app.profile.UserSession
import app.home.UltraManager

/**
 * Класс отвечает за отображение поочередных попапов при каких-либо действиях пользователя
 */
object PopupManager {

    /**
     * Класс-родитель для всех попапов
     */
    sealed interface PopupData : Serializable {

        /**
         * Рекламный попап
         */
        data class PopupAdvertising(val data: PopupItemData) : PopupData

        /**
         * Объект попапа ультра активирована
         */
        object PopupUltraActivated : PopupData

        /**
         * Объект попапа оценить приложение
         */
        object PopupRateApp : PopupData

        /**
         * Объект попапа сберависимости
         */
        object PopupSber : PopupData

        /**
         * Объект попапа c корпом
         */
        data class PopupCorp(val data: CorpPopup) : PopupData

        /**
         * Объект попапа c просмотренными/новыми историями
         */
        data class PopupStories(val storyGroupId: Int?, val storiesData: HomeStoriesData?) : PopupData

        /**
         * Объект попапа реферального бонуса
         */
        object PopupReferralBonus : PopupData

        /**
         * Trial subscription offer
         */
        data class PopupTrial(val data: TrialSubscriptionResponse) : PopupData
    }

    // Last trial response from the features update.
    private var trialSubscription: TrialSubscriptionResponse? = null

    // True while the trial screen is open.
    private var trialActive = false

    fun setTrialSubscription(response: TrialSubscriptionResponse) {
        val isSameTrial = trialSubscription == response
        trialSubscription = response

        if (!isSameTrial) {
            refreshPopupState(false)
        }
    }

    fun setTrialActive(active: Boolean) {
        trialActive = active
    }

    fun setPopupsBlocked(blocked: Boolean) {
        popupsDisabled = blocked
    }

    /**
     * "Later" on the recommended update alert: the alert is not offered again in this run.
     */
    fun postponeRecommendedUpdate() {
        UpdateChecker.recommendedUpdateFlow.value = false
    }

    /**
     * Инфа о всех попапах
     */
    var response: PopupResponse? = null

    /**
     * id текущего попапа
     */
    private var popupId: Int? = null

    /**
     * Флаг - отключен (true)/включен (false) показ какого-либо типа попапов
     */
    var popupsDisabled = false

    /**
     * Модель текущего отображаемого попапа
     */
    private var currentPopup: PopupData? = null

    private val userStoreLazy = lazy { createStore() }
    private fun createStore(): UserSession {
        return UserSession()
    }
    private val userStore: UserSession get() = userStoreLazy.value

    /**
     * Read once when the object is created, so the showForNew filter below keeps this value even
     * if the user logs in or out later.
     */
    private val isAuthorizedAtStart = userStore.isAuthorized()
    private val popupLiveData = MutableLiveData<PopupData?>(null)
    private var isFirstCheck = true
    private val lock = Any()

    /**
     * Сохранение инфы обо всех попапах; если она изменилась - обновляем состояние попапов
     */
    fun setPopupResponse(newResponse: PopupResponse) {
        val isSameResponse = response == newResponse
        response = newResponse

        if (!isSameResponse) {
            refreshPopupState(true)
        }
    }

    /**
     * Становим попап как тот который должен быть сейчас отображен - для этого вызываем обновление livedata
     */
    private fun setCurrentPopup(newPopup: PopupData?) {
        // Repeating the current popup emits nothing. Data classes compare by value and objects by
        // identity, so an equal PopupAdvertising is not re-emitted.
        if (newPopup == currentPopup) return
        currentPopup = newPopup
        popupLiveData.postValue(currentPopup)
    }

    /**
     * Shows the given popup now, in place of the current one.
     */
    fun addPopup(popup: PopupData) {
        setCurrentPopup(popup)
    }

    private fun refreshPopupState(checkUpdate: Boolean) {
        synchronized(lock) {
            showNextPopup(checkUpdate)
        }
    }

    /**
     * Показываем следующий попап - в строгой очереди показываем
     */
    private fun showNextPopup(checkUpdate: Boolean) {
        if (popupsDisabled) return

        // Cleared on every pass. It is set back to true only at the end, when no other popup was
        // chosen.
        SendReviewActivity.popupShown = false

        // While an update is required, the queue stops and the current popup stays as it is.
        if (checkUpdate && UpdateChecker.checkUpdateRequired(
                FirebaseRemoteConfigRepositoryImpl()
            )
        ) {
            return
        }

        // без загруженности фичей не показываем попапы, кроме попапа смены режима
        val featuresExtended = userStore.getFeaturesExtended()
        val isShowSwitchModePopup = featuresExtended?.isPrivafen3User?.switchModeStory != null

        // Without loaded features, only the switch-mode popup may continue past this point.
        if (!PrivafenApp.instance.privafenService.isFeaturesLoaded() && !isShowSwitchModePopup) return

        // Если сбер-юзер - попап сбер-ивади активаци
        if (userStore.getFeaturesExtended()?.sberPopup?.let { !SberPopupManager.isShown && it.noBookings } == true &&
            (!userStore.isSberSuccessActivationShowed()
                    || userStore.getFeaturesExtended()?.isPrivafen3User?.switchModeStory == null)
        ) {
            // Sber and corp popups also use up the first check, so stories are not offered on a
            // later pass.
            isFirstCheck = false
            setCurrentPopup(PopupSber)
            return
        }

        // Если корп попап - показываем
        userStore.getFeaturesExtended()?.corpPopup?.let {
            if (!userStore.isCorpSuccessActivationShowed(it)) {
                isFirstCheck = false
                setCurrentPopup(PopupCorp(it))
                return
            }
        }

        // Without loaded features only the mode-change popup is offered, and the queue stops here.
        if (!PrivafenApp.instance.privafenService.isFeaturesLoaded()) {
            if (isFirstCheck && checkIsNeedShowChangeFm2Fm3Mode()) isFirstCheck = false
            return
        }

        // В первые показываем попапы сторисов, а уже после остальные
        if (isFirstCheck && PrivafenApp.instance.privafenService.isFeaturesLoaded()) {
            isFirstCheck = false
            // The second check runs only if no mode-change popup was chosen. Both helpers post the
            // popup to the main thread and return at once, so it is set after the lock is
            // released.
            if (checkIsNeedShowChangeFm2Fm3Mode() || checkNeedShowStories()) {
                return
            }
        }

        // Если ультра только что активирована - отображаем попап
        if (checkUltraActivated()) {
            return
        }

        // Если у нас есть реферальный бонус - показываем его
        if (checkIsNeedShowReferralBonus()) {
            return
        }

        // Если задан конкретный попап, то показывается именно он
        if (popupId != null) {
            // A specific popup was requested. loadPopupInfo delivers it, and the queue waits until
            // setPopupId(null).
            return
        }

        // Проверяем остались ли ещё не отправленные оценки или отзыв, если да - отправляем
        if (sendPendingReview()) {
            return
        }

        // The trial offer stored by the features update, unless taken or its screen is open now
        trialSubscription?.takeIf { it.isTrialAvailable() && !it.isTrialEnabled() && !trialActive }?.let {
            setCurrentPopup(PopupData.PopupTrial(it))
            return
        }

        // Наконец показываем обычные попапы
        val shownPopupIds = HomePrefsStorage.getShowedPopupIds()

        // List order is the priority: the first popup whose id is not stored as shown wins.
        val filteredResponsePopups =
            response?.data?.filter { isAuthorizedAtStart || it.showForNew } ?: listOf()

        for (item in filteredResponsePopups) {
            if (!shownPopupIds.contains(item.id)) {
                setCurrentPopup(PopupAdvertising(item))
                return
            }
        }

        // Если ничего не показали, то готовы показать попап оценки приложения
        SendReviewActivity.popupShown = true
        setCurrentPopup(null)
    }

    /**
     * Проверка по счётчику - показывать ли оценку приложения
     */
    fun checkRateAppPopup(): PopupRateApp? {
        val goodReviewsCount = userStore.getCountGoodReviews()

        // Three or more good reviews are needed, for example 3 gives PopupRateApp and 2 gives
        // null.
        return if (goodReviewsCount >= 3) {
            PopupRateApp
        } else {
            null
        }
    }

    fun reset() {
        response = null
        // This refresh runs with the response already cleared, so it can pick no advertising
        // popup.
        setPopupId(null)
        // Cleared without emitting, so the next setCurrentPopup emits even if it repeats the popup
        // the refresh just chose.
        currentPopup = null
    }

    fun clearPopupData() {
        // currentPopup is left as it was, so setting the same popup again returns early at the
        // equality check.
        popupLiveData.value = null
    }

    /**
     * Возвращает livedata попапа, на которую подписываются для показа попапов
     */
    fun getPopupLiveData(): LiveData<PopupData?> = popupLiveData

    /**
     * Перепроверяем, какой попап нужно показать
     */
    fun resetCheckState() {
        refreshPopupState(false)
    }


    fun clearCorpCheck() {
        // Если есть непоказанный корп попап - то вызываем обновление состояния
        if (isCorpPopupsPending()) {
            // The refresh skips the update check.
            resetCheckState()
        }
    }

    private fun isCorpPopupsPending(): Boolean {
        return userStore.getFeaturesExtended()?.corpPopup?.let {
            !userStore.isCorpSuccessActivationShowed(it)
        } ?: false
    }

    fun sendPendingReview(): Boolean {
        return SendReviewActivity.findPendingReview()?.also {
            SendReviewActivity.pendingReviewState.value = it
            SendReviewActivity.popupPending = true
        } != null
    }

    fun loadPopupInfo(popupId: Int) {
        CoroutineScope(Dispatchers.Main).launch {
            try {
                val data =
                    PrivafenApp.instance.privafenService.getPopupById(popupId)
                // Set from the main dispatcher outside the lock, unlike popups chosen by the
                // queue.
                setCurrentPopup(PopupAdvertising(data))
            } catch (e: Exception) {
                Logger.d(e)
                // On failure the request is dropped. Clearing the id triggers a refresh, so the
                // queue continues.
                setPopupId(null)
            }
        }
    }

    fun onPopupClosed(data: PopupData) {
        when (data) {
            is PopupAdvertising -> {
                val id = data.data.id.toInt()
                // Only closing the requested popup releases the queue. Closing other advertising
                // popups triggers no refresh here.
                if (popupId != null && id == popupId) {
                    setPopupId(null)
                }
            }
            is PopupRateApp -> {
                resetCheckState()
            }
            is PopupSber -> {
                resetCheckState()
            }
            is PopupCorp -> {
                resetCheckState()
            }
            is PopupStories -> {
                resetCheckState()
            }
            is PopupUltraActivated -> {
                resetCheckState()
            }

            is PopupReferralBonus -> {
                resetCheckState()
            }

            is PopupData.PopupTrial -> {
                resetCheckState()
            }
        }
    }

    /**
     * Показываем попап оценки приложения, если он нужен
     */
    fun showRateAppPopup() {
        checkRateAppPopup()?.let {
            setCurrentPopup(it)
        }
    }

    fun checkUltraActivated(): Boolean {
        val result = UltraManager.shouldShowUltraPopup()
        if (result) {
            // Set synchronously under the lock, unlike the stories and referral popups.
            setCurrentPopup(PopupUltraActivated)
        }
        return result
    }

    fun checkIsNeedShowChangeFm2Fm3Mode(): Boolean {
        val storyGroupId = userStore.getFeaturesExtended()?.isPrivafen3User?.storyGroupId

        return if (storyGroupId != null) {
            CoroutineScope(Dispatchers.Main).launch {
                setCurrentPopup(PopupStories(storyGroupId = storyGroupId.toInt(), storiesData = null))
            }
            true
        } else {
            false
        }
    }

    fun checkIsNeedShowReferralBonus(): Boolean {
        val referralProgramFeature = userStore.getFeaturesExtended()?.referralProgram

        // Shown only while the feature counts more friends than the stored count, for example 2
        // against 1.
        if (referralProgramFeature != null && referralProgramFeature.currentFriendsCount > userStore.referralFriendsCount) {
            CoroutineScope(Dispatchers.Main).launch {
                setCurrentPopup(PopupReferralBonus)
            }
            return true
        }
        return false
    }

    fun checkNeedShowStories(): Boolean {
        // Проверяем на просмотры+новые
        val storiesData = userStore.getFeaturesExtended()?.notViewedStory

        return if (storiesData != null) {
            CoroutineScope(Dispatchers.Main).launch {
                setCurrentPopup(
                    PopupStories(
                        storyGroupId = null,
                        storiesData = storiesData
                    )
                )
            }
            true
        } else {
            false
        }
    }

    /**
     * Установка того что нужно показать какой-то конкретный попап
     */
    fun setPopupId(id: Int?) {
        // A non-null id loads that popup. Null re-runs the queue.
        popupId = id

        // Если определились какой попап должен быть сейчас показан - то обновляем его
        popupId?.let { popupId ->
            loadPopupInfo(popupId)

            // Если null - то проверяем попапы
        } ?: run {
            resetCheckState()
        }
    }

    fun onSwitchModeChanged() {
        if (userStore.getFeaturesExtended()?.isPrivafen3User?.switchModeStory != null) {
            // Re-arms the first check, so the mode-change popup can come before the usual queue.
            isFirstCheck = true
            refreshPopupState(false)
        }
    }
}
