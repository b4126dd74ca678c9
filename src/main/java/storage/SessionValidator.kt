package storage

import app.profile.UserSession

/**
 * A session is valid when a non-blank token is stored.
 */
class SessionValidator(private val userSession: UserSession = UserSession()) {
    fun isValid(): Boolean = userSession.getToken().isNotBlank()
}
