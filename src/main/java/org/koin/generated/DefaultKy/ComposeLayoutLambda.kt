/*
 * Stores every argument of one ItemDataLayout call. Each time it is invoked with a Composer, it
 * makes that call again with the same values.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

internal class ComposeLayoutLambda(
    private val layoutState: ItemDataButtonData,
    private val modifier: Modifier,
    private val padding: Long,
    private val content: Function2<Composer, Int, Unit>,
    private val flags: Int,
    private val changedFlags: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        unused: Int,
    ) {
        // The incoming Int is ignored. The first flag word gets its low bit set before
        // updateChangedFlags, and changedFlags passes through unchanged.
        ItemDataLayout(layoutState, modifier, padding, content, composer, updateChangedFlags(flags or 1), changedFlags)
    }
}
