/*
 * Switches an offer display state to reverse mode.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.MutableState

class ReverseStateLambda(val `$onToggle`: Function1<Boolean, Unit>?, val `$expandedState`: MutableState<OfferDisplayMode>) : Function0<Unit> {
  override operator fun invoke() {
    `$expandedState`.value = OfferDisplayMode.REVERSE
    // Runs after the state update, and only when a callback was given.
    `$onToggle`?.invoke(true)
  }
}
