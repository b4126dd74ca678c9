package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ru.privafen.mobile.analytics.PrivafenAnalyticsModule;

/**
 * Each get asks the module again. The component wraps this factory so the object is created once
 * per component.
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
