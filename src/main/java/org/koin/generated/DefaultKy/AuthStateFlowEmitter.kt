package org.koin.generated.DefaultKy

internal class AuthStateFlowEmitter(
    private val owner: LoadingStateHolder,
    private val enabled: Boolean
) {
    /**
     * Emits the value fixed at construction and may suspend until accepted.
     */
    suspend fun emitEnabled() = owner.loadingState.emit(enabled)
}
