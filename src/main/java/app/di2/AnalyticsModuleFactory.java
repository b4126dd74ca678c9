package app.di2;

import ru.privafen.mobile.analytics.PrivafenAnalyticsModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Each get asks the module again. Caching comes from the DoubleCheck wrapper in the component.
 */
public final class AnalyticsModuleFactory implements Factory<PrivafenAnalyticsModule> {
  public final AppModule module;

  public AnalyticsModuleFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public PrivafenAnalyticsModule get() {
    return Preconditions.checkNotNullFromProvides(module.provideAnalyticsModule());
  }

  public static AnalyticsModuleFactory create(AppModule module) {
    return new AnalyticsModuleFactory(module);
  }
}
