/*
 * Dagger factory that assembles ChatImpl from ten dependencies. These are the API, messages, form,
 * thumbnail loader, connection state, additional fields, client and chat repositories, ChatUseCase
 * and configuration. The providers are stored at construction and resolved only inside get(), so
 * each request looks its dependencies up at that moment. Each get() returns a new ChatImpl. The
 * constructor, create and newInstance all take their arguments in the ChatImpl constructor order,
 * not the alphabetical order of the fields.
 */
package ru.eltebex.chat_sdk.domain;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.eltebex.chat_sdk.data.repository.AdditionalFieldsInteractor;
import ru.eltebex.chat_sdk.data.repository.ChatRepository;
import ru.eltebex.chat_sdk.data.repository.ClientRepository;
import ru.eltebex.chat_sdk.data.repository.ConnectionStateHolder;
import ru.eltebex.chat_sdk.data.repository.api.ChatApi;
import ru.eltebex.chat_sdk.data.repository.configuration.ConfigurationProvider;
import ru.eltebex.chat_sdk.data.repository.form.FormInteractor;
import ru.eltebex.chat_sdk.data.repository.messages.MessagesRepository;
import ru.eltebex.chat_sdk.data.repository.thumbnail.ThumbnailLoader;

public final class ChatImplFactory implements Factory<ChatImpl> {
    /**
     * Fields are declared alphabetically. The parameter order of the constructor and create is
     * what ties each provider to its ChatImpl argument.
     */
    public final Provider<AdditionalFieldsInteractor> additionalFieldsProvider;
    public final Provider<ChatApi> apiProvider;
    public final Provider<ChatUseCase> chatUseCaseProvider;
    public final Provider<ClientRepository> clientProvider;
    public final Provider<ConfigurationProvider> configurationProvider;
    public final Provider<ConnectionStateHolder> connectionProvider;
    public final Provider<FormInteractor> formProvider;
    public final Provider<MessagesRepository> messagesProvider;
    public final Provider<ChatRepository> repositoryProvider;
    public final Provider<ThumbnailLoader> thumbnailProvider;

    /**
     * All ten parameter types differ, so passing providers in the wrong order fails to compile
     * rather than miswiring silently.
     */
    public ChatImplFactory(Provider<ChatApi> apiProvider, Provider<MessagesRepository> messagesProvider, Provider<FormInteractor> formProvider, Provider<ThumbnailLoader> thumbnailProvider, Provider<ConnectionStateHolder> connectionProvider, Provider<AdditionalFieldsInteractor> additionalFieldsProvider, Provider<ClientRepository> clientProvider, Provider<ChatRepository> repositoryProvider, Provider<ChatUseCase> chatUseCaseProvider, Provider<ConfigurationProvider> configurationProvider) {
        this.apiProvider = apiProvider;
        this.messagesProvider = messagesProvider;
        this.formProvider = formProvider;
        this.thumbnailProvider = thumbnailProvider;
        this.connectionProvider = connectionProvider;
        this.additionalFieldsProvider = additionalFieldsProvider;
        this.clientProvider = clientProvider;
        this.repositoryProvider = repositoryProvider;
        this.chatUseCaseProvider = chatUseCaseProvider;
        this.configurationProvider = configurationProvider;
    }

    public static ChatImplFactory create(Provider<ChatApi> apiProvider, Provider<MessagesRepository> messagesProvider, Provider<FormInteractor> formProvider, Provider<ThumbnailLoader> thumbnailProvider, Provider<ConnectionStateHolder> connectionProvider, Provider<AdditionalFieldsInteractor> additionalFieldsProvider, Provider<ClientRepository> clientProvider, Provider<ChatRepository> repositoryProvider, Provider<ChatUseCase> chatUseCaseProvider, Provider<ConfigurationProvider> configurationProvider) {
        return new ChatImplFactory(apiProvider, messagesProvider, formProvider, thumbnailProvider, connectionProvider, additionalFieldsProvider, clientProvider, repositoryProvider, chatUseCaseProvider, configurationProvider);
    }

    /**
     * Static so that callers which already hold resolved values can build a ChatImpl without a
     * factory instance.
     */
    public static ChatImpl newInstance(ChatApi chatApi, MessagesRepository messagesRepository, FormInteractor formInteractor, ThumbnailLoader thumbnailLoader, ConnectionStateHolder connectionStateHolder, AdditionalFieldsInteractor additionalFieldsInteractor, ClientRepository clientRepository, ChatRepository chatRepository, ChatUseCase chatUseCase, ConfigurationProvider configurationProvider) {
        return new ChatImpl(chatApi, messagesRepository, formInteractor, thumbnailLoader, connectionStateHolder, additionalFieldsInteractor, clientRepository, chatRepository, chatUseCase, configurationProvider);
    }

    @Override
    public ChatImpl get() {
        // Providers are resolved left to right in constructor order. If any get() throws, no
        // ChatImpl is created.
        return newInstance(this.apiProvider.get(), this.messagesProvider.get(), this.formProvider.get(), this.thumbnailProvider.get(), this.connectionProvider.get(), this.additionalFieldsProvider.get(), this.clientProvider.get(), this.repositoryProvider.get(), this.chatUseCaseProvider.get(), this.configurationProvider.get());
    }
}
