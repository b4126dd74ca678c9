/*
 * Starts the welcome offer activation in viewModelScope. tryCatchViewStateFlow wraps the call, and
 * each state it emits is written to viewState. onSuccess receives the service response, which may
 * be null.
 */
package ru.dalsania.privafen.ui.main.welcome_offer

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ru.privafen.common.api.ui.compose.base.BaseComposeViewModel
import ru.privafen.mobile.network.api.models.payment.SuccessPaymentResponse

class WelcomeOfferFM3ViewModel : BaseComposeViewModel() {

    fun activateWelcomeOffer(onSuccess: (SuccessPaymentResponse?) -> Unit) {
        viewModelScope.launch {
            tryCatchViewStateFlow {
                onSuccess(privafenService.activateWelcomeOffer())
            }.collect {
                viewState.value = it
            }
        }
    }
}
