package app.di2;

import app.component.AppInfo;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Each get asks the module again. Caching comes from the DoubleCheck wrapper in the component.
 */
public final class AppInfoFactory implements Factory<AppInfo> {
  public final AppModule module;

  public AppInfoFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public AppInfo get() {
    return Preconditions.checkNotNullFromProvides(module.provideFileProvider());
  }

  public static AppInfoFactory create(AppModule module) {
    return new AppInfoFactory(module);
  }
}
