/*
 * Wraps one ShowContent call with all of its arguments captured, so it can be run again with only
 * a composer.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

class SheetContentLambda(
    val sheetState: ExtendedElkData,
    val modifier: Modifier,
    val show: Boolean,
    val bottomSheet: Function2<Composer?, Int, Unit>,
    val onClose: (String) -> Unit,
    val onMessage: (AdditionalData) -> Unit,
    val onSilence: () -> Unit,
    val onUpdateBottomSheet: () -> Unit,
    val changed: Int,
    val changed1: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, force: Int) {
        // The force argument is ignored; 1 is ORed into the stored changed flags before they pass
        // through updateChangedFlags, while changed1 is passed unchanged.
        ShowContent(
            this.sheetState,
            this.modifier,
            this.show,
            this.bottomSheet,
            this.onClose,
            this.onMessage,
            this.onSilence,
            this.onUpdateBottomSheet,
            composer,
            updateChangedFlags(this.changed or 1),
            this.changed1,
        )
    }
}
