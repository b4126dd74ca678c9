/*
 * Turns a network response into a promised IsReadyToPayResponse; as a function type, an instance
 * serves directly as a response callback.
 */
package com.yandex.xplat.yandex.pay

import com.yandex.xplat.common.NetworkResponse
import com.yandex.xplat.common.Promise

internal class IsReadyToPayHandler(private val api: YandexPayApi): (NetworkResponse) -> Promise<IsReadyToPayResponse> {
    override fun invoke(response: NetworkResponse): Promise<IsReadyToPayResponse> {
        return handleResponse(response)
    }

    fun handleResponse(response: NetworkResponse): Promise<IsReadyToPayResponse> {
        // Parses with fromJson under the "IsReadyToPay" label.
        return api.responseProcessor.handleResponse("IsReadyToPay", response, { item ->  return@handleResponse (IsReadyToPayResponse.fromJson(item)) })
    }
}
