/*
 * Starts a Sber ID login with PKCE and passes its result on to readers. startLogin has the SID SDK
 * build the login URI and launch it from an activity, while buildLoginUri builds the authorization
 * URL by hand from a deep link that carries an encoded endpoint. Both create a fresh code verifier
 * and store it in codeVerifier, so the stored verifier always belongs to the most recent call.
 * Callback results go through handle into a replay-1 shared flow, which readers get from
 * resultFlow.
 */
package ru.dalsania.privafen.ui.registration.sber

import android.net.Uri
import androidx.fragment.app.FragmentActivity


import java.net.URLDecoder
import java.security.SecureRandom
import java.util.UUID

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

import ru.dalsania.privafen.util.isAppUrl

import sid.sdk.auth.model.SIDResultModel
import sid.sdk.auth.pkce.PkceUtils
import sid.sdk.init.SID

private const val CLIENT_ID = "<SBER_ID_CLIENT_ID>"

object SberAuth {
    /**
     * With replay 1 and DROP_OLDEST, tryEmit never fails, and a late collector gets only the
     * newest value.
     */
    val eventFlow: MutableSharedFlow<Boolean> =
        MutableSharedFlow(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    /**
     * buildLoginUri uses this marker to find the encoded endpoint, and getPaymentPrefix returns
     * it.
     */
    private val redirectKey = "sberIDRedirect="

    /**
     * The last Sber ID result from the callback deep link; readers reset it to null once handled.
     */
    private val results: MutableSharedFlow<SIDResultModel?> =
        MutableSharedFlow(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    fun resultFlow(): MutableSharedFlow<SIDResultModel?> = results

    fun getAuthResultHandler() = this

    fun handle(result: SIDResultModel?) {
        // The buffer holds one value and drops the oldest, so this always succeeds and replaces
        // any result not yet read.
        results.tryEmit(result)
    }

    fun getAuthPrefix(): String = callbackUri

    fun getPaymentPrefix(): String = redirectKey

    fun extractDeepLink(link: String): String? = buildLoginUri(link)

    /**
     * Empty until a login starts, then replaced on each call to startLogin or buildLoginUri.
     */
    var codeVerifier = ""
        private set

    val callbackUri: String
        get() = "fitmostsber://callback"

    val ssoUri: String
        get() = "fitmostsber://sso"

    fun generateRandomNonce(): String {
        return UUID.randomUUID().toString()
    }

    // Builds the authorization URL from a deep link that carries the encoded authorization endpoint;
    // null when the link has no endpoint or names one off the app's own hosts
    fun buildLoginUri(uri: String): String? {
        // For example, "a?sberIDRedirect=x" splits into ["a?", "x"] and gives "x". A link without
        // the marker gives one piece and returns null. If the marker appears twice, the last piece
        // wins.
        val redirect = uri.split(redirectKey).takeIf { it.size > 1 }?.last() ?: return null
        // The endpoint is decoded twice, so it arrives encoded twice. It is kept only when
        // isAppUrl holds for the host parsed from the decoded text.
        val endpoint = URLDecoder.decode(URLDecoder.decode(redirect)).takeIf { Uri.parse(it).host.isAppUrl } ?: return null
        val codeVerifier = PkceUtils.generateRandomCodeVerifier(SecureRandom())
        val codeChallenge = PkceUtils.deriveCodeVerifierChallenge(codeVerifier)
        // The object name is needed here because the local codeVerifier hides the property.
        SberAuth.codeVerifier = codeVerifier
        val state = generateRandomState()
        val nonce = generateRandomNonce()
        // State and nonce are new UUIDs for each call and are not stored anywhere.
        return endpoint +
            "?scope=openid name email mobile gender birthdate&client_id=" + CLIENT_ID +
            "&response_type=code&state=" + state + "&nonce=" + nonce +
            "&code_challenge=" + codeChallenge +
            "&code_challenge_method=" + PkceUtils.codeChallengeMethod +
            "&redirect_uri=" + callbackUri
    }

    fun generateRandomState(): String {
        return UUID.randomUUID().toString()
    }

    /**
     * Uses the same PKCE setup as buildLoginUri, but the SDK builds the URI and loginWithID opens
     * it.
     */
    fun startLogin(activity: FragmentActivity) {
        val codeVerifier = PkceUtils.generateRandomCodeVerifier(SecureRandom())
        val codeChallenge = PkceUtils.deriveCodeVerifierChallenge(codeVerifier)
        SberAuth.codeVerifier = codeVerifier
        val state = generateRandomState()
        val redirectUri = callbackUri
        val nonce = generateRandomNonce()
        val link = SID.Login.createUriForLogin(
            clientId = CLIENT_ID,
            scope = "openid name email mobile gender birthdate",
            state = state,
            nonce = nonce,
            redirectUri = redirectUri,
            codeChallenge = codeChallenge,
            codeChallengeMethod = PkceUtils.codeChallengeMethod,
        )
        SID.Login.loginWithID(activity, link)
    }

}
