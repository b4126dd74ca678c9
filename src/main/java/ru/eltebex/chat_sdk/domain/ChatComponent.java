/*
 * Abstract chat SDK component implementing BaseComponent, with static accessors typed to return
 * the ChatApi and ConfigurationProvider for a given component.
 */
package ru.eltebex.chat_sdk.domain;

import di.BaseComponent;

import ru.eltebex.chat_sdk.data.repository.api.ChatApi;
import ru.eltebex.chat_sdk.data.repository.configuration.ConfigurationProvider;

public abstract class ChatComponent implements BaseComponent {
    public static final ChatApi getApi(ChatComponent chatComponent) {
        throw null;
    }

    public static final ConfigurationProvider getConfiguration(ChatComponent chatComponent) {
        throw null;
    }
}
