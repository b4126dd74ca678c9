/*
 * Writes the host string and its validity flag into the two held Compose states on each call, host
 * first.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.MutableState

// Сохраняет хост и признак в соответствующие состояния
class HostStateUpdater(
    val hostState: MutableState<String>,
    val validState: MutableState<Boolean>
) : (String, Boolean) -> Unit {
    override fun invoke(host: String, isValid: Boolean) {
        hostState.value = host
        validState.value = isValid
    }
}
