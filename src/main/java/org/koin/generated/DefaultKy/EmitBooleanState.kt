/*
 * A suspend function object that emits its fixed value into owner.flagFlow and ignores the scope
 * it receives.
 */
package org.koin.generated.DefaultKy

public class EmitBooleanState(
    public val owner: ConfigStore,
    public val value: Boolean,
) : suspend (kotlinx.coroutines.n0_2) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.n0_2) {
        owner.flagFlow.emit(value)
    }
}
