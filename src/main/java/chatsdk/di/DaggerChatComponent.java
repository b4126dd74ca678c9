/*
 * Builds the chat dependency graph. builder() returns ChatComponentBuilder, whose build passes
 * both arguments through Preconditions.b and then makes a ChatComponentImpl with a new ChatModule.
 * The constructor wires every provider once in initialize. Most getters then ask the
 * ChatDependencies directly, while getChatInteractor goes through the provider chain built from
 * those dependencies, the args and the module.
 */
package chatsdk.di;

import android.content.Context;

import com.google.gson.Gson;

import chatargs.ChatArgs;
import chat.di.ChatDependencies;
import chat.di.ChatModule;
import chatstorage.ChatStorage_Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import network.Storage;
import ru.eltebex.chat_sdk.data.repository._extra.ChatDatabase;
import ru.eltebex.chat_sdk.data.repository.api.loader.t_2;
import ru.eltebex.chat_sdk.domain.a0_2;
import ru.eltebex.chat_sdk.domain.v_2;
import ru.eltebex.chat_sdk.domain.w_2;
import ru.eltebex.chat_sdk.entity.EltebexChatConfiguration;
import app.upload.MultipartPartFactory;

public abstract class DaggerChatComponent {
    public static ChatComponent.Builder builder() {
        return new ChatComponentBuilder();
    }

    /**
     * Provider fields are raw types, so every value read from them is cast where it is used. All
     * of them are assigned once inside initialize.
     */
    public static final class ChatComponentImpl implements ChatComponent {
        public final ChatDependencies module;
        public final ChatComponentImpl self;
        public Provider chatInteractor;
        public Provider chatInteractorProvider;
        public Provider chatRepository;
        public Provider chatStorage;
        public Provider chatStorageProvider;
        public Provider configRepository;
        public Provider messagesRepository;
        public Provider messagesRepositoryFactory;
        public Provider messagesRepositoryProvider;
        public Provider profileUseCase;
        public Provider userRepositoryProvider;
        public Provider accountRepositoryProvider;
        public Provider apiProvider;
        public Provider cacheRepositoryProvider;
        public Provider configurationProvider;
        public Provider contextProvider;
        public Provider databaseProvider;
        public Provider formRepository;
        public Provider formRepositoryProvider;
        public Provider gsonProvider;
        public Provider loaderProvider;
        public Provider settingsProvider;
        public Provider storageProvider;
        public Provider thumbnailRepository;
        public Provider thumbnailRepositoryProvider;

        public ChatComponentImpl(ChatModule chatModule, ChatDependencies dependencies, ChatArgs args) {
            this.self = this;
            // Kept for the getters below; initialize works from its own parameter instead.
            this.module = dependencies;
            initialize(chatModule, dependencies, args);
        }

        @Override
        public Gson getGson() {
            // This getter and the similar ones below ask the dependencies anew on every call and
            // keep nothing. Each result passes through Preconditions.d before the cast.
            return (Gson) Preconditions.d(this.module.getGson());
        }

        @Override
        public ru.eltebex.chat_sdk.data.repository.api.a_2 getApi() {
            return (ru.eltebex.chat_sdk.data.repository.api.a_2) Preconditions.d(this.module.getApiRepository());
        }

        @Override
        public MultipartPartFactory getSettings() {
            // Returns what getContentSource yields, the same source SettingsProvider feeds into
            // the form repository.
            return (MultipartPartFactory) Preconditions.d(this.module.getContentSource());
        }

        @Override
        public w_2 getChatInteractor() {
            // Unlike the other getters, this one reads the wrapped interactor provider assigned at
            // the end of initialize.
            return (w_2) this.chatInteractorProvider.get();
        }

        @Override
        public ChatDatabase getDatabase() {
            return (ChatDatabase) Preconditions.d(this.module.getDatabase());
        }

        @Override
        public EltebexChatConfiguration getChatConfiguration() {
            return (EltebexChatConfiguration) Preconditions.d(this.module.getConfiguration());
        }

        @Override
        public Storage getStorage() {
            // Reads getSocketProvider, the same source StorageProvider feeds into the form
            // repository.
            return (Storage) Preconditions.d(this.module.getSocketProvider());
        }

