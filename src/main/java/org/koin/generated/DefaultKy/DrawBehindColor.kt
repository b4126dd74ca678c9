/*
 * Reads color.value on each call, so every draw uses the state's current value, and passes its z()
 * result to drawScope.B1.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.j3_2
import androidx.compose.ui.graphics.drawscope.f_2
import androidx.compose.ui.graphics.o1_2

// Signature: (androidx.compose.runtime.j3)kotlin.jvm.functions.Function1
class DrawBehindColor(val color: j3_2<o1_2>) : Function1<f_2, Unit> {
    override operator fun invoke(drawScope: f_2) {
        drawScope.B1(color.value.z())
    }
}
