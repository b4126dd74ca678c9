/*
 * Builds the view-model injection component from an AppModule, and the builder will not finish
 * without one. The component wraps three module-backed factories in memoizing providers, so each
 * binding is created at most once per component instance. Injecting a base view model fills its
 * service at once and gives its shared helper a lazy handle to the cities repository.
 * getChatConfig hands out the cached chat configuration.
 */
package app.di;

import app.commonmodule.CommonModuleAppInfo;
import app.di2.AppModule;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import ru.privafen.common.api.ui.base.BaseViewModel;
import ru.privafen.common.api.ui.base.BaseViewModel_MembersInjector;
import ru.privafen.common.api.ui.compose.base.BaseComposeViewModel;
import ru.privafen.common.api.ui.compose.base.BaseComposeViewModel_MembersInjector;
import ru.privafen.mobile.network.local_storage_interfaces.ICitiesRepository;
import ru.privafen.mobile.network.local_storage_interfaces.IPrivafenService;

public abstract class DaggerViewModelComponent {
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    public AppModule module;

    public Builder() {
    }

    public Builder setModule(AppModule module) {
      // Rejects null right away, so the error points at this caller instead of surfacing later in
      // build.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public ViewModelComponent build() {
      // Throws IllegalStateException when setModule was never called.
      Preconditions.checkBuilderRequirement(module, AppModule.class);
      return new ViewModelComponentImpl(module);
    }
  }

  public static final class ViewModelComponentImpl implements ViewModelComponent {
    public final ViewModelComponentImpl self = this;

    public Provider<CommonModuleAppInfo> chatConfigProvider;

    public Provider<IPrivafenService> privafenServiceProvider;

    public Provider<ICitiesRepository> citiesRepositoryProvider;

    public ViewModelComponentImpl(AppModule module) {

      initialize(module);
    }

    @SuppressWarnings("unchecked")
    public final void initialize(final AppModule module) {
      // DoubleCheck makes each provider call its factory once and return that same instance
      // afterwards, with thread-safe first creation. None of these lines reads another provider,
      // so their order is free.
      this.chatConfigProvider = DoubleCheck.provider(ChatConfigFactory.create(module));
      this.privafenServiceProvider = DoubleCheck.provider(PrivafenServiceFactory.create(module));
      this.citiesRepositoryProvider = DoubleCheck.provider(CitiesRepositoryFactory.create(module));
    }

    @Override
    public void injectViewModel(BaseViewModel viewModel) {
      injectBaseViewModel(viewModel);
    }

    @Override
    public void injectComposeViewModel(BaseComposeViewModel viewModel) {
      injectBaseComposeViewModel(viewModel);
    }

    @Override
    public CommonModuleAppInfo getChatConfig() {
      // The first call builds the config through ChatConfigFactory, and later calls return that
      // same object.
      return chatConfigProvider.get();
    }

    /**
     * The service is resolved now, but the cities repository is wrapped in a Lazy and is not
     * resolved until the view model first calls get. Both come from the component's cached
     * providers, so every injected view model shares the same objects.
     */
    public final BaseViewModel injectBaseViewModel(BaseViewModel instance) {
      BaseViewModel_MembersInjector.injectService(instance, privafenServiceProvider.get());
      BaseViewModel_MembersInjector.injectSharedHelper(instance, DoubleCheck.lazy(citiesRepositoryProvider));
      return instance;
    }

    /**
     * Same wiring as injectBaseViewModel, applied through the compose view model's own injector.
     */
    public final BaseComposeViewModel injectBaseComposeViewModel(BaseComposeViewModel instance) {
      BaseComposeViewModel_MembersInjector.injectService(instance, privafenServiceProvider.get());
      BaseComposeViewModel_MembersInjector.injectSharedHelper(instance, DoubleCheck.lazy(citiesRepositoryProvider));
      return instance;
    }
  }
}
