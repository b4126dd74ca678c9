/*
 * Builds ChatViewModel instances for Dagger. create stores the two providers, and each get call
 * takes an EltebexChat and an OkHttpClientFactory from them and passes both to newInstance, which
 * calls the constructor directly. The providers are asked again on every get call, so whether two
 * view models share dependencies depends on how those providers are bound.
 */
package ru.eltebex.chat_gui.chat;

import dagger.internal.Factory;
import dagger.internal.Provider;

import app.network.OkHttpClientFactory;

import ru.eltebex.chat_sdk.domain.EltebexChat;

public final class ChatViewModel_Factory implements Factory<ChatViewModel> {
  private final Provider<EltebexChat> eltebexChatProvider;

  private final Provider<OkHttpClientFactory> eltebexOkHttpClientFactoryProvider;

  private ChatViewModel_Factory(Provider<EltebexChat> eltebexChatProvider,
      Provider<OkHttpClientFactory> eltebexOkHttpClientFactoryProvider) {
    this.eltebexChatProvider = eltebexChatProvider;
    this.eltebexOkHttpClientFactoryProvider = eltebexOkHttpClientFactoryProvider;
  }

  @Override
  public ChatViewModel get() {
    return newInstance(eltebexChatProvider.get(), eltebexOkHttpClientFactoryProvider.get());
  }

  public static ChatViewModel_Factory create(Provider<EltebexChat> eltebexChatProvider,
      Provider<OkHttpClientFactory> eltebexOkHttpClientFactoryProvider) {
    return new ChatViewModel_Factory(eltebexChatProvider, eltebexOkHttpClientFactoryProvider);
  }

  /**
   * Static so that code already holding both dependencies can build a view model without going
   * through providers.
   */
  public static ChatViewModel newInstance(EltebexChat eltebexChat,
      OkHttpClientFactory okHttpClientFactory) {
    return new ChatViewModel(eltebexChat, okHttpClientFactory);
  }
}
