/*
 * Drives a phone verification screen: it loads the country list, sends a number to receive an SMS
 * code, checks that code and, if asked, updates the subscription before saving the profile as
 * phone-verified. Each step publishes Loading, then Success or Error, on state, and the Success
 * carries a SubState that moves EnterNumber, EnterPass, PhoneVerified, with resetToCountries going
 * back to EnterNumber. Entering EnterPass starts a countdown published on timerSecondsLive.
 * checkPhoneCode reads needSubscribe from the current state, so it relies on sendPhoneCode having
 * reached EnterPass first.
 */
package ru.dalsania.privafen.ui.main.profile_new.personal.childs.phone

import android.os.CountDownTimer
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.profile.AppSharedPrefsStore
import kotlinx.coroutines.launch
import ru.privafen.analytics.api.AnalyticWrapper
import ru.privafen.common.api.ui.base.BaseViewModel
import ru.privafen.common.api.ui.base.ViewState
import ru.privafen.mobile.network.api.handleError
import ru.privafen.mobile.network.api.models.countries.CountriesResponse
import ru.privafen.mobile.network.api.models.countries.CountryItem
import ru.privafen.mobile.network.api.models.subscribes.UpdateSubscribesRequest

class ScreenPersonalSettingsPhoneViewModel : BaseViewModel() {

    /**
     * Last fetched response, reused whenever EnterNumber or EnterPass is rebuilt; it stays null
     * until the fetch succeeds, and PhoneVerified states are built without it.
     */
    var countries: CountriesResponse? = null
    // Пока не придет подтверждение по смс подписка на спаммклиент не обновится
    sealed interface SubState {
        object EnterNumber: SubState
        /**
         * needSubscribe is stored here so checkPhoneCode can read it back later.
         */
        data class EnterPass(val phone: String, val needSubscribe: Boolean): SubState
        object PhoneVerified: SubState
    }

    data class ViewStateSuccess(val subState: SubState, val countries: CountriesResponse? = null)
    /**
     * The init block replaces this initial value with Loading straight away.
     */
    private val mutableState: MutableLiveData<ViewState> = MutableLiveData(ViewState.Success(ViewStateSuccess(SubState.EnterNumber)))
    val state: LiveData<ViewState> = mutableState

    private val timeoutSeconds = 59L
    private var countDownTimer: CountDownTimer? = null
    /**
     * Starts at the full timeout of 59 even before any timer runs.
     */
    private val timerSeconds = MutableLiveData(timeoutSeconds)
    val timerSecondsLive: LiveData<Long> = timerSeconds

    private val mutableCountry = MutableLiveData<CountryItem?>(null)
    val country: LiveData<CountryItem?> = mutableCountry

    init {
        // Сначала берём страну из сохранённого списка стран
        AppSharedPrefsStore.getCountries()?.let {
            it.data.firstOrNull()?.let { item -> setCountry(item) }
        }
        mutableState.value = ViewState.Loading
        viewModelScope.launch {
            try {
                countries  = privafenService.getCountries()
                countries?.data?.firstOrNull()?.let { setCountry(it) }
                // The stored countries are only used for the selected country; the Success state
                // gets the freshly fetched list.
                mutableState.value = ViewState.Success(ViewStateSuccess(SubState.EnterNumber, countries))
            } catch (e: Exception) {
                mutableState.value = ViewState.Error(e.handleError())
            }
        }
    }

    //### MAIN ###
    fun sendPhoneNumber(number: String, needSubscribe: Boolean) {
        mutableState.value = ViewState.Loading
        viewModelScope.launch {
            try {
                privafenService.sendPhoneCode(number)
                // The number is written to the profile only after the code was sent, while
                // phoneVerified is left unchanged.
                userProfileStorage.apply { saveUserInfo(getUserInfo().copy(phone = number)) }
                startTimerAndShowPass(number, needSubscribe)
            } catch (e: Exception) {
                mutableState.value = ViewState.Error(e.handleError())

            }
        }
    }

