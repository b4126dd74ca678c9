/*
 * Holds one shared Gson instance and the reflected Type of LogMessage, captured once through an
 * anonymous TypeToken subclass, for serializing and parsing log messages.
 */
package ru.telvolin.sso.logger.data;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import ru.telvolin.sso.logger.LogMessage;

public final class LogJson {
    public static final Gson gson = new Gson();
    public static final Type logMessageType = new TypeToken<LogMessage>() {
    }.getType();

    public static Gson getGson() {
        return gson;
    }

    public static Type getLogMessageType() {
        return logMessageType;
    }
}
