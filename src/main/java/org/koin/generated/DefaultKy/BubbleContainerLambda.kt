/*
 * Restart callback that re-runs OfferMedium with exactly the arguments captured at construction,
 * so that composable can be recomposed on its own later; the flags argument passed to invoke is
 * ignored.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

class BubbleContainerLambda(
    private val bubbleState: ExtendedElkData,
    private val contentDescription: Long,
    private val name: Modifier,
    private val contact: @Composable () -> Unit,
    private val handleClick: () -> Unit,
    private val handleNavigation: (Boolean) -> Unit,
    private val actions: Boolean,
    private val changed: Int,
    private val defaultMask: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        // OR-ing 1 sets the lowest bit of the stored changed flags before updateChangedFlags
        // adjusts them, while defaultMask is forwarded untouched so the same defaults apply on
        // restart.
        OfferMedium(
            bubbleState = bubbleState,
            contentDescription = contentDescription,
            name = name,
            contact = contact,
            handleClick = handleClick,
            handleNavigation = handleNavigation,
            actions = actions,
            composer,
            updateChangedFlags(changed or 1),
            defaultMask
        )
    }
}