    //### VALIDATION (step) ###
    fun checkPhoneCode(code: String) {
        // Read before Loading overwrites the state; any state other than a Success holding
        // EnterPass yields false.
        val needSubscribe =  (((mutableState.value as? ViewState.Success)?.data as? ViewStateSuccess)?.subState as? SubState.EnterPass)?.needSubscribe?:false
        mutableState.value = ViewState.Loading
        viewModelScope.launch {
            try {
                privafenService.verifyPhoneCode(code)
                // Если при валидации было запрошено автоматическое обновление подписки на спамклиент то обновим
                if (needSubscribe) {
                    // updateSubscribe launches its own coroutine and sets its own states, so the
                    // analytics call below runs without waiting for it.
                    updateSubscribe()
                } else {
                    userProfileStorage.apply { saveUserInfo(getUserInfo().copy(phoneVerified = true)) }
                    mutableState.value = ViewState.Success(ViewStateSuccess(SubState.PhoneVerified))
                }
                AnalyticWrapper.logPhoneVerified(true)
            } catch (e: Exception) {
                // The error is mapped once and the same value goes to the screen and to analytics.
                e.handleError().also {
                    mutableState.value = ViewState.Error(it)
                    AnalyticWrapper.logPhoneVerificationResult(false, it)
                }
            }
        }
    }

    //### BACK (step) ###
    fun resetToCountries() {
        // Sets the counter to 0 as well as cancelling the timer.
        stopTimer()
        mutableState.value = ViewState.Success(ViewStateSuccess(SubState.EnterNumber, countries))
    }

    fun setCountry(countryItem: CountryItem) {
        mutableCountry.value = countryItem
    }

    //### UTILS ###
    private fun startTimerAndShowPass(phone: String, needSubscribe: Boolean) {
        startTimer()
        mutableState.value = ViewState.Success(ViewStateSuccess(SubState.EnterPass(phone, needSubscribe), countries))
    }

    fun updateSubscribe() {
        mutableState.value = ViewState.Loading
        viewModelScope.launch {
            try {
                // Both this call and its failure end the same way, saving phoneVerified and
                // showing PhoneVerified.
                privafenService.updateSubscribes(UpdateSubscribesRequest(true, null, null))
                userProfileStorage.apply { saveUserInfo(getUserInfo().copy(phoneVerified = true)) }
                mutableState.value = ViewState.Success(ViewStateSuccess(SubState.PhoneVerified))
            } catch (e: Exception) {
                // надо будет разобраться как ляегитимо поймать ошибку подписки и вернуться
                userProfileStorage.apply { saveUserInfo(getUserInfo().copy(phoneVerified = true)) }
                mutableState.value = ViewState.Success(ViewStateSuccess(SubState.PhoneVerified))
            }
        }
    }

    private fun startTimer() {
        timerSeconds.value = timeoutSeconds
        // 59 000 ms counted in 1 000 ms steps; a timer started here replaces the reference without
        // cancelling an earlier one.
        countDownTimer = object : CountDownTimer(timeoutSeconds*1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // The last tick at or under one second stops the timer and shows 0; onFinish does
                // the same when no such tick comes. Above that, whole seconds are truncated: 2500 ms
                // shows 2.
                if (millisUntilFinished <= 1000) {
                    stopTimer()
                } else {
                    // Integer division truncates, so 58 400 ms shows 58.
                    timerSeconds.value = millisUntilFinished / 1000
                }
            }

            override fun onFinish() {
                stopTimer()
            }
        }.start()
    }

    private fun stopTimer() {
        // Clearing the reference makes a repeated call only reset the counter to 0.
        timerSeconds.value = 0
        countDownTimer?.cancel()
        countDownTimer = null
    }

    override fun onCleared() {
        // Cancels without touching timerSeconds, since the observers are going away.
        countDownTimer?.cancel()
        countDownTimer = null
        super.onCleared()
    }
}
