/*
 * Builds a ViewModelFactory from a provider of a map that links view-model classes to their
 * providers. Each get() reads the map provider again and wraps the result in a new factory.
 * DaggerChatUiComponent builds its ViewModelFactory directly and does not go through this class.
 */
package ru.eltebex.chat_gui.chat.di;

import androidx.lifecycle.ViewModel;

import dagger.internal.b_2;
import dagger.internal.e_2;

import java.util.Map;

public final class ViewModelFactory_Factory implements b_2<ViewModelFactory> {
  private final e_2<Map<Class<? extends ViewModel>, inject.Provider>> viewModelProvidersProvider;

  private ViewModelFactory_Factory(
      e_2<Map<Class<? extends ViewModel>, inject.Provider>> viewModelProvidersProvider) {
    this.viewModelProvidersProvider = viewModelProvidersProvider;
  }

  @Override
  public ViewModelFactory get() {
    // No caching: two get() calls give two separate ViewModelFactory objects.
    return newInstance(viewModelProvidersProvider.get());
  }

  public static ViewModelFactory_Factory create(
      e_2<Map<Class<? extends ViewModel>, inject.Provider>> viewModelProvidersProvider) {
    return new ViewModelFactory_Factory(viewModelProvidersProvider);
  }

  public static ViewModelFactory newInstance(
      Map<Class<? extends ViewModel>, inject.Provider> viewModelProviders) {
    return new ViewModelFactory(viewModelProviders);
  }
}
