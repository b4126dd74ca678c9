/*
 * Contract for managing accounts. Adding by msisdn can reject unsupported number types or
 * operators by exception, removal works by msisdn or by name, and the accounts are returned as a
 * raw ArrayList.
 */
package ru.telvolin.sso.usecases;

import java.util.ArrayList;

import ru.telvolin.sso.data.UnsupportedNumberTypeException;
import ru.telvolin.sso.data.UnsupportedOperatorException;

public interface SsoAccountManager {
    void addAccount(String msisdn) throws UnsupportedNumberTypeException, UnsupportedOperatorException;

    void removeByMsisdn(String accountName);

    void remove(String name);

    ArrayList getAccounts();
}
