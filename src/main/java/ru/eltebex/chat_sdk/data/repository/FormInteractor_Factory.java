/*
 * Builds ClientRepository objects with no inputs. create() returns the single factory kept in
 * InstanceHolder, while get() makes a new repository on each call.
 */
package ru.eltebex.chat_sdk.data.repository;

import dagger.internal.b_2;

public final class FormInteractor_Factory implements b_2<ClientRepository> {
    @Override
    public ClientRepository get() {
        return newInstance();
    }

    public static FormInteractor_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static ClientRepository newInstance() {
        return new ClientRepository();
    }

    public abstract static class InstanceHolder {
        public static final FormInteractor_Factory INSTANCE = new FormInteractor_Factory();
    }
}
