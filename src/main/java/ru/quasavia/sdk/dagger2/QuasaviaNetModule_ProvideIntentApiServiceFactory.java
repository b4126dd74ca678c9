/*
 * Dagger factory that builds a QuasaViaIntentApiService by handing an OkHttpClient.Builder and a
 * UserAgentInterceptor to the network module's provideIntentApiService. Each get fetches both
 * inputs from their providers and caches no result. Whether builders, interceptors or services are
 * shared therefore depends on those providers and the module.
 */
package ru.quasavia.sdk.dagger2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import ru.quasavia.sdk.api.QuasaViaIntentApiService;
import ru.quasavia.sdk.api.UserAgentInterceptor;

import inject.Provider;

public final class QuasaviaNetModule_ProvideIntentApiServiceFactory implements Factory<QuasaViaIntentApiService> {
    private final QuasaviaNetModule module;
    private final Provider<OkHttpClient.Builder> okHttpClientBuilderProvider;
    private final Provider<UserAgentInterceptor> userAgentInterceptorProvider;

    public QuasaviaNetModule_ProvideIntentApiServiceFactory(QuasaviaNetModule module, Provider<OkHttpClient.Builder> okHttpClientBuilder, Provider<UserAgentInterceptor> userAgentInterceptor) {
        this.module = module;
        this.okHttpClientBuilderProvider = okHttpClientBuilder;
        this.userAgentInterceptorProvider = userAgentInterceptor;
    }

    @Override
    public QuasaViaIntentApiService get() {
        // Java evaluates arguments left to right, so the builder provider is queried before the
        // interceptor provider on every call.
        return provideIntentApiService(this.module, this.okHttpClientBuilderProvider.get(), this.userAgentInterceptorProvider.get());
    }

    public static QuasaviaNetModule_ProvideIntentApiServiceFactory create(QuasaviaNetModule module, Provider<OkHttpClient.Builder> okHttpClientBuilder, Provider<UserAgentInterceptor> userAgentInterceptor) {
        return new QuasaviaNetModule_ProvideIntentApiServiceFactory(module, okHttpClientBuilder, userAgentInterceptor);
    }

    public static QuasaViaIntentApiService provideIntentApiService(QuasaviaNetModule instance, OkHttpClient.Builder okHttpClientBuilder, UserAgentInterceptor userAgentInterceptor) {
        // A null from the module becomes a NullPointerException from checkNotNullFromProvides
        // rather than a null service reaching the caller.
        return (QuasaViaIntentApiService) Preconditions.checkNotNullFromProvides(instance.provideIntentApiService(okHttpClientBuilder, userAgentInterceptor));
    }
}
