/*
 * Supplies CommonModuleAppInfo to Dagger: get takes an IPrivafenService and an ICitiesRepository
 * from the two injected providers and passes both to AppModule.providePaymentPresenter, rejecting
 * a null result.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.commonmodule.CommonModuleAppInfo;
import dagger.internal.Provider;
import ru.privafen.mobile.network.local_storage_interfaces.ICitiesRepository;
import ru.privafen.mobile.network.local_storage_interfaces.IPrivafenService;

/**
 * Each get asks the module again. The component wraps this factory so the object is created once
 * per component.
 */
public final class CommonModuleAppInfoFactory implements Factory<CommonModuleAppInfo> {
  public final AppModule module;
  /**
   * These are raw providers whose results are cast in get, so wiring them in the wrong order fails
   * there with ClassCastException.
   */
  public final Provider serviceProvider;
  public final Provider citiesRepositoryProvider;

  public CommonModuleAppInfoFactory(AppModule module, Provider serviceProvider, Provider citiesRepositoryProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
    this.citiesRepositoryProvider = citiesRepositoryProvider;
  }

  @Override
  public CommonModuleAppInfo get() {
    // Both providers are asked on every call, so any caching must come from how the component
    // wrapped them.
    return Preconditions.checkNotNullFromProvides(module.providePaymentPresenter((IPrivafenService) serviceProvider.get(), (ICitiesRepository) citiesRepositoryProvider.get()));
  }

  public static CommonModuleAppInfoFactory create(AppModule module, Provider serviceProvider, Provider citiesRepositoryProvider) {
    return new CommonModuleAppInfoFactory(module, serviceProvider, citiesRepositoryProvider);
  }
}
