package org.koin.generated.DefaultKy

/**
 * Provider that does nothing and returns [Unit].
 */
internal object EmptyUnitProvider : () -> Unit {
    /**
     * No side effects; every call returns Unit.
     */
    override fun invoke() {
        return Unit
    }
}
