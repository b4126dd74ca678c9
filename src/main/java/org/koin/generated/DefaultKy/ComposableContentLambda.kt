/*
 * Wraps slot lambdas, callbacks, a modifier and two integer masks so they can be called later as a
 * two-argument function that forwards all of them, plus the received composer, to
 * ComposableRenderer.render.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.i_2
import androidx.compose.runtime.t1_2

class ComposableContentLambda(
    val content: Function0<Unit>,
    val modifier: androidx.compose.ui.k_2,
    val onClick: Function0<Unit>,
    val onLongClick: Function0<Unit>,
    val onValueChange: Function1<androidx.compose.ui.text.h0_2, Unit>,
    val leadingContent: Function0<Unit>,
    val trailingContent: Function0<Unit>,
    val supportingContent: Function0<Unit>,
    val overlayContent: Function0<Unit>,
    val flags: Int,
    val forcedMask: Int
) : Function2<i_2, Int, Unit> {
    /**
     * The Int argument is ignored. For example, flags 4 is sent as 4 or 1 = 5, and forcedMask is
     * passed unchanged.
     */
    override operator fun invoke(composer: i_2, unused: Int) {
        ComposableRenderer.render(
            content,
            modifier,
            onClick,
            onLongClick,
            onValueChange,
            leadingContent,
            trailingContent,
            supportingContent,
            overlayContent,
            composer,
            t1_2.a(flags or 1), // бит 1 принудительно запускает перекомпоновку
            forcedMask
        )
    }
}
