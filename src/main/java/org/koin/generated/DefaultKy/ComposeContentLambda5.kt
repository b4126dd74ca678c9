/*
 * Holds the arguments of one ElkContent call and replays that call each time it is invoked with
 * two arguments; the first argument is passed through as the call's sixth argument.
 */
package org.koin.generated.DefaultKy

import kotlin.jvm.internal.Lambda

internal class ComposeContentLambda5(
    private val `$modifier`: ELKHotKey,
    private val `$background`: androidx.compose.ui.k_2,
    private val `$contentCornerRadius`: Long,
    private val `$shape`: androidx.compose.ui.graphics.p1_2,
    private val `$content`: om.n_2,
    private val `$$changed`: Int
) : Lambda<Any?>(2), om.n_2 {
    override fun invoke(
        p1: Any?,
        p2: Any?
    ): Any? {
        val it: androidx.compose.runtime.i_2 = p1 as androidx.compose.runtime.i_2
        // The second argument must be a Number, or this cast throws; its int value is then
        // discarded.
        p2 as Number
        p2.toInt()
        ElkContent(
            `$modifier`,
            `$background`,
            `$contentCornerRadius`,
            `$shape`,
            `$content`,
            it,
            androidx.compose.runtime.t1_2.a(this.`$$changed` or 1)
        )
        return Unit
    }
}
