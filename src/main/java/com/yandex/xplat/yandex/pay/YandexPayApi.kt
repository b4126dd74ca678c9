/*
 * Exposes one call per Yandex Pay endpoint. Every method follows the same path: the request is
 * sent over the network, the raw response goes through the shared response processor with an
 * endpoint label and a parser, and the resulting promise is handed to a request object built from
 * PayEnvironment for the matching endpoint.
 */
package com.yandex.xplat.yandex.pay

import com.yandex.xplat.common.Network
import com.yandex.xplat.common.Promise

/**
 * responseProcessor is internal so the separate response handlers in this package can reach it
 * through the api instance.
 */
class YandexPayApi(private val network: Network, internal val responseProcessor: ResponseProcessor) {
    fun syncUserCard(request: SyncUserCardRequest): Promise<SyncUserCardResponse> {
        return PayEnvironment.newRequest()
                .syncUserCard()
                .execute(
                        network
                                .send(request)
                                .flatThen({ response -> responseProcessor.handleResponse("SyncUserCard", response, { item ->  return@handleResponse (SyncUserCardResponse.fromJSONItem(item)) }) }))
    }

    fun userCards(request: UserCardsRequest): Promise<UserCardsResponse> {
        return PayEnvironment.newRequest()
                .userCards()
                .execute(
                        network
                                .send(request)
                                .flatThen({ response -> responseProcessor.handleResponse("UserCards", response, { item -> return@handleResponse (UserCardsResponse.fromJSONItem(item)) }) }))
    }

    /**
     * Validation yields only status and code; no data is parsed.
     */
    fun validate(request: ValidateRequest): Promise<ValidateResponse> {
        return PayEnvironment.newRequest()
                .validate()
                .execute(
                        network
                                .send(request)
                                .flatThen({ response -> responseProcessor.handleResponse("Validate", response, { item -> return@handleResponse (ValidateResponse.fromJSONItem(item)) }) }))
    }

    fun checkout(request: CheckoutRequest): Promise<PayCheckoutResponse> {
        return PayEnvironment.newRequest()
                .checkout()
                .execute(
                        network
                                .send(request)
                                .flatThen({ response -> responseProcessor.handleResponse("Checkout", response, { item -> return@handleResponse (PayCheckoutResponse.fromJSONItem(item)) }) }))
    }

    /**
     * The processor label is "UserProfile", not the method's name, and the builder step is
     * userProfile.
     */
    fun loadUserProfile(request: LoadUserProfileRequest): Promise<UserProfileResponse> {
        return PayEnvironment.newRequest()
                .userProfile()
                .execute(
                        network
                                .send(request)
                                .flatThen({ response -> responseProcessor.handleResponse("UserProfile", response, { item -> return@handleResponse (UserProfileResponse.fromJSONItem(item)) }) }))
    }
}
