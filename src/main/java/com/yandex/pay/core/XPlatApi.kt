/*
 * Wraps a Yandex Pay API client built from the token, network config and environment base URL, and
 * offers one method per request: user cards, user profile, card sync, validation and checkout.
 * Each method sends its request and, on success or failure, posts a Result to the caller's
 * completion through executor, so completions never run directly inside the promise callbacks.
 * Failures become Result.failure via toThrowable, except in validate, where errors other than
 * network errors become a successful ValidationResult. The merchant is fixed for each instance and
 * is attached to every validate and checkout request.
 */
package com.yandex.pay.core

import util.KromiseExecutor
import util.isNetworkError
import util.toThrowable
import com.yandex.pay.core.data.Merchant
import com.yandex.pay.core.data.PaymentCheckoutResult
import com.yandex.pay.core.data.ValidationResult
import com.yandex.xplat.common.DefaultNetwork
import com.yandex.xplat.common.NetworkConfig
import com.yandex.xplat.common.ResponseParser
import com.yandex.xplat.common.YSError
import com.yandex.xplat.yandex.pay.APIError
import com.yandex.xplat.yandex.pay.CheckoutRequest
import com.yandex.xplat.yandex.pay.LoadUserProfileRequest
import com.yandex.xplat.yandex.pay.PayCheckoutResponse
import com.yandex.xplat.yandex.pay.SyncUserCardRequest
import com.yandex.xplat.yandex.pay.SyncUserCardResponse
import com.yandex.xplat.yandex.pay.UserCardsRequest
import com.yandex.xplat.yandex.pay.UserCardsResponse
import com.yandex.xplat.yandex.pay.UserProfileResponse
import com.yandex.xplat.yandex.pay.ValidateRequest
import com.yandex.xplat.yandex.pay.ValidateResponse
import com.yandex.xplat.yandex.pay.YandexPayApi
import com.yandex.xplat.yandex.pay.YandexPayApiFactory
import model.PaymentCard
import model.PaymentSheet
import model.UserProfile
import java.net.URL

/**
 * Performs Yandex Pay API requests and hands the results to the completions through [executor].
 */
internal class XPlatApi(
    token: String,
    networkConfig: NetworkConfig,
    environment: YandexPayEnvironment,
    private val merchant: Merchant,
    val executor: KromiseExecutor
) {
    private val apiFactory: YandexPayApiFactory
    private val api: YandexPayApi

    init {
        // The same parser instance is given both to the network layer and to the factory.
        val parser = ResponseParser()
        apiFactory = YandexPayApiFactory(
            DefaultNetwork(URL(environment.baseUrl), networkConfig, parser), parser)
        // The client is created once here and reused by every request method; null is passed as
        // the second argument of create.
        api = apiFactory.create(token, null)
    }

    fun getUserCards(completion: (Result<List<PaymentCard>>) -> Unit) {
        api.userCards(UserCardsRequest())
            .then { response: UserCardsResponse ->
                executor.execute {
                    // Each card in the response is converted with PaymentCard::from, and an empty
                    // card list still completes as success with an empty list.
                    completion(Result.success(response.cards.map(PaymentCard::from)))
                }
            }.fail { error: YSError ->
                executor.execute {
                    completion(Result.failure(error.toThrowable()))
                }
            }
    }

    fun loadAvatar(completion: (Result<UserProfile>) -> Unit) {
        // Loads the whole user profile and builds a UserProfile from the response, not only an
        // avatar.
        api.loadUserProfile(LoadUserProfileRequest())
            .then { response: UserProfileResponse ->
                executor.execute {
                    completion(Result.success(UserProfile.from(response)))
                }
            }.fail { error: YSError ->
                executor.execute {
                    completion(Result.failure(error.toThrowable()))
                }
            }
    }

    fun syncUserCard(cardId: String, completion: (Result<PaymentCard>) -> Unit) {
        api.syncUserCard(SyncUserCardRequest(cardId))
            .then { response: SyncUserCardResponse ->
                executor.execute {
                    completion(Result.success(PaymentCard.from(response.card)))
                }
            }.fail { error: YSError ->
                executor.execute {
                    completion(Result.failure(error.toThrowable()))
                }
            }
    }

    fun validate(paymentSheet: PaymentSheet, completion: (Result<ValidationResult>) -> Unit) {
        // Only the merchant and the sheet's order are sent for validation.
        api.validate(ValidateRequest(merchant, paymentSheet.order))
            .then { _: ValidateResponse ->
                executor.execute {
                    // The response body is ignored, so any successful response means OK.
                    completion(Result.success(ValidationResult.OK))
                }
            }.fail { error ->
                executor.execute {
                    // Network errors stay failures, which lets the caller tell connectivity
                    // problems apart from rejected orders.
                    if (error.isNetworkError) {
                        completion(Result.failure(error.toThrowable()))
                    } else {
                        // An APIError with a desc is mapped by ValidationResult.from; a missing
                        // desc or any other error type falls back to UnknownValidationProblem.
                        val value = ((error as? APIError)?.desc?.let {
                            ValidationResult.from(it)
                        } ?: ValidationResult.UnknownValidationProblem)
                        // Validation problems are reported as a success carrying the problem, not
                        // as a failure.
                        completion(Result.success(value))
                    }
                }
            }
    }

    fun checkout(cardId: String, paymentSheet: PaymentSheet,
                 completion: (Result<PaymentCheckoutResult>) -> Unit) {
        // The checkout pairs the chosen card id with this instance's merchant and the sheet's
        // order.
        api.checkout(CheckoutRequest(cardId, merchant, paymentSheet.order))
            .then { response: PayCheckoutResponse ->
                executor.execute {
                    completion(Result.success(PaymentCheckoutResult.from(response)))
                }
            }.fail { error: YSError ->
                executor.execute {
                    completion(Result.failure(error.toThrowable()))
                }
            }
    }
}
