package org.koin.generated.DefaultKy

/** A no-op callback function */
public object NoOpCallback : () -> Unit {
    /**
     * Intentionally empty, so it can fill any required no-argument callback.
     */
    override fun invoke() {}
}
