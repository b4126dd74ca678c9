package tracking

import io.sentry.Sentry
import io.sentry.protocol.User

/**
 * Tags crash reports with the signed-in user's id; an empty id clears it.
 */
object UserIdTracker {
    fun setUserId(userId: String) {
        Sentry.setUser(if (userId.isEmpty()) null else User().apply { id = userId })
    }
}
