/*
 * Suspend action that collects the owner's event flow with a BreakCatchResetCollector bound to the
 * owner.
 */
package org.koin.generated.DefaultKy

import kotlinx.coroutines.CoroutineScope

class PublicFlowCollectLambda(
    val owner: ElkViewModel,
) : suspend (CoroutineScope) -> Unit {

    /**
     * The cast throws ClassCastException if uiRamStorage is any other implementation.
     */
    override suspend fun invoke(scope: CoroutineScope) {
		(owner.uiRamStorage as UiRamStorageImpl).eventSharedFlow.collect(BreakCatchResetCollector(owner))
    }

}
