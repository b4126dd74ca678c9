/*
 * Wraps a ShowContent call in a two-argument function object, so captured items, modifier, content
 * and flags are replayed with any Composer passed in.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import kotlin.jvm.functions.Function2

class ContentLambda2(
    private val items: List<Any?>,
    private val modifier: Modifier,
    private val content: Function2<Composer, Int, Unit>,
    private val flags: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, unused: Int) {
        // The incoming Int is ignored; the stored flags get their low bit set before
        // updateChangedFlags.
        ShowContent(items, modifier, content, composer, updateChangedFlags(flags or 1))
    }
}
