/*
 * Decides how a link is opened: directly through linkHandler.openLink, or after a token exchange
 * so that the opened URL carries an access token. The exchange path builds a POST request,
 * enqueues it on the OkHttp client reached through oidcStandHolder, and suspends until the result
 * arrives. handleExchangeResult then either passes a LinkModel to callback or falls back to
 * openLink on Failure or a missing token. openLink receives the same callback.
 */
package org.koin.generated.DefaultKy

import android.net.Uri

import com.google.firebase.perf.network.FirebasePerfOkHttpClient

import java.io.IOException

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.jvm.internal.Ref

import okhttp3.Request
import okhttp3.Response

import sid.sdk.global.models.LinkInformation

class TokenExchangeSuspendLambda(private val forceExternal: Boolean,
                                 private val linkHandler: ResolvedDependencies,
                                 private val linkInformation: LinkInformation,
                                 private val callback: (ElkEvent) -> Unit,
) {
   /**
    * Each early exit calls openLink and returns. The exchange runs only when the link is not
    * forced external, an auth client loads, and the link has a clientId, which is sent as the
    * subject token.
    */
   suspend fun invokeSuspend() {
    if (forceExternal) { linkHandler.openLink(linkInformation, callback); return }
    val authClient = linkHandler.authRepository.loadClient()
        ?: run { linkHandler.openLink(linkInformation, callback); return }
    val subjectToken = linkInformation.clientId
        ?: run { linkHandler.openLink(linkInformation, callback); return }
    val oidcClientId = linkInformation.webLink

    val client = linkHandler.oidcStandHolder
    val request = this.buildExchangeRequest(authClient.clientId, oidcClientId, subjectToken)
    // suspendCoroutine suspends this coroutine until ExchangeCallback or the IOException handler
    // resumes the continuation with an ElkResult.
    val result = suspendCoroutine<ElkResult<ExchangeTokenResponse>> { continuation ->
        val statusRef = Ref.IntRef()
        // The status starts at -1, so a failure raised before any HTTP response reports -1.
        statusRef.element = -1
        val responseRef = Ref.ObjectRef<Response>()
        try {
            try {
                val call = client.api.networkClient.executor.okConnector.client.newCall(request)
                FirebasePerfOkHttpClient.enqueue(call,
                    ExchangeCallback(continuation, statusRef, responseRef))
            } catch (exception: IOException) {
                // An IOException while enqueueing resumes with Failure, using a fixed text when
                // the exception has no message.
                continuation.resume(ElkResult.Failure(
                        exception.message ?: "Error message was empty", statusRef.element, null,
                    ))
            }
        } finally {
            responseRef.element?.body?.close()
        }
    }
        this.handleExchangeResult(result, linkInformation, callback)
    }

    private fun buildExchangeRequest(clientId: String,
                                     oidcClientId: String,
                                     accessToken: String,)
    : Request {
        val tokenRequest = TokenExchangeRequest(
        clientId = clientId, oidcClientId = oidcClientId,
            subjectToken = accessToken,
            subjectTokenType = StringDecoder.decode("55304a46556b6c4558304651554639555430744654673d3d"),
            grantType = "urn:ietf:params:oauth:grant-type:token-exchange",
            scope = listOf(ExchangeScope()),
        )
        // The builder gets the POST method and body first, then the headers, then the
        // token-exchange URL, and is then built.
        val url = EndpointConfig.path("token-exchange")
        val builder = Request.Builder()
        RequestBuilderHelper.applyMethod(builder, HttpMethod.POST, tokenRequest)
        RequestBuilderHelper.applyHeaders(builder)
        builder.url(url)
        return builder.build()
    }

    private fun handleExchangeResult(result: ElkResult<ExchangeTokenResponse>,
                                     linkInformation: LinkInformation,
                                     callback: (ElkEvent) -> Unit,) {
        when (result) {
            is ElkResult.Success -> {
                // A Success without an access token is treated like a failure and falls back to
                // openLink.
                val tp = result.data.accessToken?.let { TokenExchangeParams(it, linkInformation) }
                if (tp == null) {
                    linkHandler.openLink(linkInformation, callback); return
                }
                val oidcStand = linkHandler.storage.currentStand.value
                // Extends the link's webLink with two query parameters. The first has a name and
                // value that pass through StringDecoder.decode, the value coming from the current
                // stand's clientId. The second is the access token under the name token.
                val url = Uri
                    .parse(tp.linkInformation.webLink)
                    .buildUpon()
                    .appendQueryParameter(StringDecoder.decode("63324a6c636b6c6b556d566b61584a6c5933513d"),
                        StringDecoder.decode(oidcStand.clientId))
                    .appendQueryParameter("token", tp.accessToken).build().toString()
                val authStand = linkHandler.standsFlow.value.openSsoOption
                // The link's own openIn takes priority. Without it, the SSO option's openIn is
                // used, or DEFAULT when there is no SSO option.
                val eventMockVO = (if (authStand == null) LinkTargetType.DEFAULT else authStand.openIn.fromString())
                val modelEventMockVO = LinkModel(url,
                        tp.linkInformation.clientId,
                        tp.linkInformation.partnerColorInt,
                        tp.linkInformation.openIn?.fromString() ?: eventMockVO)
                callback(modelEventMockVO)
                return
            }

            is ElkResult.Failure -> linkHandler.openLink(linkInformation, callback)
        }
    }
}
