/*
 * Contract for reading an account's stored token, saving JSON tokens by msisdn, and flushing.
 */
package ru.telvolin.sso.data.repository;

import ru.telvolin.sso.data.SSOAccount;

public interface AccountRepository {

    String getToken(SSOAccount ssoAccount);

    void saveToken(String msisdn, String jsonToken);

    void flush();
}
