/*
 * Checks whether a navigated URL is the expected OAuth redirect and turns it into a
 * ValidatorResult. A URL whose scheme, authority or path differs yields null, so the caller treats
 * it as an ordinary page, while a null URL is an error. On a match, an error_description, a state
 * mismatch, or a missing idt_token or code produces an Error. Otherwise Success carries the token,
 * the code and the URL without idt_token.
 */
package ru.telvolin.sso.network

import android.net.Uri

import ru.telvolin.sso.data.CallbackException
import ru.telvolin.sso.data.EmptyCodeException
import ru.telvolin.sso.data.EmptyTokenException
import ru.telvolin.sso.data.NotValidStateException
import ru.telvolin.sso.data.SSOAccount
import ru.telvolin.sso.data.TokenValidationError
import ru.telvolin.sso.data.ValidatorResult

/**
 * Валидайн результат аутентификации пользователя после редиректа
 */
internal class RedirectUriValidator(
    private val authorizeRequest: AuthorizeRequest
) : ValidatorApi {

    private val redirectUri: Uri = Uri.parse(authorizeRequest.redirectUri)

    /**
     * queryParameterNames is a set and getQueryParameter returns the first value, so
     * ?a=1&a=2&idt_token=x becomes ?a=1.
     */
    private fun buildUriWithoutIdtToken(uri: Uri): String {
        val parameterKeys = uri.queryParameterNames.filter { it != "idt_token" }

        val builder = uri.buildUpon().clearQuery()

        parameterKeys.forEach { key ->
            builder.appendQueryParameter(key, uri.getQueryParameter(key))
        }
        return builder.build().toString()
    }

    override fun validate(url: String?): ValidatorResult? {
        val uri = url?.let {
            Uri.parse(it)
        } ?: run {
            val error = TokenValidationError(getCurrentUserMsisdn())
            return ValidatorResult.Error(error)
        }

        return if (
            uri.scheme == redirectUri.scheme &&
            uri.authority == redirectUri.authority &&
            uri.path == redirectUri.path
        ) {
            val errorMessage = uri.getQueryParameter("error_description")
            if (!errorMessage.isNullOrBlank()) {
                val error = Exception(errorMessage)
                return ValidatorResult.Error(error)
            }

            val state = uri.getQueryParameter("state")
            // State comparison ignores case, so ABC matches abc; a missing state is treated as a
            // mismatch.
            if (state != null && state.equals(authorizeRequest.state, ignoreCase = true)) {
                try {
                    val idToken = uri.getQueryParameter("idt_token") ?: throw EmptyTokenException
                    val code = uri.getQueryParameter("code") ?: throw EmptyCodeException

                    val urlWithoutIdtToken = buildUriWithoutIdtToken(uri)

                    ValidatorResult.Success(idToken, code, urlWithoutIdtToken)
                } catch (e: Exception) {
                    // CallbackException subtypes are returned unchanged; any other failure becomes
                    // a TokenValidationError.
                    if (e is CallbackException) {
                        ValidatorResult.Error(e)
                    } else {
                        val error = TokenValidationError(getCurrentUserMsisdn())
                        ValidatorResult.Error(error)
                    }

                }
            } else {
                val msisdn = getCurrentUserMsisdn()
                val error = NotValidStateException(msisdn, uri.getQueryParameter("state"))
                ValidatorResult.Error(error)
            }
        } else null
    }

    /**
     * Null when the request has no token or SSOAccount cannot be built from it; the value is only
     * put into error objects.
     */
    private fun getCurrentUserMsisdn() = authorizeRequest.token?.let {
        try {
            SSOAccount(it).msisdn
        } catch (e: Exception) {
            null
        }
    }
}
