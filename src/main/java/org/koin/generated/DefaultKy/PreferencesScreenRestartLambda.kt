/*
 * Keeps the modifier, preferences, fraction, enabled flag and both callbacks of one
 * PreferencesScreen.render call, and repeats that call with whatever composer invoke receives.
 */
package org.koin.generated.DefaultKy

import kotlin.jvm.internal.Lambda
import sid.sdk.global.models.SIDPreferences

/**
 * Restart lambda of the preferences composable: recomposes it with the same arguments.
 */
class PreferencesScreenRestartLambda(
    val modifier: androidx.compose.ui.k_2,
    val preferences: SIDPreferences,
    val fraction: Float,
    val enabled: Boolean,
    val onChange: (Any?) -> Unit,
    val onClick: () -> Unit,
    val changedFlags: Int,
    val defaultMask: Int,
) : Lambda<Unit>(2), (androidx.compose.runtime.i_2, Int) -> Unit {
    override fun invoke(
        composer: androidx.compose.runtime.i_2,
        changed: Int
    ) {
        // The incoming changed value is ignored: the stored changedFlags, with their lowest bit
        // set, and the stored defaultMask are passed on instead, with the arguments in their
        // stored order.
        PreferencesScreen.render(
            modifier,
            preferences,
            fraction,
            enabled,
            onChange,
            onClick,
            composer,
            androidx.compose.runtime.t1_2.a(changedFlags or 1),
            defaultMask
        )
    }
}
