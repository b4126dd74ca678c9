package app.di2;

import app.commonmodule.CommonModuleAppInfo;
import dagger.internal.Provider;
import ru.privafen.mobile.network.local_storage_interfaces.ICitiesRepository;
import ru.privafen.mobile.network.local_storage_interfaces.IPrivafenService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Each get asks the module again. Caching comes from the DoubleCheck wrapper in the component.
 */
public final class CommonModuleAppInfoFactory implements Factory<CommonModuleAppInfo> {
  public final AppModule module;
  public final Provider<IPrivafenService> serviceProvider;
  public final Provider<ICitiesRepository> citiesRepositoryProvider;

  public CommonModuleAppInfoFactory(AppModule module, Provider<IPrivafenService> serviceProvider, Provider<ICitiesRepository> citiesRepositoryProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
    this.citiesRepositoryProvider = citiesRepositoryProvider;
  }

  @Override
  public CommonModuleAppInfo get() {
    return Preconditions.checkNotNullFromProvides(module.providePaymentPresenter(serviceProvider.get(), citiesRepositoryProvider.get()));
  }

  public static CommonModuleAppInfoFactory create(AppModule module, Provider<IPrivafenService> serviceProvider, Provider<ICitiesRepository> citiesRepositoryProvider) {
    return new CommonModuleAppInfoFactory(module, serviceProvider, citiesRepositoryProvider);
  }
}
