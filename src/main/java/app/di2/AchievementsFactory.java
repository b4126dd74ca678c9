/*
 * Dagger factory for AchievementsStorage: create makes the factory from the module, and each get
 * call builds a storage directly.
 */
package app.di2;

import app.profile.AchievementsStorage;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AchievementsFactory implements Factory<AchievementsStorage> {
  public final AppModule module;

  public AchievementsFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public AchievementsStorage get() {
    // Nothing is cached here, so two get calls return two distinct storages.
    return Preconditions.checkNotNullFromProvides(new AchievementsStorage());
  }

  public static AchievementsFactory create(AppModule module) {
    return new AchievementsFactory(module);
  }
}
