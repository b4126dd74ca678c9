package org.koin.generated.DefaultKy

import android.net.Uri

/**
 * Валидация авторизации
 *
 * @property sidAuthSuccessChecker класс проверки авторизации
 */
internal class AuthRedirectValidator(
    private val sidAuthSuccessChecker: SidAuthSuccessChecker
) {
    /**
     * Проверяет, успешно ли прошла авторизация.
     *
     * Успех определяется наличием параметров `state` (совпадающий с nonce)
     * и `code` в redirect URI.
     *
     * @param uri Полученный redirect URI
     * @return `true`, если авторизация завершена успешно
     */
    fun isAuthSuccessful(uri: Uri): Boolean {
        // Both casts throw ClassCastException if a different implementation is injected.
        val checker = sidAuthSuccessChecker as SidAuthSuccessCheckerImpl
        val queryParameter = uri.getQueryParameter("state")
        // A missing state parameter gives null, so the check fails unless nonce is also null.
        val stateMatches = (checker.resultHandler as AuthResultHandler).nonce == queryParameter
        // Only the presence of code is checked, not its value.
        val hasCode = uri.getQueryParameter("code") != null
        return stateMatches && hasCode
    }
}