        @Override
        public Context getAppContext() {
            return (Context) Preconditions.d(this.module.getAppContext());
        }

        @Override
        public ru.eltebex.chat_sdk.data.repository.configuration.a_2 getConfigRepository() {
            return (ru.eltebex.chat_sdk.data.repository.configuration.a_2) Preconditions.d(this.module.getConfigurationRepository());
        }

        /**
         * Order matters. Each provider is passed by reference at the moment a factory is created,
         * so moving an assignment below its first use would hand that factory a null.
         */
        public final void initialize(ChatModule chatModule, ChatDependencies dependencies, ChatArgs args) {
            this.apiProvider = new ApiProvider(dependencies);
            this.configurationProvider = new ConfigurationProvider(dependencies);
            // The args given to the constructor enter the graph only here. They reach the messages
            // repository factory as its first provider.
            this.loaderProvider = InstanceFactory.a(args);
            this.contextProvider = new ContextProvider(dependencies);
            GsonProvider gsonProvider = new GsonProvider(dependencies);
            this.gsonProvider = gsonProvider;
            // Arguments are positional; MessagesRepositoryFactory casts them by position, so
            // swapping two would fail only when get runs.
            this.messagesRepositoryFactory = dagger.internal.a_2.c(MessagesRepositoryFactory.create(chatModule, this.loaderProvider, this.contextProvider, gsonProvider, this.configurationProvider, t_2.a()));
            this.chatStorage = ChatStorage_Factory.create(this.contextProvider);
            // The wrapped storage goes to the messages repository, while the unwrapped one stays
            // in chatStorage.
            Provider of = dagger.internal.a_2.c(this.chatStorage);
            this.chatStorageProvider = of;
            this.messagesRepository = ru.eltebex.chat_sdk.data.repository.messages.a_2.a(this.configurationProvider, this.messagesRepositoryFactory, of);
            this.messagesRepositoryProvider = dagger.internal.a_2.c(this.messagesRepository);
            this.databaseProvider = new DatabaseProvider(dependencies);
            this.settingsProvider = new SettingsProvider(dependencies);
            StorageProvider storageProvider = new StorageProvider(dependencies);
            this.storageProvider = storageProvider;
            // The form repository draws on the database, configuration, settings, storage and gson
            // providers.
            this.formRepository = ru.eltebex.chat_sdk.data.repository.form.e_2.a(this.databaseProvider, this.configurationProvider, this.settingsProvider, storageProvider, this.gsonProvider);
            this.formRepositoryProvider = dagger.internal.a_2.c(this.formRepository);
            this.thumbnailRepository = ru.eltebex.chat_sdk.data.repository.thumbnail.b_2.a(this.contextProvider);
            this.thumbnailRepositoryProvider = dagger.internal.a_2.c(this.thumbnailRepository);
            // Held in a local as well, so the same wrapped cache provider reaches both
            // chatRepository and the interactor.
            Provider of5 = dagger.internal.a_2.c(ru.eltebex.chat_sdk.data.repository.c_2.a());
            this.cacheRepositoryProvider = of5;
            ConfigurationRepositoryProvider configurationRepositoryProvider = new ConfigurationRepositoryProvider(dependencies);
            // The same object serves as configRepository for chatRepository and for the
            // interactor.
            this.configRepository = configurationRepositoryProvider;
            this.chatRepository = ru.eltebex.chat_sdk.data.repository.a_2.a(of5, configurationRepositoryProvider, this.apiProvider);
            this.accountRepositoryProvider = dagger.internal.a_2.c(ru.eltebex.chat_sdk.data.repository.h_2.a());
            this.userRepositoryProvider = dagger.internal.a_2.c(ru.eltebex.chat_sdk.data.repository.e_2.a(this.configurationProvider));
            // Built from the wrapped user and account providers and handed directly to the
            // interactor.
            a0_2 create = a0_2.a(this.userRepositoryProvider, this.accountRepositoryProvider);
            this.profileUseCase = create;
            // apiProvider, chatRepository, the profile use case and configRepository go in as
            // built; the other six are results of dagger.internal.a_2.c.
            this.chatInteractor = v_2.a(this.apiProvider, this.messagesRepositoryProvider, this.formRepositoryProvider, this.thumbnailRepositoryProvider, this.cacheRepositoryProvider, this.chatRepository, this.accountRepositoryProvider, this.userRepositoryProvider, create, this.configRepository);
            // Only this wrapped result is read, by getChatInteractor.
            this.chatInteractorProvider = dagger.internal.a_2.c(this.chatInteractor);
        }

