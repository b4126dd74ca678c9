/*
 * Contract for an SSO request built from client credentials, an auth endpoint, a host list and an
 * account. A static helper fills flagged defaults before delegating to it.
 */
package ru.telvolin.sso.usecases;

import java.util.List;

import kotlin.collections.CollectionsKt;

import ru.telvolin.sso.data.SSOAccount;

public interface SsoRequester {
    Object request(
            String clientId,
            String clientSecret,
            String authEndpoint,
            List<String> hosts,
            SSOAccount account
    );

    // Substitutes default values for the arguments flagged in defaults.
    static Object request(
            SsoRequester ssoRequester,
            String clientId,
            String clientSecret,
            String authEndpoint,
            List hosts,
            SSOAccount account,
            int defaults
    ) {
        // Only two flags are read. The value 8 swaps hosts for an empty list, and 16 nulls the
        // account; defaults of 24 applies both, 0 leaves the arguments untouched, and any other
        // bits are ignored.
        if ((defaults & 8) != 0) {
            hosts = CollectionsKt.emptyList();
        }
        if ((defaults & 16) != 0) {
            account = null;
        }
        return ssoRequester.request(clientId, clientSecret, authEndpoint, hosts, account);
    }
}
