/*
 * A no-argument callback that resets the string in the given Compose MutableState to empty.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

class ClearTextLambda(
    val textState: MutableState<String>
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        textState.value = ""
    }
}
