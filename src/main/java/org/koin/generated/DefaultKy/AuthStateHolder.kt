/*
 * Keeps one authentication session's data in memory. The session id is generated once, when the
 * object is built. State and nonce are written together by saveState and reset to empty strings by
 * clearState. The auth type can only be changed through updateAuthType. AuthEvents are broadcast
 * to collectors through the shared flow.
 */
package org.koin.generated.DefaultKy

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import sid.sdk.auth.utils.events.AuthEvents
import sid.sdk.global.models.TypeAuthModel

internal class AuthStateHolder(
    private val coroutineScopes: CoroutineScopes,
) : AuthRamStorage {
    var authType: TypeAuthModel? = null
        private set
    var timestamp: Long = 0L

    val stateFlow = MutableSharedFlow<AuthEvents>()
    val readOnlyStateFlow = stateFlow.asSharedFlow()

    override val sessionId: String =
        RandomIdGenerator.generateId()

    override var state: String = ""
    override var nonce: String = ""

    /**
     * Emits from a coroutine on ioScope so the caller never suspends. The flow is built with
     * default settings (no replay, no buffer), so an event sent while nobody is collecting is
     * lost.
     */
    fun sendAuthEvent(event: AuthEvents) {
        coroutineScopes.ioScope.launch {
            stateFlow.emit(event)
        }
    }

    override fun saveState(state: String, nonce: String) {
        this.state = state
        this.nonce = nonce
    }

    override fun clearState() {
        state = ""
        nonce = ""
    }

    fun updateAuthType(authType: TypeAuthModel) {
        this.authType = authType
    }
}
