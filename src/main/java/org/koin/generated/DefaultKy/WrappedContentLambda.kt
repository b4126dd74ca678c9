/*
 * Keeps ShowContent's arguments so that it can be invoked again later with only a composer.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

class WrappedContentLambda(
    val state: InfoCard,
    val bg: Long,
    val content: Function2<Any?, Any?, Any?>,
    val modifier: Modifier,
    val onValueChange: Function1<Any?, Unit>,
    val `$changed`: Int,
    val `$default`: Int,
) : Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // The second argument is cast but ignored; `$changed` gets its lowest bit set before
        // updateChangedFlags, and `$default` passes unchanged.
        val composer: Composer = p1 as Composer
        (p2 as Number).toInt()
        ShowContent(state, bg, content, modifier, onValueChange, composer, updateChangedFlags(`$changed` or 1), `$default`)
        return Unit
    }

}
