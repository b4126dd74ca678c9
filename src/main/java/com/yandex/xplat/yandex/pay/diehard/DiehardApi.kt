/*
 * Wraps card binding for one user. The constructor picks staging or production hosts from Android
 * resources and builds two HTTP clients that share one serializer. It wires them into the backend
 * APIs and a CardBindingService, whose cipher key follows the same staging flag. bind starts a
 * binding, passes challenge events to the caller until cancel sets the volatile isCancelled flag,
 * and reports the outcome through one completion call. cancel sets that flag and stops the
 * service's polling, while bind clears the flag again, so a bind after a cancel passes challenges
 * on again.
 */
package com.yandex.xplat.yandex.pay.diehard

import android.content.res.Resources
import com.yandex.pay.core.BoolResources
import com.yandex.pay.core.CardStringResources
import com.yandex.pay.core.CipherKeys
import com.yandex.pay.core.IntegerResources
import com.yandex.pay.core.data.CardID
import com.yandex.pay.core.utils.AuthorizationException
import com.yandex.xplat.common.DefaultNetwork
import com.yandex.xplat.common.DefaultSerializer
import com.yandex.xplat.common.HttpClient
import com.yandex.xplat.common.NetworkConfig
import com.yandex.xplat.common.Serializer
import com.yandex.xplat.common.Uri
import com.yandex.xplat.common.resolve
import com.yandex.xplat.yandex.pay.Authorization
import com.yandex.xplat.yandex.pay.BindingCallback
import com.yandex.xplat.yandex.pay.CardBindingServiceError
import com.yandex.xplat.yandex.pay.CardBindingServiceErrorCode
import com.yandex.xplat.yandex.pay.CardData
import com.yandex.xplat.yandex.pay.ClientPlatform
import com.yandex.xplat.yandex.pay.MobileBackendApi
import com.yandex.xplat.yandex.pay.Payer
import com.yandex.xplat.yandex.pay.cardbinding.CardBindingService
import com.yandex.xplat.yandex.pay.cardbinding.DefaultCardDataCipher
import networkutils.isUnauthorizedError
import urlutils.addDoubleSlashSchemeToBaseUrlIfNeeded
import java.net.URL

