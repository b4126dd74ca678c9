/*
 * Holds the HTTP status codes counted as success: 200 and the redirect codes 301, 302 and 303.
 */
package ru.telvolin.sso.network;

import java.util.Set;

import kotlin.collections.SetsKt;

public final class ValidStatusCodes {

    public static final Set<Integer> successCodes = SetsKt.setOf(302, 301, 303, 200);

    public static Set<Integer> getSuccessCodes() {
        return successCodes;
    }
}
