/*
 * Captures the arguments for ElementRenderer.render so the call can be made later as a
 * two-argument function, with p1 passed through as the composer.
 */
package org.koin.generated.DefaultKy

import androidx.compose.foundation.layout.c1_2
import androidx.compose.runtime.i_2
import androidx.compose.runtime.t1_2
import androidx.compose.ui.k_2
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

internal class ElementRenderLambda(
    val scope: c1_2,
    val enabled: Boolean,
    val modifier: k_2,
    val color: Long,
    val size: Float,
    val flags: Int,
    val extraFlags: Int,
) : Lambda<Any>(2), Function2<Any, Any, Any> {
    override fun invoke(p1: Any, p2: Any): Any {
        p1 as i_2
        (p2 as Number).toInt()
        // Before the flags go through t1_2.a, their lowest bit is forced on with flags or 1.
        ElementRenderer.render(scope, enabled, modifier, color, size, p1, t1_2.a(flags or 1), extraFlags)
        return Unit
    }
}
