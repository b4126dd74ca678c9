/*
 * Adapts the module's provideCitiesRepository method to the Factory interface. Each get calls the
 * module again, so any caching is left to whatever wraps this factory.
 */
package app.di;

import app.di2.AppModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ru.privafen.mobile.network.local_storage_interfaces.ICitiesRepository;

public final class CitiesRepositoryFactory implements Factory<ICitiesRepository> {
  public final AppModule module;

  public CitiesRepositoryFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ICitiesRepository get() {
    return provideCitiesRepository(module);
  }

  public static CitiesRepositoryFactory create(AppModule module) {
    return new CitiesRepositoryFactory(module);
  }

  public static ICitiesRepository provideCitiesRepository(AppModule instance) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null, so a null
    // fails here instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideCitiesRepository());
  }
}
