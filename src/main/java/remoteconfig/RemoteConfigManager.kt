package remoteconfig

import ru.dalsania.privafen.data.remote_confige.FirebaseRemoteConfigRepository

/**
 * Keeps the remote-config repository that a screen hands over when it opens; the latest one
 * replaces any earlier.
 */
object RemoteConfigManager {
    @Volatile
    private var current: FirebaseRemoteConfigRepository? = null

    fun setRepository(repository: FirebaseRemoteConfigRepository) {
        current = repository
    }
}
