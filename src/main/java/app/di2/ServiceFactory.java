package app.di2;

import ru.privafen.mobile.network.local_storage_interfaces.IPrivafenService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Each get asks the module again. Caching comes from the DoubleCheck wrapper in the component.
 */
public final class ServiceFactory implements Factory<IPrivafenService> {
  public final AppModule module;

  public ServiceFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public IPrivafenService get() {
    return Preconditions.checkNotNullFromProvides(module.providePrivafenService());
  }

  public static ServiceFactory create(AppModule module) {
    return new ServiceFactory(module);
  }
}
