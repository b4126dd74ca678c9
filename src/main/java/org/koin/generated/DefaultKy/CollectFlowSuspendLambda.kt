package org.koin.generated.DefaultKy

/**
 * Collects the event flow of the logger's [ElkEventSender] forever and passes
 * every event to [onAction].
 */
internal fun collectFlow(
    eventLogger: ElkEventLogger,
    onAction: (Any?) -> Unit,
): suspend kotlinx.coroutines.n0_2.() -> Unit = {
    val eventSender = eventLogger.eventStorage as ElkEventSender
    eventSender.eventFlow.collect(EventFlowCollector(onAction))
}
