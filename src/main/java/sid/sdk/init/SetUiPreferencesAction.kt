/*
 * Stores UI preferences in the shared UI state, either by merging them into the current
 * preferences or by replacing those preferences.
 */
package sid.sdk.init

import org.koin.generated.DefaultKy.LazyHolder2
import sid.sdk.global.models.SIDPreferences

internal class SetUiPreferencesAction(private val preferences: SIDPreferences) : () -> Unit {

    override fun invoke() {
        val uiRamHolder = LazyHolder2.instance.uiRamHolder
        val currentState = uiRamHolder.uiStorage.getState()

        // The new preferences are merged only when partner info or a light or dark theme color is
        // already set; otherwise they replace the old preferences entirely.
        if (currentState.partnerName != null ||
            currentState.partnerProfileUrl != null ||
            currentState.preferences.themeColor.light != null ||
            currentState.preferences.themeColor.dark != null
        ) {
            uiRamHolder.uiStorage.setProperties(
                currentState.copy(preferences = currentState.preferences.merge(preferences))
            )
        } else {
            uiRamHolder.uiStorage.setProperties(
                currentState.copy(preferences = preferences)
            )
        }
    }
}
