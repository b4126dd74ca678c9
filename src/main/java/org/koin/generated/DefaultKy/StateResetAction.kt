package org.koin.generated.DefaultKy

/**
 * Передаёт во вьюмодель событие [ReloadEvent].
 */
public class StateResetAction(
	private val owner: ElkViewModel,
) : () -> Unit {

	/**
	 * Carries no data, so every call sends the same ReloadEvent.
	 */
	override fun invoke() {
		owner.handleIntent(ReloadEvent)
	}
}
