/*
 * Adapts a Result<Boolean> readiness check into IsReadyToPayCallback calls, reporting a failure
 * event through the owner's error reporter before passing the callback a wrapped library
 * exception.
 */
package com.yandex.pay.core

import com.yandex.pay.core.utils.YandexPayLibException
import errors.ErrorEvents

private class YandexPayLibIsReadyToPay1(
    private val completion: IsReadyToPayCallback,
    private val owner: YandexPayLibCore,
) : Function1<Result<Boolean>, Unit> {
    override fun invoke(it: Result<Boolean>) {
        when {
            // getOrThrow cannot throw here because isSuccess was checked first.
            it.isSuccess -> completion.onSuccess(it.getOrThrow())

            else -> it.exceptionOrNull()?.let { throwable ->
                owner.component.errorReporter.report(ErrorEvents.ReadyToPay.FAILED)
                completion.onFailure(YandexPayLibException.fromThrowable(throwable))
            }
        }
    }
}
