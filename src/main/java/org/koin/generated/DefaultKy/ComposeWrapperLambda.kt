/*
 * Repeats one ShowContent call: the seven stored arguments and the captured flags are handed back
 * to ShowContent each time a Composer invokes this function.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

internal class ComposeWrapperLambda(
    private val state: UserInfoMini2,
    private val elevation: Float,
    private val modifier: Modifier,
    private val backgroundColor: Long,
    private val contentColor: Long,
    private val borderColor: Long,
    private val content: Function2<Composer, Int, Unit>,
    private val flags: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        unused: Int,
    ) {
        // ShowContent takes a single flag word here, with bit 1 set and run through
        // updateChangedFlags. The Int argument is ignored.
        ShowContent(state, elevation, modifier, backgroundColor, contentColor, borderColor, content, composer, updateChangedFlags(flags or 1))
    }
}
