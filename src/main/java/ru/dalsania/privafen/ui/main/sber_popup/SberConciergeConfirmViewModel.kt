/*
 * Books a class through the network service inside a metrics event and maps any failure to an
 * error message, both handed to the base view model's flow helper.
 */
package ru.dalsania.privafen.ui.main.sber_popup

import ru.privafen.analytics.api.Analytic
import ru.privafen.analytics.api.MetricsAnalyticActions
import ru.privafen.common.api.ui.base.BaseViewModel
import ru.privafen.mobile.network.api.handleError
import ru.privafen.mobile.network.api.models.book.BookData

class SberConciergeConfirmViewModel : BaseViewModel() {

    /**
     * Both optional arguments default to null and go into BookData as given.
     */
    fun bookClass(
        classId: Long,
        isNeedActivateSubscription: Boolean? = null,
        accountId: Int? = null,
    ) = tryCatchViewStateFlow(errorAction = ::toErrorState, tryAction = {
        Analytic.sendSentryMetricsEvent(MetricsAnalyticActions.BOOKING_CREATE) {
            privafenService.bookClass(
                BookData(classId, isNeedActivateSubscription, accountId)
            )
        }
    })

    /**
     * Used as the error action: any thrown exception becomes an ErrorMessage built from
     * handleError.
     */
    private fun toErrorState(throwable: Throwable): ErrorMessage {
        return ErrorMessage(throwable.handleError())
    }
}
