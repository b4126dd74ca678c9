/*
 * Reports the current offer display direction once through a callback, using a caller-held flag to
 * avoid reporting it again.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.MutableState

private fun DirectionChangeEffect(
    enabled: Boolean,
    onChange: ((ElkOfferData) -> Unit)?,
    config: ElkOfferData,
    hasPlayed: MutableState<Boolean>,
    direction: MutableState<OfferDisplayMode>,
) {

    // Nothing happens when disabled or already played; the flag lives in MutableState owned by the
    // caller.
    if (enabled && !hasPlayed.value) {
        // The when has no else branch, so a new OfferDisplayMode value forces this mapping to be
        // updated.
        val parentDirection = when (direction.value) {
            OfferDisplayMode.FRONT -> "front"
            OfferDisplayMode.REVERSE -> "reverse"
            OfferDisplayMode.HIDE -> "hide"
        }
        onChange?.invoke(config.copy(parentDirection = parentDirection))
        // Set even when onChange is null, but not if the callback throws.
        hasPlayed.value = true
    }

}
