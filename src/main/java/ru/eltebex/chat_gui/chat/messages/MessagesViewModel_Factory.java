/*
 * Supplies MessagesViewModel instances from two providers, one for the chat and one for the
 * reducer. Each get() asks both providers again. In DaggerChatUiComponent the reducer provider is
 * a MessagesReducer_Factory, so every view model receives a freshly built reducer.
 */
package ru.eltebex.chat_gui.chat.messages;

import dagger.internal.b_2;
import dagger.internal.e_2;

import ru.eltebex.chat_sdk.domain.EltebexChat;

public final class MessagesViewModel_Factory implements b_2<MessagesViewModel> {
  private final e_2<EltebexChat> eltebexChatProvider;

  private final e_2<MessagesReducer> messagesReducerProvider;

  private MessagesViewModel_Factory(
      e_2<EltebexChat> eltebexChatProvider,
      e_2<MessagesReducer> messagesReducerProvider) {
    this.eltebexChatProvider = eltebexChatProvider;
    this.messagesReducerProvider = messagesReducerProvider;
  }

  @Override
  public MessagesViewModel get() {
    // The chat provider is read before the reducer provider, and both are read on every call.
    return newInstance(eltebexChatProvider.get(), messagesReducerProvider.get());
  }

  public static MessagesViewModel_Factory create(e_2<EltebexChat> eltebexChatProvider,
      e_2<MessagesReducer> messagesReducerProvider) {
    return new MessagesViewModel_Factory(eltebexChatProvider, messagesReducerProvider);
  }

  public static MessagesViewModel newInstance(EltebexChat eltebexChat,
      MessagesReducer messagesReducer) {
    return new MessagesViewModel(eltebexChat, messagesReducer);
  }
}
