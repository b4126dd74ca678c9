package session

import app.profile.HomePrefsStorage
import app.profile.UserSession

/**
 * Runs after logout has cleared the stored profile: drops what the session still holds in memory,
 * so the next reads see the signed-out state.
 */
object SessionCleaner {
    fun clear() {
        UserSession.clearCache()
        HomePrefsStorage.cachedStoryScreenParam = null
    }
}
