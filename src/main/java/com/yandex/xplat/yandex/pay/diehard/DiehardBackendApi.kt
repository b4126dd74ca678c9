/*
 * Exposes two diehard backend calls, each of which sends its request through one NetworkService
 * and parses the JSON reply into its response type. The create factory builds that service. It
 * puts a StringHeaderInterceptor made from the bearer token as the only interceptor on a
 * NetworkIntermediate over the given HttpClient, and it supplies a DiehardErrorMapper as the error
 * mapper.
 */
package com.yandex.xplat.yandex.pay.diehard

import com.yandex.xplat.common.HttpClient
import com.yandex.xplat.common.NetworkIntermediate
import com.yandex.xplat.common.Promise
import com.yandex.xplat.common.Serializer
import com.yandex.xplat.yandex.pay.CardBindingRequest
import com.yandex.xplat.yandex.pay.CheckBindingPaymentResponse
import com.yandex.xplat.yandex.pay.CheckStatusRequest
import com.yandex.xplat.yandex.pay.NetworkService
import com.yandex.xplat.yandex.pay.NewCardBindingResponse
import com.yandex.xplat.yandex.pay.StringHeaderInterceptor

internal class DiehardBackendApi(private val networkService: NetworkService) {

    fun checkBindingPayment(request: CheckStatusRequest): Promise<CheckBindingPaymentResponse> {
        // Each call passes its own parser lambda, so one NetworkService serves both response
        // types.
        return networkService.execute(request, { CheckBindingPaymentResponse.fromJsonItem(it) })
    }

    fun newCardBinding(request: CardBindingRequest): Promise<NewCardBindingResponse> {
        return networkService.execute(request, { NewCardBindingResponse.fromJsonItem(it) })
    }

    companion object {

        fun create(
            network: HttpClient,
            serializer: Serializer,
            bearerToken: String
        ): DiehardBackendApi {

            val interceptor = StringHeaderInterceptor(bearerToken)

            val intermediate = NetworkIntermediate(network, listOf(interceptor))

            val errorMapper = DiehardErrorMapper()

            val networkService: NetworkService = NetworkService(
                intermediate,
                serializer,
                errorMapper
            )

            return DiehardBackendApi(networkService)
        }
    }
}
