package ru.privafen.mobile.network

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.forms.FormDataContent
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.Parameters
import io.ktor.http.URLBuilder
import io.ktor.http.contentType
import io.ktor.http.path

class RefereceBoookApi(private val httpClient: HttpClient,  private val  httpClientIdService: HttpClient ) {

    /**
     * Posts with no body and decodes the reply as WelcomeOfferResponse.
     */
    suspend fun activateWelcomeOffer() = httpClient.post(block = {
        url {
            path("offers/welcome-offer")
        }
    }).body<WelcomeOfferResponse>()

    /**
     * Fills a caller's POST builder: sets the path on the given url and sends the id as the only
     * url-encoded form field.
     */
    private fun acceptChallengeBlock(builder: HttpRequestBuilder,id: String, url: URLBuilder, it: URLBuilder) {
        url.path("challenges/participate")
        builder.setBody(
            FormDataContent(Parameters.build {
                append("id", id)
            })
        )
        builder.contentType(ContentType.Application.FormUrlEncoded)
    }

    private fun activatePromocodeBlock(builder: HttpRequestBuilder, promocode: String, confirmationStep: Int?, url: URLBuilder, it: URLBuilder) {
        url.path("account/activate-promocode")
        builder.setBody(
            FormDataContent(Parameters.build {
                append("promocode", promocode)
                // A null confirmationStep leaves the confirmation-step field out entirely rather
                // than sending an empty value.
                if (confirmationStep != null) {
                    append("confirmation-step", confirmationStep.toString())
                }
            })
        )
        builder.contentType(ContentType.Application.FormUrlEncoded)
    }
}
