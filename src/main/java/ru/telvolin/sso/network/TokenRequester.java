/*
 * Contract for requesting a token from an auth link using headers and a SubstringMatcher. It
 * throws on I/O failure, a missing ID token or an unauthorized outcome.
 */
package ru.telvolin.sso.network;

import java.io.IOException;
import java.util.Map;

import ru.telvolin.sso.data.IdTokenNotFoundException;
import ru.telvolin.sso.data.UnauthorizedException;
import ru.telvolin.sso.usecases.SubstringMatcher;

public interface TokenRequester {
    String requestToken(String authLink, Map<String, String> headers, SubstringMatcher substringMatcher)
            throws IOException, IdTokenNotFoundException, UnauthorizedException;
}
