package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ru.privafen.mobile.network.local_storage_interfaces.IPrivafenService;

/**
 * Each get asks the module again. The component wraps this factory so the object is created once
 * per component.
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
