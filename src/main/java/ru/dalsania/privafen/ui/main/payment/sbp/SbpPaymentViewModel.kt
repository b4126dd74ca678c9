/*
 * Asks the service for the state of an SBP payment transaction and turns any failure into an error
 * message view state.
 */
package ru.dalsania.privafen.ui.main.payment.sbp

import ru.dalsania.privafen.util.extractErrorList
import ru.privafen.common.api.ui.base.BaseViewModel
import ru.privafen.mobile.network.api.UNKNOWN_ERROR_MSG

class SbpPaymentViewModel : BaseViewModel() {

    fun checkTransactionId(
        transactionId: Long,
        issuerId: String?
    ) =
        tryCatchViewStateFlow(
            errorAction = ::toErrorState
        ) {
            privafenService.checkPaymentTransaction(transactionId, issuerId)
        }

    companion object {
        /**
         * Takes the title and code of the first extracted error. With none, the title becomes
         * UNKNOWN_ERROR_MSG and the code is null.
         */
        private fun toErrorState(it: Throwable) = it.extractErrorList?.firstOrNull().let { error ->
            BaseViewModel.ErrorMessage(error?.title ?: UNKNOWN_ERROR_MSG, error?.code)
        }
    }
}
