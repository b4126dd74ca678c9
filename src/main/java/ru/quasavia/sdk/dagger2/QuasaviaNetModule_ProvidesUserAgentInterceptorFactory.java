/*
 * Dagger factory that asks the network module for a UserAgentInterceptor on every get, with no
 * inputs and no caching of its own.
 */
package ru.quasavia.sdk.dagger2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.quasavia.sdk.api.UserAgentInterceptor;

public final class QuasaviaNetModule_ProvidesUserAgentInterceptorFactory implements Factory<UserAgentInterceptor> {
    private final QuasaviaNetModule module;

    public QuasaviaNetModule_ProvidesUserAgentInterceptorFactory(QuasaviaNetModule module) {
        this.module = module;
    }

    @Override
    public UserAgentInterceptor get() {
        return providesUserAgentInterceptor(this.module);
    }

    public static QuasaviaNetModule_ProvidesUserAgentInterceptorFactory create(QuasaviaNetModule module) {
        return new QuasaviaNetModule_ProvidesUserAgentInterceptorFactory(module);
    }

    public static UserAgentInterceptor providesUserAgentInterceptor(QuasaviaNetModule instance) {
        // A null from the module becomes a NullPointerException here, so the interceptor returned
        // is never null.
        return (UserAgentInterceptor) Preconditions.checkNotNullFromProvides(instance.providesUserAgentInterceptor());
    }
}
