/*
 * Compares the built-in version code with minimum and recommended codes from remote config and
 * raises one of two state flows. A forced update takes priority, so one call never sets both.
 */
package ru

import kotlinx.coroutines.flow.MutableStateFlow
import ru.dalsania.privafen.data.remote_confige.FirebaseRemoteConfigRepository

object UpdateChecker {

    val currentVersionCode: Int
        get() = 568

    val forceUpdateFlow = MutableStateFlow(false)
    val recommendedUpdateFlow = MutableStateFlow(false)

    fun checkUpdateRequired(
        firebaseRemoteConfigRepository: FirebaseRemoteConfigRepository
    ): Boolean {
        val minSupportedVersionCode = firebaseRemoteConfigRepository.minSupportedVersionCode
        val recommendedVersionCode = firebaseRemoteConfigRepository.recommendedVersionCode
        // Flags are only ever set to true here; a later call returning false does not clear them.
        return when {
            currentVersionCode < minSupportedVersionCode -> {
                forceUpdateFlow.value = true
                true
            }
            currentVersionCode < recommendedVersionCode -> {
                recommendedUpdateFlow.value = true
                true
            }
            else -> false
        }
    }
}
