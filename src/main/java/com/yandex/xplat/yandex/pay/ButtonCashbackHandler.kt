/*
 * Turns a network response into a promised ButtonCashbackResponse; the class is itself a function
 * type, so an instance can be passed directly as a response callback.
 */
package com.yandex.xplat.yandex.pay

import com.yandex.xplat.common.NetworkResponse
import com.yandex.xplat.common.Promise

internal class ButtonCashbackHandler(private val api: YandexPayApi): (NetworkResponse) -> Promise<ButtonCashbackResponse> {
    override fun invoke(response: NetworkResponse): Promise<ButtonCashbackResponse> {
        return handleResponse(response)
    }

    fun handleResponse(response: NetworkResponse): Promise<ButtonCashbackResponse> {
        // Labels the call "ButtonCashback" for the shared processor.
        return api.responseProcessor.handleResponse("ButtonCashback", response, { item ->  return@handleResponse (ButtonCashbackResponse.fromJSONItem(item)) })
    }
}
