package ru.privafen.mobile.network

import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.contentType
import io.ktor.util.InternalAPI
import ru.privafen.mobile.network.models.sign_in.LoginData
import ru.privafen.mobile.network.models.sign_in.SocialRegisterData
import ru.privafen.mobile.network.models.sign_up.SignUpData
import ru.privafen.mobile.network.models.sign_up.SocialLoginData
import ru.privafen.mobile.network.models.sign_up.SocialRegisterDataNew

class RefereceBoookApi(
    private val httpClient: HttpClient,
    private val httpClientIdService: HttpClient
) {

    /**
     * InternalAPI opt-in is required because the request builder's body setter is internal in this
     * Ktor API; every method below assigns body the same way.
     */
    @OptIn(InternalAPI::class)
    suspend fun signIn(data: LoginData): String {
        val response = httpClient.post {
            url {
                url(url = Endpoints.getUrl(Endpoints.authLogin))
                contentType(ContentType.Application.Json)
                body = data
            }
        }
        return response.bodyConverted()
    }

    @OptIn(InternalAPI::class)
    suspend fun signInSber(code: String, state: String, codeVerifier: String): String {
        // Provider sign-ins go through httpClientIdService, while the other calls use httpClient;
        // the two clients are not interchangeable.
        val response: HttpResponse = httpClientIdService.get {
            url {
                url(url = Endpoints.getUrl(Endpoints.authSber))
                parameter("code", code)
                parameter("state", state)
                // The code verifier is sent with the code so the service can complete the PKCE
                // check; Mts and Yandex send no verifier.
                parameter("code_verifier", codeVerifier)
                contentType(ContentType.Application.Json)
                body = ""
            }
        }
        return response.bodyConverted()
    }

    @OptIn(InternalAPI::class)
    suspend fun signInMts(code: String, state: String): String {
        val response: HttpResponse = httpClientIdService.get {
            url {
                url(url = Endpoints.getUrl(Endpoints.authMts))
                parameter("code", code)
                parameter("state", state)
                contentType(ContentType.Application.Json)
                body = ""
            }
        }
        return response.bodyConverted()
    }

    @OptIn(InternalAPI::class)
    suspend fun signInYandex(oauthToken: String): String {
        val response: HttpResponse = httpClientIdService.get {
            url {
                url(url = Endpoints.getUrl(Endpoints.authYandex))
                parameter("oauth_token", oauthToken)
                contentType(ContentType.Application.Json)
                body = ""
            }
        }
        return response.bodyConverted()
    }

    @OptIn(InternalAPI::class)
    suspend fun signUp(data: SignUpData): String {
        val response = httpClient.post {
            url {
                url(url = Endpoints.getUrl(Endpoints.authSignUp))
                contentType(ContentType.Application.Json)
                body = data
            }
        }
        return response.bodyConverted()
    }

    @OptIn(InternalAPI::class)
    suspend fun signUpID(data: SocialRegisterDataNew, token: String): String {
        val response = httpClient.post {
            // The bearer token is the caller's, not one held by this class, so an empty token
            // still produces the header "Bearer ".
            header(key = HttpHeaders.Authorization, value = "Bearer $token")
            url {
                url(url = Endpoints.getUrl(Endpoints.authSignUpId))
                contentType(ContentType.Application.Json)
                body = data
            }
        }
        return response.bodyConverted()
    }

    @OptIn(InternalAPI::class)
    suspend fun socialLogin(data: SocialLoginData): String {
        val response = httpClient.post {
            url {
                // This posts to the same endpoint as signIn, so only the body type tells the two
                // kinds of login apart.
                url(url = Endpoints.getUrl(Endpoints.authLogin))
                contentType(ContentType.Application.Json)
                body = data
            }
        }
        return response.bodyConverted()
    }

    @OptIn(InternalAPI::class)
    suspend fun socialRegister(data: SocialRegisterData): String {
        val response = httpClient.post {
            url {
                url(url = Endpoints.getUrl(Endpoints.authSocialRegister))
                contentType(ContentType.Application.Json)
                body = data
            }
        }
        return response.bodyConverted()
    }

    @OptIn(InternalAPI::class)
    suspend fun studioCheckIn(studioId: Int, bookingId: Long?): String {
        val response = httpClient.post {
            url {
                // The id is appended to the path text as is, so studioCheckin plus 7 ends in "7"
                // with no separator added.
                url(url = Endpoints.getUrl(Endpoints.studioCheckin + studioId))
                contentType(ContentType.Application.Json)
                // A null booking id is sent as 0, so a caller cannot tell "no booking" apart from
                // a booking id of 0.
                body = CheckInRequestData(bookingId ?: 0L)
            }
        }
        return response.bodyConverted()
    }
}
