/*
 * Supplies new ConnectionStateHolder objects through one shared factory instance. That instance
 * lives in InstanceHolder and is created when that class is first initialized.
 */
package ru.eltebex.chat_sdk.data.repository;

import dagger.internal.Factory;

public final class ConnectionStateHolder_Factory implements Factory<ConnectionStateHolder> {
    @Override
    public ConnectionStateHolder get() {
        // Each call returns a distinct holder, so code that must share flows has to share one
        // instance.
        return newInstance();
    }

    public static ConnectionStateHolder_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static ConnectionStateHolder newInstance() {
        return new ConnectionStateHolder();
    }

    public abstract static class InstanceHolder {
        public static final ConnectionStateHolder_Factory INSTANCE = new ConnectionStateHolder_Factory();
    }
}
