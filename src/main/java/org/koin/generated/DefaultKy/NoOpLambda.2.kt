package org.koin.generated.DefaultKy

/**
 * Переиспользуемый no-op callback
 */
object NoOpLambda : () -> Unit {
    /**
     * This does nothing. The single object can be shared by every caller needing an empty
     * callback.
     */
    override fun invoke() { }
}
