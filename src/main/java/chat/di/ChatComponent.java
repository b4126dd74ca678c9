/*
 * Assembles the chat feature's dependency graph. builder() hands out a builder whose build method
 * takes the application Context and chat configuration and returns a ChatComponentImpl with a new
 * ProvidersModule and DatabaseModule. The constructor stores these values, then initialize wires a
 * chain of provider fields in which later entries are built from earlier ones, so their order
 * matters. The getters return stored values, read from those provider fields, or build a new
 * object on each call.
 */
package chat.di;

import android.content.ContentResolver;
import android.content.Context;

import com.google.gson.Gson;

import app.network.ApiServiceFactory;
import app.network.ApiServiceProvider;
import app.network.OkHttpClientFactory2;
import app.network.ResolverFactory;
import app.network.SocketFactory;
import app.provider.ContentResolverFactory;
import app.provider.GsonFactory;
import app.provider.ProvidersModule;
import app.upload.ContentResolverPartFactory;
import app.upload.ContentResolverPartFactoryFactory;
import app.upload.MultipartPartFactory;

import endpoint.ConfigurationEndpointFactory;

import ru.eltebex.chat_sdk.data.repository._extra.ChatDatabase;
import ru.eltebex.chat_sdk.data.repository.api.loader.t_2;
import ru.eltebex.chat_sdk.entity.EltebexChatConfiguration;

public abstract class ChatComponent {

  /**
   * Each call creates a separate builder; null fills the unused module argument.
   */
  public static ChatComponentApi.Builder builder() {
    return new ChatComponentBuilder(null);
  }

  /**
   * Holds no state, so build can be called more than once, each call giving a separate component
   * with its own module instances.
   */
  public static final class ChatComponentBuilder implements ChatComponentApi.Builder {

    // The argument is ignored; it only selects this constructor.
    public ChatComponentBuilder(ChatModule module) {
      this();
    }

    @Override
    public ChatComponentApi build(Context context, EltebexChatConfiguration configuration) {
      dagger.internal.d_2.b(context);
      dagger.internal.d_2.b(configuration);
      return new ChatComponentImpl(new ProvidersModule(), new DatabaseModule(), context, configuration);
    }

    public ChatComponentBuilder() {
    }
  }

  /**
   * The dagger.internal.e_2 fields are assigned only in initialize, which the constructor calls;
   * some getters read them while others build objects directly from providersModule and
   * appContext.
   */
  public static final class ChatComponentImpl implements ChatComponentApi {
    public final ProvidersModule providersModule;

    public final ChatComponentImpl self;

    public final EltebexChatConfiguration configuration;

    public final Context appContext;

    /**
     * Wraps appContext and feeds resolverFactory, contentResolverSource, apiRepository,
     * configurationEndpoint and the database factory.
     */
    public dagger.internal.e_2 contextProvider;

    /**
     * Built from the ProvidersModule; socketLoader, socketFactory and apiRepository all take it.
     */
    public dagger.internal.e_2 moduleProvider;

    /**
     * Used by both socketLoader and socketFactory.
     */
    public dagger.internal.e_2 resolverFactory;

    public dagger.internal.e_2 socketLoader;

    public dagger.internal.e_2 loaderService;

    public dagger.internal.e_2 loaderFactory;

    public dagger.internal.e_2 loaderProvider;

    public dagger.internal.e_2 contentResolverSource;

    public dagger.internal.e_2 contentResolverProvider;

    public dagger.internal.e_2 socketFactory;

    /**
     * The unwrapped repository provider; getApiRepository reads apiRepositoryProvider instead,
     * which is built from it.
     */
    public dagger.internal.e_2 apiRepository;

    public dagger.internal.e_2 apiRepositoryProvider;

    public dagger.internal.e_2 configurationProvider;

    public dagger.internal.e_2 configurationEndpoint;

    public dagger.internal.e_2 configurationEndpointProvider;

    public dagger.internal.e_2 configurationRepository;

    public dagger.internal.e_2 configurationRepositoryProvider;

    public dagger.internal.e_2 databaseProvider;

    /**
     * Fields the getters read directly are assigned before initialize runs; initialize takes the
     * same values as parameters rather than reading the fields.
     */
    public ChatComponentImpl(ProvidersModule providersModuleParam, DatabaseModule databaseModuleParam, Context apiAppContext, EltebexChatConfiguration apiConfiguration) {
      self = this;
      appContext = apiAppContext;
      configuration = apiConfiguration;
      providersModule = providersModuleParam;
      initialize(providersModuleParam, databaseModuleParam, apiAppContext, apiConfiguration);
    }

    /**
     * Builds a new OkHttpClientFactory2 from appContext on every call; createSocketProvider is its
     * caller here.
     */
    public OkHttpClientFactory2 createFileProvider() {
      return new OkHttpClientFactory2(appContext);
    }

