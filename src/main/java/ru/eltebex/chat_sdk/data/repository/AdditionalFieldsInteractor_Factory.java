/*
 * Supplies AdditionalFieldsInteractor instances from three providers: a ConnectionStateHolder, a
 * ConfigurationProvider and a ChatApi. create() and the public constructor both keep the providers
 * as given, and get() reads all three again on each call before passing them to newInstance. The
 * three provider fields are public and final, so they are fixed once the object is built.
 */
package ru.eltebex.chat_sdk.data.repository;

import dagger.internal.b_2;
import dagger.internal.e_2;

import ru.eltebex.chat_sdk.data.repository.api.ChatApi;
import ru.eltebex.chat_sdk.data.repository.configuration.ConfigurationProvider;

public final class AdditionalFieldsInteractor_Factory implements b_2<AdditionalFieldsInteractor> {
  /**
   * Named as a repository but typed as ConnectionStateHolder, and it fills the constructor's first
   * parameter.
   */
  public final e_2<ConnectionStateHolder> repositoryProvider;

  public final e_2<ConfigurationProvider> configurationProvider;

  public final e_2<ChatApi> apiProvider;

  public AdditionalFieldsInteractor_Factory(e_2<ConnectionStateHolder> repositoryProvider,
      e_2<ConfigurationProvider> configurationProvider, e_2<ChatApi> apiProvider) {
    this.repositoryProvider = repositoryProvider;
    this.configurationProvider = configurationProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public AdditionalFieldsInteractor get() {
    // Arguments are read in constructor order: holder, then configuration, then API.
    return newInstance(repositoryProvider.get(), configurationProvider.get(), apiProvider.get());
  }

  public static AdditionalFieldsInteractor_Factory create(
      e_2<ConnectionStateHolder> repositoryProvider,
      e_2<ConfigurationProvider> configurationProvider, e_2<ChatApi> apiProvider) {
    return new AdditionalFieldsInteractor_Factory(repositoryProvider, configurationProvider, apiProvider);
  }

  public static AdditionalFieldsInteractor newInstance(
      ConnectionStateHolder repository,
      ConfigurationProvider configuration, ChatApi api) {
    return new AdditionalFieldsInteractor(repository, configuration, api);
  }
}
