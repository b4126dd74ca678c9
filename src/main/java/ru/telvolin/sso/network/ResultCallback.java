/*
 * Single-method callback that hands an AuthorizeStart result to its receiver.
 */
package ru.telvolin.sso.network;

public interface ResultCallback {

    void onResult(AuthorizeStart authorizeStart);
}
