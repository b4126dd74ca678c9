/*
 * Holds the fields of one analytics event from construction and, when invoked, passes them
 * unchanged to the send-event use case of the ELK data handler.
 */
package sid.sdk.init

import org.koin.generated.DefaultKy.ElkDependencies
import sid.sdk.elk.utils.types.ELKAvatarStatusType
import sid.sdk.elk.utils.types.ELKEventType
import sid.sdk.elk.utils.types.ELKWidgetType

internal class SendElkEventAction(
    private val eventType: ELKEventType,
    private val widgetType: ELKWidgetType,
    private val sourceId: String?,
    private val sourceName: String?,
    private val avatarStatus: ELKAvatarStatusType
) : () -> Unit {
    override fun invoke() {
        // The handler is fetched on each invoke rather than kept in a field. A null sourceId or
        // sourceName is forwarded as null.
        ElkDependencies.elkDataHandler()
            .sendElkEventUseCase
            .invoke(
                eventType = eventType,
                widgetType = widgetType,
                sourceId = sourceId,
                sourceName = sourceName,
                avatarStatus = avatarStatus
            )
    }
}