    /**
     * Each call builds a new ApiServiceFactory from the module's Gson and a fresh
     * OkHttpClientFactory2, so repeated getSocketProvider calls get distinct objects.
     */
    public ApiServiceFactory createSocketProvider() {
      return new ApiServiceFactory(GsonFactory.provideGson(providersModule), createFileProvider());
    }

    /**
     * Asks the ProvidersModule for the ContentResolver on each call; createContentSource wraps the
     * result.
     */
    public ContentResolver getContentResolver() {
      return ContentResolverFactory.provideContentResolver(providersModule, appContext);
    }

    /**
     * Assignment order matters because each line may read fields set above it: resolverFactory
     * needs contextProvider, socketLoader needs moduleProvider and resolverFactory, and
     * apiRepository takes eight earlier fields.
     */
    public final void initialize(final ProvidersModule providersModuleParam, final DatabaseModule databaseModuleParam, final Context apiAppContext, final EltebexChatConfiguration apiConfiguration) {
      contextProvider = dagger.internal.c_2.a(apiAppContext);
      moduleProvider = GsonFactory.create(providersModuleParam);
      resolverFactory = ResolverFactory.create(contextProvider);
      // The cast throws ClassCastException unless resolverFactory holds a ResolverFactory; it was
      // set from ResolverFactory.create just above.
      socketLoader = ru.eltebex.chat_sdk.data.repository.api.loader.socket.a_2.a(moduleProvider, (ResolverFactory) resolverFactory);
      // loaderService is passed both to loaderFactory and, separately, to apiRepository.
      loaderService = dagger.internal.a_2.c(t_2.a());
      loaderFactory = ru.eltebex.chat_sdk.data.repository.api.loader.f_2.a(loaderService);
      loaderProvider = dagger.internal.a_2.c(loaderFactory);
      contentResolverSource = ContentResolverFactory.create(providersModuleParam, contextProvider);
      contentResolverProvider = ContentResolverPartFactoryFactory.create(contentResolverSource);
      socketFactory = SocketFactory.create(moduleProvider, resolverFactory);
      // Receives both loaderProvider and the loaderService it was built from, plus the socket,
      // content and Gson sources.
      apiRepository = ru.eltebex.chat_sdk.data.repository.api.f_2.a(contextProvider, socketLoader, loaderProvider, loaderService, contentResolverSource, contentResolverProvider, (SocketFactory) socketFactory, moduleProvider);
      apiRepositoryProvider = dagger.internal.a_2.c(apiRepository);
      // Wraps the configuration argument; both configurationEndpoint and configurationRepository
      // are built from it.
      configurationProvider = dagger.internal.c_2.a(apiConfiguration);
      configurationEndpoint = ConfigurationEndpointFactory.create(configurationProvider, contextProvider);
      configurationEndpointProvider = dagger.internal.a_2.c(configurationEndpoint);
      configurationRepository = ru.eltebex.chat_sdk.data.repository.configuration.c_2.a(configurationProvider, configurationEndpointProvider);
      configurationRepositoryProvider = dagger.internal.a_2.c(configurationRepository);
      // Reads contextProvider, so it must come after that field is set.
      databaseProvider = dagger.internal.a_2.c(ChatDatabaseFactory.create(databaseModuleParam, contextProvider));
    }

    @Override
    public Gson getGson() {
      // Uses the same providersModule as createSocketProvider, so both obtain Gson through one
      // path.
      return GsonFactory.provideGson(providersModule);
    }

    @Override
    public ru.eltebex.chat_sdk.data.repository.api.a_2 getApiRepository() {
      // The cast relies on apiRepositoryProvider, built in initialize, supplying this repository
      // type.
      return (ru.eltebex.chat_sdk.data.repository.api.a_2)apiRepositoryProvider.get();
    }

    @Override
    public MultipartPartFactory getContentSource() {
      // Returns a new ContentResolverPartFactory on every call.
      return createContentSource();
    }

    @Override
    public ChatDatabase getDatabase() {
      return (ChatDatabase)databaseProvider.get();
    }

    @Override
    public EltebexChatConfiguration getConfiguration() {
      // Returns the stored field directly rather than going through configurationProvider.
      return configuration;
    }

    @Override
    public ApiServiceProvider getSocketProvider() {
      // Delegates to createSocketProvider, so each call yields a new ApiServiceFactory.
      return createSocketProvider();
    }

    @Override
    public Context getAppContext() {
      return appContext;
    }

    @Override
    public ru.eltebex.chat_sdk.data.repository.configuration.a_2 getConfigurationRepository() {
      return (ru.eltebex.chat_sdk.data.repository.configuration.a_2)configurationRepositoryProvider.get();
    }

    public ContentResolverPartFactory createContentSource() {
      // Wraps the ContentResolver fetched from the ProvidersModule on this call.
      return new ContentResolverPartFactory(getContentResolver());
    }
  }
}
