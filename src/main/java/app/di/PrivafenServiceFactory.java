/*
 * Adapts the module's providePrivafenService method to the Factory interface. Each get calls the
 * module again, so any caching is left to whatever wraps this factory.
 */
package app.di;

import app.di2.AppModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ru.privafen.mobile.network.local_storage_interfaces.IPrivafenService;

public final class PrivafenServiceFactory implements Factory<IPrivafenService> {
  public final AppModule module;

  public PrivafenServiceFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public IPrivafenService get() {
    return providePrivafenService(module);
  }

  public static PrivafenServiceFactory create(AppModule module) {
    return new PrivafenServiceFactory(module);
  }

  public static IPrivafenService providePrivafenService(AppModule instance) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null, so a null
    // fails here instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.providePrivafenService());
  }
}
