/*
 * Exposes a suspend helper that emits a click event with an element name.
 */
package org.koin.generated.DefaultKy

import sid.sdk.elk.utils.events.ELKEvents

suspend fun ElkEventSender.trackClick(elementName: String) {
   eventChannel.emit(ELKEvents.ClickELK(elementName))
}
