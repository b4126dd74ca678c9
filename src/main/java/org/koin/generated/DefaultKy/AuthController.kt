/*
 * Exposes signOut, which only forwards to trackAuthUid on the injected AuthSessionManager.
 */
package org.koin.generated.DefaultKy

internal class AuthController(
    private val authInteractor: AuthSessionManager,
) {
    fun signOut() {
        authInteractor.trackAuthUid()
    }
}
