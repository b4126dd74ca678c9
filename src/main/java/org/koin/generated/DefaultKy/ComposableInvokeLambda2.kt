/*
 * Wraps a call to ItemTextInfo as a Compose lambda over a Composer and change flags, so the
 * composable can be invoked again with its captured arguments.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

internal class ComposableInvokeLambda2(
    val sidStyleValues: ElkTextInfo,
    val modifier: Modifier,
    val text: (Any?) -> Unit,
    val `$changed`: Int,
    val `$default`: Int
) : Function2<Composer, Int, Unit> {

    override operator fun invoke(composer: Composer, changed: Int) {
        // The stored flags, with bit 1 set, go through updateChangedFlags; the incoming changed
        // value is not used.
        ItemTextInfo(sidStyleValues, modifier, text, composer, updateChangedFlags(`$changed` or 1), `$default`)
    }
}
