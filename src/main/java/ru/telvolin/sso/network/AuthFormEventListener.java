/*
 * Callbacks that let an auth form clear its content or report an error.
 */
package ru.telvolin.sso.network;

public interface AuthFormEventListener {
    void onClearContent();

    void onError();
}
