/*
 * Stateless reusable object whose every invocation passes the receiver and one fixed value to a
 * single SemanticsPropertiesKt call.
 */
package org.koin.generated.DefaultKy

import androidx.compose.ui.semantics.SemanticsPropertiesKt
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.h_2

/**
 * Блок semantics, задающий свойство виджету.
 */
object SemanticsBlock : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(p1: SemanticsPropertyReceiver) {
        SemanticsPropertiesKt.q0(p1, h_2.b.a())
    }
}
