/*
 * Builds the chat UI dependency graph. factory() returns a Factory whose create() passes the
 * application context and the EltebexChat to d_2.b and wraps them in a ChatUiComponentImpl. During
 * construction, that component links a chain of e_2 values: the chat feeds MessagesReducer_Factory
 * and MessagesViewModel_Factory, the context feeds UsedeskOkHttpClientFactory_Factory, and the
 * chat together with the client factory feeds ChatViewModel_Factory. getViewModelFactory() then
 * puts a map from view-model class to provider into a new ViewModelFactory.
 */
package ru.eltebex.chat_gui.chat.di;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;

import dagger.internal.c_2;
import dagger.internal.d_2;
import dagger.internal.e_2;

import java.util.Map;

import network.UsedeskOkHttpClientFactory_Factory;

import ru.eltebex.chat_gui.chat.ChatViewModel;
import ru.eltebex.chat_gui.chat.ChatViewModel_Factory;
import ru.eltebex.chat_gui.chat.messages.MessagesReducer_Factory;
import ru.eltebex.chat_gui.chat.messages.MessagesViewModel;
import ru.eltebex.chat_gui.chat.messages.MessagesViewModel_Factory;
import ru.eltebex.chat_sdk.domain.EltebexChat;

/**
 * Holds the factory entry point and the component built from an application context and a
 * EltebexChat.
 */
public final class DaggerChatUiComponent {
  private DaggerChatUiComponent() {
  }

  /**
   * Each call returns a new Factory, but a Factory keeps no fields, so any instance gives the same
   * result.
   */
  public static ChatUiComponent.Factory factory() {
    return new Factory(null);
  }

  public static final class Factory implements ChatUiComponent.Factory {
    // The argument only selects this constructor; its value is ignored.
    public Factory(ChatUiComponentHolder holder) {
      this();
    }

    @Override
    public ChatUiComponent create(Context appContext, EltebexChat eltebexChat) {
      // Both arguments go through d_2.b before either is stored in the component.
      d_2.b(appContext);
      d_2.b(eltebexChat);
      return new ChatUiComponentImpl(
          appContext,
          eltebexChat);
    }

    private Factory() {
    }
  }

  public static final class ChatUiComponentImpl implements ChatUiComponent {
    private final ChatUiComponentImpl chatUiComponentImpl = this;

    private final EltebexChat eltebexChat;

    private final Context appContext;

    /**
     * The six e_2 fields below are assigned only by initialize(), so they stay null until the
     * constructor has called it.
     */
    e_2 eltebexChatProvider;

    e_2 messagesReducerProvider;

    e_2 messagesViewModelProvider;

    e_2 appContextProvider;

    e_2 eltebexOkHttpClientFactoryProvider;

    e_2 chatViewModelProvider;

    public ChatUiComponentImpl(Context appContext, EltebexChat eltebexChat) {
      this.eltebexChat = eltebexChat;
      this.appContext = appContext;
      // Runs last in the constructor so that every provider exists before getViewModelFactory()
      // can read it.
      initialize(appContext, eltebexChat);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final Context appContext, final EltebexChat eltebexChat) {
      // Order matters: each provider is built after the providers it is given, so moving a line
      // above its inputs would pass a null field (for example, the reducer provider before
      // eltebexChatProvider).
      this.eltebexChatProvider = c_2.a(eltebexChat);
      this.messagesReducerProvider = MessagesReducer_Factory.create(eltebexChatProvider);
      this.messagesViewModelProvider = MessagesViewModel_Factory.create(eltebexChatProvider, messagesReducerProvider);
      this.appContextProvider = c_2.a(appContext);
      this.eltebexOkHttpClientFactoryProvider = UsedeskOkHttpClientFactory_Factory.create(appContextProvider);
      this.chatViewModelProvider = ChatViewModel_Factory.create(eltebexChatProvider, eltebexOkHttpClientFactoryProvider);

    }

    @Override
    public ViewModelFactory getViewModelFactory() {
      // Every call creates a new ViewModelFactory and map, while the provider objects inside are
      // the ones shared by this component.
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }

    @Override
    public Context getAppContext() {
      return appContext;
    }

    @Override
    public EltebexChat getEltebexChat() {
      return eltebexChat;
    }

    public Map<Class<? extends ViewModel>, inject.Provider> mapOfClassOfAndProviderOfViewModel(
        ) {
      // The map has exactly two keys, MessagesViewModel and ChatViewModel, so no other view-model
      // class has a provider here.
      return ImmutableMap.of(MessagesViewModel.class, messagesViewModelProvider, ChatViewModel.class, chatViewModelProvider);
    }
  }
}
