/*
 * Receives an SSOAccount result together with a message string.
 */
package ru.telvolin.sso.usecases.seamless;

import ru.telvolin.sso.data.SSOAccount;

public interface AccountResultListener {
    void onAccountResult(SSOAccount account, String message);
}
