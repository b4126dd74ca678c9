/*
 * Wraps a NetworkService that sends mobile backend requests and turns the replies into typed
 * responses. The create method assembles that service from an HTTP client, an interceptor list, an
 * error parser and a serializer.
 */
package com.yandex.xplat.yandex.pay

import com.yandex.xplat.common.HttpClient
import com.yandex.xplat.common.NetworkIntermediate
import com.yandex.xplat.common.OperationResult
import com.yandex.xplat.common.Promise
import com.yandex.xplat.common.Serializer

internal open class MobileBackendApi(private val service: NetworkService) {
    open fun verifyBinding(request: BindingRequest): Promise<OperationResult<VerifyBindingResponse>> =
        service.execute(request) {
            // Decodes the reply body with VerifyBindingResponse.fromJson.
            VerifyBindingResponse.fromJson(it)
        }

    companion object {
        fun create(network: HttpClient, serializer: Serializer, serviceToken: String, authorizationProvider: () -> Authorization?, platform: ClientPlatform, version: String, debugInformationEnabled: Boolean, bankSdkBridge: String?) =
            NetworkService(
                intermediate = NetworkIntermediate(network, interceptors = listOf(
                    MobileBackendNetworkInterceptor(authorizationProvider = authorizationProvider, serviceToken = serviceToken),
                    PlatformVersionInterceptor(platform, version),
                    FlagInterceptor(debugInformationEnabled),
                    StringHeaderInterceptor(bankSdkBridge)
                )),
                errorParser = ErrorParser(),
                serializer = serializer
            ).let { MobileBackendApi(it) }
    }
}
