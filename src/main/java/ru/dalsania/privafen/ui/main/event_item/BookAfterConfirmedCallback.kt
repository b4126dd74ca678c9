/*
 * Reacts to the view state of a confirmed booking by reloading the event item and refreshing the
 * booking button on success. In rubles mode, the booking status screen's shared flow also gets
 * LOADING and SUCCESS. Errors go to onBookingValidated together with the result list, the
 * additional data, the class, the card and the billing id.
 */
package ru.dalsania.privafen.ui.main.event_item

import ru.dalsania.privafen.ui.main.booking_status.BookingStatus
import ru.dalsania.privafen.ui.main.booking_status.BookingStatusScreen
import ru.privafen.common.api.ui.base.ViewState
import ru.privafen.mobile.network.api.models.billing.ClientBillingData
import ru.privafen.mobile.network.api.models.classes.ClassModel
import ru.privafen.mobile.network.api.models.payment.PaymentCardWrapper

/**
 * After success, the button is rebuilt from viewModel.classModel when that is non-null, or else
 * from the classModel argument. The corporate flag is null when clientBillingData is null, and the
 * same holds for the billing id passed on error.
 */
internal fun EventItemActivity.bookAfterConfirmed(
    viewState: ViewState,
    rublesModeActive: Boolean,
    classModel: ClassModel,
    clientBillingData: ClientBillingData?,
    paymentCardWrapper: PaymentCardWrapper
) {
    // Errors are shown only outside rubles mode.
    handleState<List<*>>(
        viewState,
        showError = !rublesModeActive,
        onLoading = {
            if (rublesModeActive) {
                BookingStatusScreen.statusFlow.tryEmit(BookingStatus.LOADING)
                updateBookingButton(classModel, clientBillingData?.isCorporate())
            }
        },
        onSuccess = { result: List<*> ->
            reloadClass(viewModel.eventItem)
            updateBookingButton(viewModel.classModel ?: classModel, clientBillingData?.isCorporate())
            if (rublesModeActive) {
                BookingStatusScreen.statusFlow.tryEmit(BookingStatus.SUCCESS)
            }
        },
        onError = { result: Any?, additionalData: String ->
            onBookingValidated((result as? List<*>).orEmpty(), additionalData, classModel, paymentCardWrapper, clientBillingData?.id)
        }
    )
}
