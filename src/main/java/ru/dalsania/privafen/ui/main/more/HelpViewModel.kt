/*
 * Fetches support info on viewModelScope, hands the result to a callback, and copies each state
 * that tryCatchViewStateFlow emits into viewState.
 */
package ru.dalsania.privafen.ui.main.more

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ru.privafen.common.api.ui.compose.base.BaseComposeViewModel
import ru.privafen.mobile.network.models.support.SupportInfo

class HelpViewModel : BaseComposeViewModel() {

    fun getSupportInfo(successAction: (SupportInfo) -> Unit) {
        viewModelScope.launch {
            tryCatchViewStateFlow {
                val supportInfo = privafenService.getSupportInfo()
                successAction(supportInfo)
            }.collect {
                viewState.value = it
            }
        }
    }
}
