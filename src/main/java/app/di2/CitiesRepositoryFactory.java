package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ru.privafen.mobile.network.local_storage_interfaces.ICitiesRepository;

/**
 * Each get asks the module again. The component wraps this factory so the object is created once
 * per component.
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
