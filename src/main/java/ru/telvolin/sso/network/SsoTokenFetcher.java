/*
 * Contract for fetching a token from an auth link with request headers. I/O failure, a missing ID
 * token or a required consent form are signalled by exception.
 */
package ru.telvolin.sso.network;

import java.io.IOException;
import java.util.Map;

import ru.telvolin.sso.data.IdTokenNotFoundException;
import ru.telvolin.sso.data.ShowConsentFormException;

public interface SsoTokenFetcher {
    String fetchToken(String authLink, Map<String, String> headers) throws IOException, IdTokenNotFoundException, ShowConsentFormException;
}
