/*
 * Holder for an array of socket chat messages. The getter returns the stored array itself, so
 * callers that change its elements change this payload too.
 */
package app.model;

import entity.BaseEntity;
import ru.eltebex.chat_sdk.data.repository.api.loader.socket._entity.SocketResponse;

public final class MessagesPayload extends BaseEntity {
    private final SocketResponse.AddMessage.Message[] items;

    public MessagesPayload(SocketResponse.AddMessage.Message[] items) {
        this.items = items;
    }

    public final SocketResponse.AddMessage.Message[] getItems() {
        return items;
    }
}
