/*
 * A callback that sends DataHideEvent for the captured data with a 0L argument.
 */
package org.koin.generated.DefaultKy

import kotlin.jvm.functions.Function0

internal class UserActionLambda(
    internal val store: ElkViewModel,
    internal val userAction: ExtendedElkData
) : Function0<Unit> {
    override fun invoke() {
        store.handleIntent(intent = DataHideEvent(userAction, 0L))
    }
}
