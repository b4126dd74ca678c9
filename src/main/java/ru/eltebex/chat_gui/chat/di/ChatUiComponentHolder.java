/*
 * Empty abstract type whose only use here is as the parameter type of
 * DaggerChatUiComponent.Factory's public constructor.
 */
package ru.eltebex.chat_gui.chat.di;

public abstract class ChatUiComponentHolder {
}
