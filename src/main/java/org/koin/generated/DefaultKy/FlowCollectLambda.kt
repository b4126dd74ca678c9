/*
 * Suspends while it collects the stored flow, handing the emitted values to a StateSetterCollector
 * built around the stored collector.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.e1_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.h1_2

class FlowCollectLambda(
    val flow: h1_2<Any?>,
    val collector: e1_2<Any?>
) : suspend CoroutineScope.() -> Unit {
    override suspend fun CoroutineScope.invoke() {
        flow.collect(
            collector = StateSetterCollector(
                state = collector
            )
        )
    }
}
