package ru.dalsania.privafen.ui.main.event_item

import ru.dalsania.privafen.ui.main.booking_status.BookingStatus
import ru.dalsania.privafen.ui.main.booking_status.BookingStatusScreen
import ru.privafen.common.api.ui.base.ViewState
import ru.privafen.mobile.network.api.models.billing.ClientBillingData
import ru.privafen.mobile.network.api.models.classes.ClassModel
import ru.privafen.mobile.network.api.models.payment.PaymentCardWrapper

internal fun EventItemActivity.bookAfterConfirmed(
    viewState: ViewState,
    rublesModeActive: Boolean,
    classModel: ClassModel,
    clientBillingData: ClientBillingData?,
    paymentCardWrapper: PaymentCardWrapper
) {
    // No toasts here. Network errors are always shown, but HTTP errors only outside rubles mode.
    renderViewState<List<*>, String>(
        viewState,
        withToast = false,
        withNetworkException = true,
        withHttpException = !rublesModeActive,
        onLoading = {
            if (rublesModeActive) {
                // The shared status holder is updated only in rubles mode, and before the button
                // refresh.
                BookingStatusScreen.statusFlow.tryEmit(BookingStatus.LOADING)
                updateBookingButton(classModel, clientBillingData?.isCorporate())
            }
        },
        onSuccess = { result: List<*> ->
            reloadClass(viewModel.eventItem)
            updateBookingButton(viewModel.classModel ?: classModel, clientBillingData?.isCorporate())
            if (rublesModeActive) {
                // SUCCESS is set only after the class reload and the button update above.
                BookingStatusScreen.statusFlow.tryEmit(BookingStatus.SUCCESS)
            }
        },
        onErrorTerminal = { result: List<*>, additionalData: String? ->
            onBookingValidated(result, additionalData, classModel, paymentCardWrapper, clientBillingData?.id)
        }
    )
}
