/*
 * Composable lambda body: when the changed bits masked with 0x51 equal 16 and the composer is
 * skipping, it jumps to the group end. Otherwise it records a trace start and end only while
 * tracing is active.
 */
package org.koin.generated.DefaultKy

import androidx.compose.foundation.layout.j_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

object UserInfoContainerLambda : (j_2, Composer, Int) -> Unit {
    override fun invoke(scope: j_2, composer: Composer, changed: Int) {
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(-82300778, changed, -1, "sid.sdk.ui.base_components.container.ComposableSingletons\$UserInfoContainerKt.lambda-1.<anonymous> (UserInfoContainer.kt:50)")
            }

            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }

}
