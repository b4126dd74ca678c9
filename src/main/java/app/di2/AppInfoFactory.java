package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.component.AppInfo;

/**
 * Each get asks the module again. The component wraps this factory so the object is created once
 * per component.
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
