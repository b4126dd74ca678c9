/*
 * Composable body that shows ELKContainer with an action bound to the held fragment, and remembers
 * that action across recompositions.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import sid.sdk.elk.presentation.container.ELKContainer
import sid.sdk.ui.screens.view.elk.fragment.ELKBlockFragment

class ELKBlockFragmentContent(
    val fragment: ELKBlockFragment,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // The body is skipped only when the masked flags equal 2 and the composer allows skipping;
        // otherwise everything below runs, including the trace calls.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1292654368,
                    changed,
                    -1,
                    "sid.sdk.ui.screens.view.elk.fragment.ELKBlockFragment.onCreateView.<anonymous>.<anonymous> (ELKBlockFragment.kt:24)"
                )
            }
            val modifier = Modifier
            val fragment = this.fragment
            // The changed check and the remembered value both use positional composer slots, so
            // this order must stay the same on every composition.
            val fragmentChanged = composer.changed(fragment)
            // The action is remembered and recreated only when the fragment changes
            var action = composer.rememberedValue()
            // Composer.Empty means nothing is stored yet, as on the first composition, so an
            // action is built then as well.
            if (fragmentChanged || action == Composer.Empty) {
                action = ELKBlockFragmentAction(fragment)
                composer.updateRememberedValue(action)
            }
            ELKContainer(modifier, action as () -> Unit, null, composer, 6, 4)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
