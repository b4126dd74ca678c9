/*
 * Handles the result of a cashback load by storing the percent in the app's cashback data and
 * reporting a metrica event; a failure stores zero instead.
 */
package com.yandex.pay.core.presentation.ypaybutton

import tk.ErrorCodes2

internal class LoadCashbackCallback(
    private val facade: YandexPayButtonFacade
) : (Result<Int>) -> Unit {

    override fun invoke(result: Result<Int>) {
        if (result.isSuccess) {
            val percents = result.getOrThrow()
            facade.core.cashbackData().setCashback(percents)
            // The second argument flags whether any cashback is offered, e.g. 0 gives false and 5
            // gives true.
            facade.metrica.reportEvent(ErrorCodes2.CashbackEvent.Received(
                percents,
                percents > 0
            )
            )
        }
        val throwable = result.exceptionOrNull()
        if (throwable != null) {
            // Overwrites any earlier percent with 0, so a failed load reads as no cashback.
            facade.core.cashbackData().setCashback(0)
            facade.metrica.reportEvent(ErrorCodes2.CashbackEvent.Failed(throwable))
        }
    }
}
