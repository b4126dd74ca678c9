/*
 * Forwards the given effect to the view model as a FirstShowEvent intent.
 */
package org.koin.generated.DefaultKy

internal suspend fun AuthEventEffect(store: ElkViewModel, effect: InfoCardLongData) {
    store.handleIntent(intent = FirstShowEvent(effect = effect))
}
