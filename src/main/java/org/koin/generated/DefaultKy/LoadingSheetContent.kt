/*
 * Supplies the body of a composable lambda. The body's only call is DismissAfterDelay, which gets
 * the value 300L and a reference to dismissCallback.dismiss, so the callback is bound to this
 * instance.
 */
package org.koin.generated.DefaultKy

import androidx.compose.foundation.layout.j_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

class LoadingSheetContent(
    val dismissCallback: ConsentBottomSheet,
) : Function3<j_2, Composer, Int, Unit> {
    override fun invoke(
        p1: j_2,
        p2: Composer,
        p3: Int,
    ) {
        val sheetContent = this
        run {
            val composer = p2
            val intValue = p3
            // When the bits of p3 selected by 0x51 equal 16 and the composer is skipping, the body
            // is skipped entirely and the earlier output is kept.
            if ((intValue and 0x51) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // The trace start and end run only while tracing is active, and they bracket the
                // single call.
                if (isTraceInProgress()) {
                    traceEventStart(-1750719318, intValue, -1, "sid.sdk.ui.screens.view.sso.loading.LoadingSsoBottomSheetFragment.onCreateView.<anonymous>.<anonymous>.<anonymous> (LoadingSsoBottomSheetFragment.kt:50)")
                }
                LoadingSsoGraphKt.DismissAfterDelay(
                    300L,
                    sheetContent.dismissCallback::dismiss,
                    composer,
                    6,
                    0,
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }
    }
}
