package app.di2;

import analytics.AnalyticsModuleAppInfo;
import dagger.internal.Provider;
import ru.privafen.mobile.analytics.PrivafenAnalyticsModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Each get asks the module again. Caching comes from the DoubleCheck wrapper in the component.
 */
public final class AnalyticsModuleAppInfoFactory implements Factory<AnalyticsModuleAppInfo> {
  public final AppModule module;
  public final Provider<PrivafenAnalyticsModule> analyticsModuleProvider;

  public AnalyticsModuleAppInfoFactory(AppModule module, Provider<PrivafenAnalyticsModule> analyticsModuleProvider) {
    this.module = module;
    this.analyticsModuleProvider = analyticsModuleProvider;
  }

  @Override
  public AnalyticsModuleAppInfo get() {
    return Preconditions.checkNotNullFromProvides(module.provideAnalytics(analyticsModuleProvider.get()));
  }

  public static AnalyticsModuleAppInfoFactory create(AppModule module, Provider<PrivafenAnalyticsModule> analyticsModuleProvider) {
    return new AnalyticsModuleAppInfoFactory(module, analyticsModuleProvider);
  }
}
