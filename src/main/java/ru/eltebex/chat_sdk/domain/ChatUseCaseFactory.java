/*
 * Dagger factory producing a new ChatUseCase on each get() from a ChatRepository and a
 * ClientRepository resolved at that moment. The constructor and create take the repository
 * provider first and the client provider second, matching newInstance and the ChatUseCase
 * constructor. The fields, by contrast, are declared client first.
 */
package ru.eltebex.chat_sdk.domain;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.eltebex.chat_sdk.data.repository.ChatRepository;
import ru.eltebex.chat_sdk.data.repository.ClientRepository;

public final class ChatUseCaseFactory implements Factory<ChatUseCase> {
    public final Provider<ClientRepository> clientProvider;
    public final Provider<ChatRepository> repositoryProvider;

    public ChatUseCaseFactory(Provider<ChatRepository> repositoryProvider, Provider<ClientRepository> clientProvider) {
        this.repositoryProvider = repositoryProvider;
        this.clientProvider = clientProvider;
    }

    public static ChatUseCaseFactory create(Provider<ChatRepository> repositoryProvider, Provider<ClientRepository> clientProvider) {
        return new ChatUseCaseFactory(repositoryProvider, clientProvider);
    }

    public static ChatUseCase newInstance(ChatRepository chatRepository, ClientRepository clientRepository) {
        return new ChatUseCase(chatRepository, clientRepository);
    }

    @Override
    public ChatUseCase get() {
        // The chat repository is resolved before the client repository, following the
        // left-to-right evaluation of arguments.
        return newInstance(this.repositoryProvider.get(), this.clientProvider.get());
    }
}
