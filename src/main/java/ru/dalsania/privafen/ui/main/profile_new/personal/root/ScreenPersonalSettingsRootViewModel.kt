/*
 * Holds the personal settings root screen state as LiveData. The state starts as Success(null) and
 * is then replaced by each user info that UserSession.userInfoFlow emits. uploadUserPhoto moves
 * the same state through Loading to Success or Error, so flow emissions and upload results both
 * write it and the last write wins.
 */
package ru.dalsania.privafen.ui.main.profile_new.personal.root

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.profile.UserSession
import java.io.File
import kotlinx.coroutines.launch
import ru.dalsania.privafen.util.formatPhone
import ru.privafen.common.api.ui.base.BaseViewModel
import ru.privafen.common.api.ui.base.ViewState
import ru.privafen.mobile.network.api.handleError

class ScreenPersonalSettingsRootViewModel : BaseViewModel() {
    /**
     * Observers receive a Success carrying null before the first flow emission arrives.
     */
    private val mutableState = MutableLiveData<ViewState>(ViewState.Success(null))
    val state: LiveData<ViewState> = mutableState

    init {

        // collect suspends for as long as the flow keeps emitting, and stops only when
        // viewModelScope is cancelled.
        viewModelScope.launch {
            UserSession.userInfoFlow.collect {
                mutableState.value = ViewState.Success(it)
            }
        }
    }

    /**
     * These getters read the stored user on every access and do not follow state.
     */
    val hasVerifiedPhone: Boolean get() = userProfileStorage.getUserInfo().haveVerifiedPhone
    val hasNameSurname: Boolean get() = userProfileStorage.getUserInfo().getNameSurname() != null
    val name: String? get() = userProfileStorage.getUserInfo().name
    val surname: String? get() = userProfileStorage.getUserInfo().surname
    val email: String? get() = userProfileStorage.getUserInfo().email
    val birthDate: String? get() = userProfileStorage.getUserInfo().birthDate
    /**
     * displayName is the phone formatted by formatPhone, not a name.
     */
    val displayName get() = userProfileStorage.getUserInfo().formatPhone()


    fun uploadUserPhoto(path: String?) {
        // A null path is ignored and leaves the state unchanged.
        if (path != null) {
            // Loading is set before the coroutine starts, so observers see it right away.
            mutableState.value = ViewState.Loading
            viewModelScope.launch {
                try {
                    val userInfo = privafenService.uploadUserImage(File(path))
                    mutableState.value = ViewState.Success(userInfo)
                } catch (e: Exception) {
                    // Any failure from the upload is mapped through handleError into an Error
                    // state instead of propagating.
                    mutableState.value = ViewState.Error(e.handleError())
                }
            }
        }
    }
}
