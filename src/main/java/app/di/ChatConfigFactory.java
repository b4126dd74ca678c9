/*
 * Supplies the chat configuration by passing the module's service and cities repository into the
 * module's providePaymentPresenter method, and fails with NullPointerException if that method
 * returns null.
 */
package app.di;

import app.commonmodule.CommonModuleAppInfo;
import app.di2.AppModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChatConfigFactory implements Factory<CommonModuleAppInfo> {
  public final AppModule module;

  public ChatConfigFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public CommonModuleAppInfo get() {
    return provideChatConfig(module);
  }

  public static ChatConfigFactory create(AppModule module) {
    return new ChatConfigFactory(module);
  }

  public static CommonModuleAppInfo provideChatConfig(AppModule instance) {
    // Both arguments come straight from the module methods rather than from the component's
    // memoizing providers, so the module is called for each of them every time this runs.
    return Preconditions.checkNotNullFromProvides(instance.providePaymentPresenter(instance.providePrivafenService(), instance.provideCitiesRepository()));
  }
}
