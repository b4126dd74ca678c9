/*
 * Emits the captured Stand into the given StandStorage's oidcStandFlow each time it is invoked.
 */
package org.koin.generated.DefaultKy

public class FlowEmitLambda(private val source: StandStorage, private val `value`: Stand) {
    public suspend operator fun invoke() {
        this@FlowEmitLambda.source.oidcStandFlow.emit(this@FlowEmitLambda.`value`)
    }
}
