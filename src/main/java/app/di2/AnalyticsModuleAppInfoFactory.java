/*
 * Supplies AnalyticsModuleAppInfo to Dagger: get takes a PrivafenAnalyticsModule from the injected
 * provider and hands it to AppModule.provideAnalytics.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import analytics.AnalyticsModuleAppInfo;
import dagger.internal.Provider;
import ru.privafen.mobile.analytics.PrivafenAnalyticsModule;

/**
 * Each get asks the module again. The component wraps this factory so the object is created once
 * per component.
 */
public final class AnalyticsModuleAppInfoFactory implements Factory<AnalyticsModuleAppInfo> {
  public final AppModule module;
  /**
   * This is a raw Provider, so its result is cast in get; a provider of another type fails there
   * with ClassCastException.
   */
  public final Provider analyticsModuleProvider;

  public AnalyticsModuleAppInfoFactory(AppModule module, Provider analyticsModuleProvider) {
    this.module = module;
    this.analyticsModuleProvider = analyticsModuleProvider;
  }

  @Override
  public AnalyticsModuleAppInfo get() {
    // checkNotNullFromProvides throws NullPointerException if provideAnalytics returns null.
    return Preconditions.checkNotNullFromProvides(module.provideAnalytics((PrivafenAnalyticsModule) analyticsModuleProvider.get()));
  }

  public static AnalyticsModuleAppInfoFactory create(AppModule module, Provider analyticsModuleProvider) {
    return new AnalyticsModuleAppInfoFactory(module, analyticsModuleProvider);
  }
}
