/*
 * Zero-argument callback that sets the captured Compose string state to an empty string every time
 * it runs.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

class WebViewStateResetLambda(private val state: MutableState<String>) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        state.value = ""
    }
}
