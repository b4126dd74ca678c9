/*
 * Suspend block that emits its stored string into the owner's clickStreamStandsFlow each time it
 * is invoked.
 */
package org.koin.generated.DefaultKy

import kotlinx.coroutines.CoroutineScope

class FlowValueEmitter(
	private val owner: StandStorage,
	private val value: String
) : suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(scope: CoroutineScope) {
		owner.clickStreamStandsFlow.emit(value)
	}
}
