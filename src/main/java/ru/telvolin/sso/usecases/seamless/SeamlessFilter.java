/*
 * Predicate deciding whether an SSOAccount is accepted for a given phone string.
 */
package ru.telvolin.sso.usecases.seamless;

import ru.telvolin.sso.data.SSOAccount;

public interface SeamlessFilter {
    boolean accept(SSOAccount account, String phone);
}
