/*
 * Suspend action that emits an OpenWidgetELK event, built from the stored widget id and screen
 * name, into the owner's eventChannel; the scope argument is unused.
 */
package org.koin.generated.DefaultKy

import kotlinx.coroutines.CoroutineScope
import sid.sdk.elk.utils.events.ELKEvents

class OpenWidgetEmitter(
    val owner: ElkEventSender,
    val widgetId: String,
    val authScreenName: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {

        this.owner.eventChannel.emit(ELKEvents.OpenWidgetELK(this.widgetId, this.authScreenName))

    }

}
