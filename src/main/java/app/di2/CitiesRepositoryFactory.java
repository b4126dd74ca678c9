package app.di2;

import ru.privafen.mobile.network.local_storage_interfaces.ICitiesRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Each get asks the module again. Caching comes from the DoubleCheck wrapper in the component.
 */
public final class CitiesRepositoryFactory implements Factory<ICitiesRepository> {
  public final AppModule module;

  public CitiesRepositoryFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ICitiesRepository get() {
    return Preconditions.checkNotNullFromProvides(module.provideCitiesRepository());
  }

  public static CitiesRepositoryFactory create(AppModule module) {
    return new CitiesRepositoryFactory(module);
  }
}
