/*
 * Produces a messages repository on demand. get pulls a value from each of five providers, casts
 * it, and hands the values with the stored ChatModule to provideMessagesRepository. That method
 * calls the module and passes the result through Preconditions.e. Nothing is cached, so each get
 * calls the module again.
 */
package chatsdk.di;

import android.content.Context;

import com.google.gson.Gson;

import chatargs.ChatArgs;
import chat.di.ChatModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import ru.eltebex.chat_sdk.data.repository.api.loader.MessageResponseConverter;
import ru.eltebex.chat_sdk.entity.EltebexChatConfiguration;

public final class MessagesRepositoryFactory implements Factory {

    public final ChatModule module;

    public final Provider argsProvider;

    public final Provider contextProvider;

    public final Provider gsonProvider;

    public final Provider configurationProvider;

    public final Provider converterProvider;

    /**
     * The parameter order must match the casts in get: args, context, gson, configuration,
     * converter. A provider that supplies another type fails with ClassCastException only when get
     * runs.
     */
    public MessagesRepositoryFactory(ChatModule chatModule, Provider argsProvider, Provider contextProvider, Provider gsonProvider, Provider configurationProvider, Provider converterProvider) {
        this.module = chatModule;
        this.argsProvider = argsProvider;
        this.contextProvider = contextProvider;
        this.gsonProvider = gsonProvider;
        this.configurationProvider = configurationProvider;
        this.converterProvider = converterProvider;
    }

    public static MessagesRepositoryFactory create(ChatModule chatModule, Provider argsProvider, Provider contextProvider, Provider gsonProvider, Provider configurationProvider, Provider converterProvider) {
        return new MessagesRepositoryFactory(chatModule, argsProvider, contextProvider, gsonProvider, configurationProvider, converterProvider);
    }

    /**
     * Takes plain values rather than providers, so it can be called without a factory instance.
     */
    public static ru.eltebex.chat_sdk.data.repository.messages.c_2 provideMessagesRepository(ChatModule chatModule, ChatArgs args, Context context, Gson gson, EltebexChatConfiguration configuration, MessageResponseConverter converter) {
        return (ru.eltebex.chat_sdk.data.repository.messages.c_2) Preconditions.e(chatModule.provideMessagesRepository(args, context, gson, configuration, converter));
    }

    @Override
    public ru.eltebex.chat_sdk.data.repository.messages.c_2 get() {
        // Providers are queried left to right in argument order, once per get.
        return provideMessagesRepository(this.module, (ChatArgs) this.argsProvider.get(), (Context) this.contextProvider.get(), (Gson) this.gsonProvider.get(), (EltebexChatConfiguration) this.configurationProvider.get(), (MessageResponseConverter) this.converterProvider.get());
    }
}
