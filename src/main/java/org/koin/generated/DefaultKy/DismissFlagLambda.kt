/*
 * Zero-argument callback that sets the captured Compose Boolean state to false every time it runs.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

class DismissFlagLambda(private val state: MutableState<Boolean>) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        state.value = false
    }
}