        /**
         * Holds only the dependencies and reads getApiRepository on every get.
         */
        public static final class ApiProvider implements Provider {
            public final ChatDependencies module;

            public ApiProvider(ChatDependencies module) {
                this.module = module;
            }

            @Override
            public ru.eltebex.chat_sdk.data.repository.api.a_2 get() {
                return (ru.eltebex.chat_sdk.data.repository.api.a_2) Preconditions.d(this.module.getApiRepository());
            }
        }

        /**
         * Reads the chat configuration from the dependencies on every get and stores none.
         */
        public static final class ConfigurationProvider implements Provider {
            public final ChatDependencies module;

            public ConfigurationProvider(ChatDependencies module) {
                this.module = module;
            }

            @Override
            public EltebexChatConfiguration get() {
                return (EltebexChatConfiguration) Preconditions.d(this.module.getConfiguration());
            }
        }

        /**
         * Supplies the application Context from the dependencies each time it is asked.
         */
        public static final class ContextProvider implements Provider {
            public final ChatDependencies module;

            public ContextProvider(ChatDependencies module) {
                this.module = module;
            }

            @Override
            public Context get() {
                return (Context) Preconditions.d(this.module.getAppContext());
            }
        }

        /**
         * Supplies the Gson from the dependencies on each get.
         */
        public static final class GsonProvider implements Provider {
            public final ChatDependencies module;

            public GsonProvider(ChatDependencies module) {
                this.module = module;
            }

            @Override
            public Gson get() {
                return (Gson) Preconditions.d(this.module.getGson());
            }
        }

        /**
         * Supplies the database from the dependencies on each get.
         */
        public static final class DatabaseProvider implements Provider {
            public final ChatDependencies module;

            public DatabaseProvider(ChatDependencies module) {
                this.module = module;
            }

            @Override
            public ChatDatabase get() {
                return (ChatDatabase) Preconditions.d(this.module.getDatabase());
            }
        }

        /**
         * Despite its name, it supplies what getContentSource returns.
         */
        public static final class SettingsProvider implements Provider {
            public final ChatDependencies module;

            public SettingsProvider(ChatDependencies module) {
                this.module = module;
            }

            @Override
            public MultipartPartFactory get() {
                return (MultipartPartFactory) Preconditions.d(this.module.getContentSource());
            }
        }

        /**
         * Supplies what getSocketProvider returns, cast to Storage.
         */
        public static final class StorageProvider implements Provider {
            public final ChatDependencies module;

            public StorageProvider(ChatDependencies module) {
                this.module = module;
            }

            @Override
            public Storage get() {
                return (Storage) Preconditions.d(this.module.getSocketProvider());
            }
        }

        /**
         * Supplies the configuration repository from the dependencies on each get.
         */
        public static final class ConfigurationRepositoryProvider implements Provider {
            public final ChatDependencies module;

            public ConfigurationRepositoryProvider(ChatDependencies module) {
                this.module = module;
            }

            @Override
            public ru.eltebex.chat_sdk.data.repository.configuration.a_2 get() {
                return (ru.eltebex.chat_sdk.data.repository.configuration.a_2) Preconditions.d(this.module.getConfigurationRepository());
            }
        }
    }

    /**
     * Holds no state, so every build call produces a new ChatModule and a new component.
     */
    public static final class ChatComponentBuilder implements ChatComponent.Builder {
        public ChatComponentBuilder() {
        }

        @Override
        public ChatComponent build(ChatDependencies module, ChatArgs args) {
            // Both arguments go through Preconditions.b before any object is made.
            Preconditions.b(module);
            Preconditions.b(args);
            return new ChatComponentImpl(new ChatModule(), module, args);
        }
    }
}
