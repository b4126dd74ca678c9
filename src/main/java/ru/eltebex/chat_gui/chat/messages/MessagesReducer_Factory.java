/*
 * Supplies MessagesReducer instances, each built from whatever the stored EltebexChat provider
 * returns at the time of the call. In DaggerChatUiComponent it serves as the reducer source for
 * MessagesViewModel_Factory.
 */
package ru.eltebex.chat_gui.chat.messages;

import dagger.internal.b_2;
import dagger.internal.e_2;

import ru.eltebex.chat_sdk.domain.EltebexChat;

public final class MessagesReducer_Factory implements b_2<MessagesReducer> {
  private final e_2<EltebexChat> eltebexChatProvider;

  private MessagesReducer_Factory(e_2<EltebexChat> eltebexChatProvider) {
    this.eltebexChatProvider = eltebexChatProvider;
  }

  @Override
  public MessagesReducer get() {
    // Every call makes a new reducer, so view models built from this factory never share one.
    return newInstance(eltebexChatProvider.get());
  }

  public static MessagesReducer_Factory create(e_2<EltebexChat> eltebexChatProvider) {
    return new MessagesReducer_Factory(eltebexChatProvider);
  }

  public static MessagesReducer newInstance(EltebexChat eltebexChat) {
    return new MessagesReducer(eltebexChat);
  }
}
