/*
 * Wraps a given modifier with ClickableKt.d, using an interaction source kept in the composer and
 * an OnDisposeRunner built from onClick and clickableColors. UserInfoTextPhone hands an instance
 * to ComposedModifierKt.c, so invoke runs with that function's composer.
 */
package org.koin.generated.DefaultKy

import androidx.compose.foundation.ClickableKt

class ClickableWithoutIndicatorModifier6(
    private val onClick: ((Click) -> Unit)?,
    private val clickableColors: Click?
) : Function3<androidx.compose.ui.k_2, androidx.compose.runtime.i_2, Int, androidx.compose.ui.k_2> {
    override fun invoke(
        modifier: androidx.compose.ui.k_2,
        composer: androidx.compose.runtime.i_2,
        changed: Int
    ): androidx.compose.ui.k_2 {
        // D(134775515) is closed by X() just before the return, and the k_2.P/k_2.O pair with the
        // same key runs only while k_2.H() is true.
        composer.D(134775515)
        if (androidx.compose.runtime.k_2.H()) {
            androidx.compose.runtime.k_2.P(
                134775515,
                changed,
                -1,
                "sid.sdk.ui.utils.extensions.clickableWithoutIndicator.<anonymous> (ModifierExtensions.kt:70)"
            )
        }
        // Remember a single interaction source across recompositions
        var interactionSource = composer.F()
        // The value from F() is compared by identity with i_2.a.a(). Only on a match is a new
        // h_2.a() value created and stored with u(), so later calls reuse the stored one.
        if (interactionSource === androidx.compose.runtime.i_2.a.a()) {
            interactionSource = androidx.compose.foundation.interaction.h_2.a()
            composer.u(interactionSource)
        }
        // onClick and clickableColors reach OnDisposeRunner as given, so both may be null;
        // UserInfoTextPhone passes null for either when it is defaulted.
        val clickableModifier = ClickableKt.d(
            modifier,
            interactionSource as androidx.compose.foundation.interaction.i_2,
            null,
            false,
            null,
            null,
            OnDisposeRunner(onClick, clickableColors),
            28,
            null
        )
        if (androidx.compose.runtime.k_2.H()) {
            androidx.compose.runtime.k_2.O()
        }
        composer.X()
        return clickableModifier
    }
}
