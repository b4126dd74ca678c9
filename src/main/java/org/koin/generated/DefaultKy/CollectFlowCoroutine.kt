/*
 * Collects linksFlow of the owner's store, cast to WebLinkStore, into a LoadingStateCollector
 * bound to the same owner.
 */
package org.koin.generated.DefaultKy

import kotlinx.coroutines.CoroutineScope

class CollectFlowCoroutine(val owner: FlowHolder) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        (owner.store as WebLinkStore).linksFlow.collect(
            LoadingStateCollector(owner)
        )
    }
}
