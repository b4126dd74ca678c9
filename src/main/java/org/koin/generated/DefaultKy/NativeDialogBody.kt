/*
 * Renders the content of NativeDialogFragment. It reads the fragment's sheetParams at composition
 * time and either shows a bottom sheet with them against the fragment's activity or, when they are
 * null, dismisses the fragment's dialog.
 */
package org.koin.generated.DefaultKy

import android.app.Dialog
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

internal class NativeDialogBody(
    val fragment: NativeDialogFragment,
) : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(statementScope: ColumnScope, composer: Composer, changed: Int) {
        var dirty = changed

        // When the caller passed no change bits for statementScope, the composer is asked whether
        // the scope changed, and the answer is merged into dirty so that the skip test below also
        // covers it.
        if (changed and 0x0e == 0) {
            dirty = dirty or (if (composer.changed(statementScope)) 4 else 2)
        }

        if (dirty and 0x5b != 0x12 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    1243417519,
                    changed,
                    -1,
                    "sid.sdk.ui.screens.view.elk.fragment.NativeDialogFragment.onCreateView.<anonymous>.<anonymous>.<anonymous> (NativeDialogFragment.kt:62)"
                )
            }
            val params: BottomSheetConfig? = fragment.sheetParams
            if (params == null) {
                // Nothing to show without params: close the dialog
                val dialog2: Dialog? = fragment.dialog
                // A null dialog leaves nothing to dismiss, and this composition then draws
                // nothing.
                if (dialog2 != null) {
                    dialog2.dismiss()
                }
            } else {
                // requireActivity throws IllegalStateException if the fragment is not attached to
                // an activity at this moment.
                showBottomSheet(
                    params,
                    fragment.requireActivity(),
                    null,
                    composer,
                    64,
                    4,
                )
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
