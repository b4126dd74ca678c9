/*
 * Holds the arguments for one ErrorScreenType1 call and passes them on unchanged when invoked.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import sid.sdk.global.models.SIDPreferences

/**
 * Re-invokes [ErrorScreenType1] with the captured arguments.
 */
internal class PreferencesComposableLambda(
    private val modifier: Modifier,
    private val preferences: SIDPreferences,
    private val showBorder: Boolean,
    private val onValueChange: (Boolean) -> Unit,
    private val onClick: () -> Unit,
) {
    /**
     * Being composable, invoke must run inside composition.
     */
    @Composable
    operator fun invoke() {
        ErrorScreenType1(modifier, preferences, showBorder, onValueChange, onClick)
    }
}
