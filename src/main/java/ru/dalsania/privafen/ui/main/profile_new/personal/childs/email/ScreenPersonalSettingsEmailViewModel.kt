/*
 * Runs a two-step email confirmation. sendEmail asks the service for a code, and on success the
 * state moves from Idle to EnterPass and a 59-second countdown starts. verifyEmailCode then sends
 * the code, together with the needSubscribe flag read back from that EnterPass state, and on
 * success moves to Verified. Both network calls set Loading first and turn any exception into an
 * Error state.
 */
package ru.dalsania.privafen.ui.main.profile_new.personal.childs.email

import android.os.CountDownTimer

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

import ru.privafen.common.api.ui.base.BaseViewModel
import ru.privafen.common.api.ui.base.ViewState
import ru.privafen.mobile.network.api.handleError

class ScreenPersonalSettingsEmailViewModel : BaseViewModel() {

    private var timer: CountDownTimer? = null

    sealed interface SubState {
        object Idle : SubState
        data class EnterPass(val email: String, val needSubscribe: Boolean) : SubState
        object Verified : SubState
    }

    data class ViewStateSuccess(val subState: SubState)

    private val state = MutableLiveData<ViewState>(ViewState.Success(ViewStateSuccess(SubState.Idle)))

    val stateLiveData: LiveData<ViewState>
        get() = state

    private val countdownSeconds = 59L
    private val mutableSecondsLeft = MutableLiveData(countdownSeconds)
    val secondsLeft: LiveData<Long>
        get() = mutableSecondsLeft

    fun sendEmail(email: String, needSubscribe: Boolean) {
        state.value = ViewState.Loading

        viewModelScope.launch {
            try {
                privafenService.sendEmailCode(email)
                // This runs inside viewModelScope on the main dispatcher, so showEnterPass may set
                // LiveData values directly.
                showEnterPass(email, needSubscribe)
            } catch (e: Exception) {
                state.value = ViewState.Error(e.handleError())
            }
        }
    }

    private fun startTimer() {
        mutableSecondsLeft.value = countdownSeconds
        // The timer ticks every 1000 ms over 59 000 ms. For example, a tick with 58 400 ms left
        // shows 58, because integer division drops the fraction.
        timer = object : CountDownTimer(countdownSeconds * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // The last second is not shown; the timer stops at zero instead
                if (millisUntilFinished <= 1000) {
                    // stopTimer publishes 0 and cancels, so onFinish may never run; either way the
                    // countdown ends at 0.
                    stopTimer()
                } else {
                    val remainingSeconds = millisUntilFinished / 1000
                    mutableSecondsLeft.value = remainingSeconds
                }
            }

            override fun onFinish() {
                stopTimer()
            }
        }

        timer?.start()
    }

    private fun stopTimer() {
        mutableSecondsLeft.value = 0
        timer?.cancel()
        timer = null
    }

    /**
     * This clears the countdown to 0 and returns the screen to Idle, so a new code can be
     * requested.
     */
    fun reset() {
        stopTimer()
        state.value = ViewState.Success(ViewStateSuccess(SubState.Idle))
    }

    private fun showEnterPass(email: String, needSubscribe: Boolean) {
        startTimer()
        state.value = ViewState.Success(ViewStateSuccess(SubState.EnterPass(email, needSubscribe)))
    }

    fun verifyEmailCode(email: String, code: String) {
        // needSubscribe has to be captured here, before Loading overwrites the EnterPass state.
        // Any other state gives false.
        val needSubscribe = ((state.value as? ViewState.Success)?.data as? ViewStateSuccess)?.subState?.let {
            (it as? SubState.EnterPass)?.needSubscribe
        } ?: false

        state.value = ViewState.Loading

        viewModelScope.launch {
            try {
                privafenService.verifyEmailCode(email, code, needSubscribe)
                state.value = ViewState.Success(ViewStateSuccess(SubState.Verified))
            } catch (e: Exception) {
                state.value = ViewState.Error(e.handleError())
            }
        }
    }

    override fun onCleared() {
        // This only cancels; secondsLeft keeps its last value.
        timer?.cancel()
        timer = null
        super.onCleared()
    }

    companion object
}
