/*
 * Immutable state for a TPay payment view, starting InProcess with no transaction id, transaction,
 * error message or reason code.
 */
package ru.quasavia.sdk.viewmodel

import ru.quasavia.sdk.api.models.QuasaviaTransaction
import ru.quasavia.sdk.ui.dialogs.PaymentTPayStatus

data class PaymentTPayViewState(
    val status: PaymentTPayStatus = PaymentTPayStatus.InProcess,
    val transactionId: Long? = null,
    val transaction: QuasaviaTransaction? = null,
    val errorMessage:String? = null,
    val reasonCode:String? = null,
) : BaseViewState()
