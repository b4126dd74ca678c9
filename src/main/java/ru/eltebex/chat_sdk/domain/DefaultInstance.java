/*
 * Class with no state beyond one eagerly created shared instance.
 */
package ru.eltebex.chat_sdk.domain;

public final class DefaultInstance {
    public static final DefaultInstance instance = new DefaultInstance();
}
