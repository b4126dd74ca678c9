/*
 * Handles a message given as type and data strings; may throw JSONException.
 */
package ru.telvolin.sso.usecases;

import org.json.JSONException;

public interface MessageHandler {
    void handleMessage(String type, String data) throws JSONException;
}
