/*
 * Draws the error-screen button label as a three-argument function. It emits
 * ErrorScreenButtonTextType1 with the buttonError text and the color from
 * ColorDefaults.buttonTextColor, between k_2.P and k_2.O calls that only run when k_2.H() is true.
 */
package org.koin.generated.DefaultKy

import androidx.compose.foundation.layout.c1_2
import androidx.compose.runtime.i_2
import androidx.compose.runtime.k_2
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda
import sid.sdk.global.models.SIDPreferences

internal class ErrorButtonLambda(
    val preferences: SIDPreferences?,
) : Lambda<Any>(3), Function3<Any, Any, Any, Any> {
    override fun invoke(p1: Any, p2: Any, p3: Any): Any {
        p1 as c1_2
        p2 as i_2
        val changed: Int = (p3 as Number).toInt()
        // When this holds, nothing is emitted and p2.P() is called instead of drawing the label.
        if ((changed and 0x51) == 16 && p2.k()) {
            p2.P()
        } else {
            if (k_2.H()) {
                k_2.P(-253193562, changed, -1, "sid.sdk.ui.base_components.elements.ErrorScreenType3.<anonymous>.<anonymous>.<anonymous> (ErrorScreen.kt:262)")
            }
            // A null preferences, texts or buttonError gives an empty label instead of failing.
            TextCollection.ErrorScreenButtonTextType1(preferences?.texts?.buttonError ?: "", null, ColorDefaults.buttonTextColor(androidx.compose.ui.graphics.o1_2.b, p2), 0L, p2, 0, 10)
            if (k_2.H()) {
                k_2.O()
            }
        }
        return Unit
    }
}