class DiehardApi(
    token: String,
    uid: String,
    resources: Resources,
    networkConfig: NetworkConfig,
    isStaging: Boolean
) {

    /**
     * Kept as a String rather than a URL because it goes both to MobileBackendApi as baseUrl and
     * to CardBindingService as serviceToken.
     */
    private val baseUrl: String = getBaseUrl(
        resources = resources,
        isStaging = isStaging,
        stagingHostRes = CardStringResources.baseUrlStaging,
        prodHostRes = CardStringResources.baseUrlProduction
    )

    private val serializer: Serializer = DefaultSerializer()

    /**
     * The two clients share the serializer and network config and differ only in host, taken from
     * the diehard or the mobile API resource pair.
     */
    private val backendNetwork: HttpClient = DefaultNetwork(
        host = createUrl(
            resources = resources,
            isStaging = isStaging,
            stagingHostRes = CardStringResources.diehardUrlStaging,
            prodHostRes = CardStringResources.diehardUrlProduction
        ),
        networkConfig = networkConfig,
        serializer = serializer
    )

    private val mobileNetwork: HttpClient = DefaultNetwork(
        host = createUrl(
            resources = resources,
            isStaging = isStaging,
            stagingHostRes = CardStringResources.mobileApiUrlStaging,
            prodHostRes = CardStringResources.mobileApiUrlProduction
        ),
        networkConfig = networkConfig,
        serializer = serializer
    )

    private val diehardBackendApi = DiehardBackendApi.create(
        network = backendNetwork,
        serializer = serializer,
        bearerToken = token
    )

    /**
     * Authorization is passed as a lambda, so Authorization.create runs only when MobileBackendApi
     * invokes it, not here.
     */
    private val mobileBackendApi = MobileBackendApi.create(
        network = mobileNetwork,
        serializer = serializer,
        baseUrl = baseUrl,
        authorization = { resolve(Authorization.create(token, uid)) },
        platform = ClientPlatform.ANDROID,
        userAgent = resources.getString(CardStringResources.mobileApiVersion),
        isDebugModeEnabled = resources.getBoolean(BoolResources.debugMode),
        bearerToken = token
    )

    /**
     * Property initializers run in declaration order, and this one reads baseUrl and both backend
     * APIs, so it must stay below them; the timeout comes from the cancelDelay integer resource.
     */
    private val cardBindingService = CardBindingService(
        payer = Payer(token = token),
        serviceToken = baseUrl,
        serializer = serializer,
        cardDataCipher = DefaultCardDataCipher(
            key = if (isStaging) CipherKeys.stagingKey else CipherKeys.productionKey,
            resources = resources
        ),
        mobileBackendApi = mobileBackendApi,
        diehardBackendApi = diehardBackendApi,
        timeout = resources.getInteger(IntegerResources.cancelDelay)
    )

    /**
     * completion receives the new card's ID on success, null when the service reports
     * cancellation, an AuthorizationException for an unauthorized error, and the raw error
     * otherwise.
     */
    fun bind(card: CardData, challengeCallback: BindingCallback, completion: (Result<CardID?>) -> Unit) {
        // Clears any cancel left over from an earlier bind; without this, a bind after cancel
        // would drop all of its challenge events.
        isCancelled = false
        cardBindingService.bindCard(card, object : BindingCallback {
            override fun onChallengeStateChanged(value: Boolean) {
                // Challenge events are dropped once cancel() has been called, so the caller
                // sees none after cancelling.
                if (!isBindingDone()) challengeCallback.onChallengeStateChanged(value)
            }

            override fun onChallengeRequired(uri: Uri) {
                if (!isBindingDone()) challengeCallback.onChallengeRequired(uri)
            }
        }).then { result ->
            completion(kotlin.Result.success(CardID.from(result.cardId)))
        }.catch { err ->
            val result = when {
                // A CardBindingServiceError with the cancelled code counts as success with a null
                // ID, so callers can tell cancellation apart from failure; it is checked before
                // the unauthorized case.
                err is CardBindingServiceError && err.code == CardBindingServiceErrorCode.cancelled -> Result.success(null)
                isUnauthorizedError(err) -> Result.failure(AuthorizationException("Unauthorized"))
                else -> Result.failure(err)
            }
            completion(result)
        }
    }

    /**
     * Volatile so that a write from cancel on one thread is visible to callbacks that read it on
     * another.
     */
    @Volatile
    private var isCancelled = false

    /**
     * The flag is set before polling stops, so challenge events arriving while polling winds down
     * are already dropped.
     */
    fun cancel() {
        isCancelled = true
        cardBindingService.cancelPolling()
    }

    /**
     * Chooses the staging or production string resource, then passes it through
     * addDoubleSlashSchemeToBaseUrlIfNeeded; it returns a String, unlike createUrl.
     */
    fun getBaseUrl(
        resources: Resources,
        isStaging: Boolean,
        stagingHostRes: Int,
        prodHostRes: Int
    ): String {
        val baseUrl = resources.getString(
            if (isStaging) {
                stagingHostRes
            } else {
                prodHostRes
            }
        )
        return baseUrl.addDoubleSlashSchemeToBaseUrlIfNeeded()
    }

    /**
     * Makes the same resource choice as getBaseUrl but skips the scheme helper; java.net.URL
     * throws MalformedURLException when the string has no known protocol, and that would fail
     * construction of DiehardApi.
     */
    fun createUrl(
        resources: Resources,
        isStaging: Boolean,
        stagingHostRes: Int,
        prodHostRes: Int
    ): URL {
        return URL(
            resources.getString(
                if (isStaging) {
                    stagingHostRes
                } else {
                    prodHostRes
                }
            )
        )
    }

    /**
     * Reads the cancelled flag set by cancel, which gates the challenge callbacks in bind.
     */
    fun isBindingDone(): Boolean {
        return isCancelled
    }
}
