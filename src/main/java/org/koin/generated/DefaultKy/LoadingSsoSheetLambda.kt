/*
 * Compose lambda for the loading SSO sheet. Unless Compose can skip it, it wraps a
 * LoadingSsoContentLambda built on the view model in a composable lambda and passes that to
 * BottomSheetSurface.render. Trace start and end events surround the render only while tracing is
 * active.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import kotlin.jvm.internal.Lambda

class LoadingSsoSheetLambda(
    private val viewModel: LoadingSsoViewModel
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Skips only when the changed bits report no parameter change and the composer allows
        // skipping. Otherwise it renders again.
        if ((changed and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1525459623,
                    changed,
                    -1,
                    "sid.sdk.ui.screens.view.sso.loading.LoadingSsoBottomSheetFragment.onCreateView.<anonymous>.<anonymous> (LoadingSsoBottomSheetFragment.kt:49)"
                )
            }

            BottomSheetSurface.render(
                null,
                0L,
                0.0f,
                false,
                0L,
                composableLambda(composer, -1750719318, true, LoadingSsoContentLambda(this.viewModel)),
                composer,
                196608,
                31
            )

            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
