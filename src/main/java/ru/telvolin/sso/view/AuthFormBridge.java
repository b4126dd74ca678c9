/*
 * Adapts an SSOAuthForm to AuthFormEventListener by forwarding clear-content and error events
 * straight to the matching form methods.
 */
package ru.telvolin.sso.view;

import ru.telvolin.sso.network.AuthFormEventListener;

public final class AuthFormBridge implements AuthFormEventListener {
    public final SSOAuthForm form;

    public AuthFormBridge(SSOAuthForm form) {
        this.form = form;
    }

    @Override
    public void onClearContent() {
        form.clearContent();
    }

    @Override
    public void onError() {
        form.onError();
    }
}
