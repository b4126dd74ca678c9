/*
 * Starts a StringBuilder seeded with the given string, ready for chained appends.
 */
package ru.telvolin.sso.account;

public final class StringBuilderUtil {

    public static StringBuilder newBuilder(String string) {
        return new StringBuilder().append(string);
    }
}
