/*
 * Compose content lambda for the medium offer layout. Unless it is skippable, it remembers two
 * click actions and renders OfferMediumContent with them, the content state, the modifier and the
 * content slot. Trace events bracket the work while tracing is active.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composer
import androidx.compose.runtime.e1_2
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.k_2
import kotlin.jvm.internal.Lambda

class ShowContentLambda2(
    private val flags: Int,
    private val state: e1_2,
    private val modifier: k_2,
    private val onDismiss: Function0<*>,
    private val onEvent: Function1<*, *>,
    private val content: Function2<*, *, *>,
    private val contentState: OfferContentState
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1512253368,
                    changed,
                    -1,
                    "sid.sdk.ui.base_components.elements.ShowContent.<anonymous> (OfferMedium.kt:219)"
                )
            }

            // Click actions are remembered and rebuilt only when their inputs change
            val nativeInputsChanged =
                composer.changed(state) or composer.changed(onEvent) or composer.changed(onDismiss)
            // Reads the next remembered slot. Both rememberedValue calls must keep this order so
            // each action stays bound to its own slot across recompositions.
            var nativeClickAction = composer.rememberedValue()
            // Rebuilds the action when state, onEvent or onDismiss changed, or when the slot is
            // still Composer.Empty on first composition.
            if (nativeInputsChanged || nativeClickAction === Composer.Empty) {
                nativeClickAction = ShowOfferClickAction(onEvent, onDismiss, state)
                composer.updateRememberedValue(nativeClickAction)
            }

            val webInputsChanged = composer.changed(state) or composer.changed(onEvent)
            var webClickAction = composer.rememberedValue()
            // The web action does not depend on onDismiss, so a new dismiss callback alone keeps
            // the old instance.
            if (webInputsChanged || webClickAction === Composer.Empty) {
                webClickAction = ShowOfferAction(onEvent, state)
                composer.updateRememberedValue(webClickAction)
            }

            // The final argument keeps bits 1 to 6 of flags (mask 126) and moves bits 10 to 12
            // down by three into bits 7 to 9 (mask 896). For example, flags = 4098 gives 512 or 2
            // = 514.
            OfferMediumContent.render(
                contentState,
                modifier,
                content,
                nativeClickAction as Function0<*>,
                webClickAction as Function0<*>,
                composer,
                ((flags shr 3) and 896) or (flags and 126)
            )

            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
