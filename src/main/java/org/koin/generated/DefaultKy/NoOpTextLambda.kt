/*
 * A shared single-argument callback that ignores its argument and does nothing.
 */
package org.koin.generated.DefaultKy

import kotlin.jvm.internal.Lambda

object NoOpTextLambda : Lambda<Unit>(1), (androidx.compose.ui.text.h0_2) -> Unit {
    override fun invoke(td: androidx.compose.ui.text.h0_2) {
    }
}
