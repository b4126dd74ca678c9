/*
 * Binds a new payment card for the signed-in payer through a chain of asynchronous steps. The card
 * fields are serialized to JSON and encrypted, then a binding is created through the diehard
 * backend and completed through the mobile backend. Its payment status is then polled until the
 * handler settles it. Each step is submitted to its own queue from the shared pay environment, and
 * every bindCard call replaces the single polling session that the later steps and cancelPolling
 * read.
 */
package com.yandex.xplat.yandex.pay.cardbinding

import com.yandex.xplat.common.JsonObject
import com.yandex.xplat.common.Logger
import com.yandex.xplat.common.OperationResult
import com.yandex.xplat.common.Promise
import com.yandex.xplat.common.Serializer
import com.yandex.xplat.common.rejected
import com.yandex.xplat.yandex.pay.BindingCallback
import com.yandex.xplat.yandex.pay.BindingRequest
import com.yandex.xplat.yandex.pay.CardBindingRequest
import com.yandex.xplat.yandex.pay.CardBindingServiceError
import com.yandex.xplat.yandex.pay.CardData
import com.yandex.xplat.yandex.pay.CheckStatusRequest
import com.yandex.xplat.yandex.pay.MobileBackendApi
import com.yandex.xplat.yandex.pay.NewCardBindingResponse
import com.yandex.xplat.yandex.pay.PayEnvironment
import com.yandex.xplat.yandex.pay.Payer
import com.yandex.xplat.yandex.pay.PollingConfig
import com.yandex.xplat.yandex.pay.VerifyBindingResponse
import com.yandex.xplat.yandex.pay.diehard.DiehardBackendApi
import com.yandex.xplat.yandex.pay.polling.PollingCallback
import com.yandex.xplat.yandex.pay.polling.PollingDelay
import com.yandex.xplat.yandex.pay.polling.PollingHandler
import com.yandex.xplat.yandex.pay.polling.PollingOptions
import com.yandex.xplat.yandex.pay.polling.PollingSession
import com.yandex.xplat.yandex.pay.polling.startPolling

internal class CardBindingService(
    private val payer: Payer,
    private val serviceToken: String,
    private val serializer: Serializer,
    private val cardDataCipher: CardDataCipher,
    private val mobileBackendApi: MobileBackendApi,
    private val diehardBackendApi: DiehardBackendApi,
    private val timeout: Int,
    private val pollingConfig: PollingConfig = PollingConfig.default()
) {
    /**
     * This is null until the first bindCard call, and each later call replaces it, so
     * cancelPolling only reaches the session of the most recent binding.
     */
    private var pollingSession: PollingSession? = null

    /**
     * The session is created before encryptAndBind builds the promise chain, so the session checks
     * and the polling options further down see this call's session.
     */
    fun bindCard(cardData: CardData, callback: BindingCallback): Promise<Any?> {
        pollingSession = PollingSession()
        return PayEnvironment.holder.environment.bindingQueue().enqueue(encryptAndBind(cardData, callback))
    }

    fun cancelPolling() {
        pollingSession?.cancel()
    }

    private fun encryptAndBind(cardData: CardData, callback: BindingCallback): Promise<Any?> {
        // This is checked here so the non-null assertion in the createBinding step below holds.
        if (payer.uid == null) {
            return rejected(CardBindingServiceError.notAuthorized())
        }

        val params = buildBindingParams(cardData)
        if (params.isError()) {
            return rejected(params.getError())
        }

        // The chained results arrive as Any?, so each step casts to the response type the previous
        // call produced; any other type would throw a ClassCastException inside the chain.
        return cardDataCipher.encrypt(params.getValue())
            .flatMap { encryptedCard ->
                createBinding(payer.uid!!, encryptedCard)
            }
            .flatMap { newCardBinding ->
                completeBinding(newCardBinding as NewCardBindingResponse)
            }
            .flatMap { verifyBinding ->
                verifyBinding(verifyBinding as VerifyBindingResponse, callback)
            }
    }

    /**
     * This is true only when a session exists and reports itself active; a null session counts as
     * not polling.
     */
    private fun isPolling(): Boolean = pollingSession?.isActive() == true

    private fun createBinding(uid: String, encryptedCard: EncryptedCardData): Promise<Any?> {
        // Each step checks the session before sending its request and rejects with
        // pollingCancelled whenever isPolling is true, which ends the chain at that step.
        if (isPolling()) {
            return rejected(CardBindingServiceError.pollingCancelled())
        }

        val request = CardBindingRequest(
            uid,
            serviceToken,
            encryptedCard.encryptedData,
            encryptedCard.keyId,
            timeout
        )

        return PayEnvironment.holder.environment.newCardQueue().enqueue(diehardBackendApi.newCardBinding(request))
    }

    private fun pollBindingStatus(purchaseToken: String, pollingHandler: PollingHandler): Promise<Any?> {
        if (isPolling()) {
            return rejected(CardBindingServiceError.pollingCancelled())
        }

        // The interval and overall timeout come from pollingConfig, and passing the current
        // session lets cancelPolling reach the running poll.
        val pollingOptions = PollingOptions(
            onActivation = null,
            interval = PollingDelay(pollingConfig.interval),
            timeout = pollingConfig.maxDuration,
            pollingSession = pollingSession
        )
        return startPolling(
            {
                diehardBackendApi.checkBindingPayment(CheckStatusRequest(purchaseToken))
            },
            { response ->
                pollingHandler.handle(response)
            },
            pollingOptions
        ).map {
            // The card identifier is built by prefixing the returned card id; for example, a
            // cardId of 123 becomes card-x123.
            PollingResult(
                "card-x" + it.cardId
            )
        }.recover {
            Logger.warn("Check status polling failed: ${it.message}")
            // Every failure is logged, but only the exact message Polling cancelled is turned into
            // the service's pollingCancelled error; any other error is passed on unchanged.
            rejected(if (it.message == "Polling cancelled") CardBindingServiceError.pollingCancelled() else it)
        }
    }

    private fun buildBindingParams(cardData: CardData): OperationResult<String> {
        val params = JsonObject()
            .put("cvn", cardData.cvn)
            .put("card_number", cardData.cardNumber)
            .put("expiration_year", cardData.expirationYear)
            .put("expiration_month", cardData.expirationMonth)

        // A serialization failure comes back as an error result, which encryptAndBind turns into a
        // rejected promise before anything is encrypted.
        return serializer.serialize(params)
    }

    private fun verifyBinding(verifyBinding: VerifyBindingResponse, callback: BindingCallback): Promise<Any?> {
        if (isPolling()) {
            return rejected(CardBindingServiceError.pollingCancelled())
        }

        val environment = PayEnvironment.holder.environment

        // track() is called before polling is enqueued, so it runs even when the poll later fails
        // or is cancelled.
        environment.verificationTracker().track()

        // The caller's callback is wrapped as the polling handler, so each polled status response
        // is passed through it.
        val pollingCallback = PollingCallback(callback)

        return environment.pollingQueue().enqueue(pollBindingStatus(verifyBinding.purchaseToken, pollingCallback))
    }

    private fun completeBinding(createBindingResponse: NewCardBindingResponse): Promise<Any?> {
        if (isPolling()) {
            return rejected(CardBindingServiceError.pollingCancelled())
        }

        val environment = PayEnvironment.holder.environment

        environment.completionTracker().track()

        // Only the binding id from the creation response is sent on to the mobile backend.
        val request = BindingRequest(createBindingResponse.bindingId)
        return environment.completeQueue().enqueue(mobileBackendApi.verifyBinding(request))
    }
}
