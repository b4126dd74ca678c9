/*
 * Supplies ChatRepository instances built from an EltebexChatConfiguration. Each get() reads the
 * configuration provider again, so a provider that returns different values yields repositories
 * with different settings.
 */
package ru.eltebex.chat_sdk.data.repository;

import dagger.internal.b_2;
import dagger.internal.e_2;

import ru.eltebex.chat_sdk.entity.EltebexChatConfiguration;

public final class ConfigurationRepository_Factory implements b_2<ChatRepository> {
    public final e_2<EltebexChatConfiguration> configurationProvider;

    public ConfigurationRepository_Factory(e_2<EltebexChatConfiguration> configurationProvider) {
        this.configurationProvider = configurationProvider;
    }

    public static ConfigurationRepository_Factory create(e_2<EltebexChatConfiguration> configurationProvider) {
        return new ConfigurationRepository_Factory(configurationProvider);
    }

    public static ChatRepository newInstance(EltebexChatConfiguration eltebexChatConfiguration) {
        return new ChatRepository(eltebexChatConfiguration);
    }

    @Override
    public ChatRepository get() {
        // No caching here; every call constructs a new ChatRepository.
        return newInstance(this.configurationProvider.get());
    }
}
