/*
 * Contract for an auth session that is opened, either bare or with an AuthRequest and
 * AuthCallback, and later destroyed.
 */
package ru.telvolin.sso.usecases;

import ru.telvolin.sso.network.AuthCallback;
import ru.telvolin.sso.network.AuthRequest;

public interface AuthSession {

    void open();

    void open(AuthRequest request, AuthCallback callback);

    void destroy();
}
