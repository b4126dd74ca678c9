package ru.quasavia.sdk.api;

import dagger.internal.Factory;

import inject.Provider;

/**
 * Builds a new QuasaViaIntentApi on every get and caches nothing, so any sharing depends on
 * the provider and its scope.
 */
public final class QuasaViaIntentApi_Factory implements Factory<QuasaViaIntentApi> {
    private final Provider<QuasaViaIntentApiService> apiServiceProvider;

    public QuasaViaIntentApi_Factory(Provider<QuasaViaIntentApiService> apiService) {
        this.apiServiceProvider = apiService;
    }

    @Override
    public QuasaViaIntentApi get() {
        // The service comes from the provider on each call, not at construction.
        return newInstance(this.apiServiceProvider.get());
    }

    public static QuasaViaIntentApi_Factory create(Provider<QuasaViaIntentApiService> apiService) {
        return new QuasaViaIntentApi_Factory(apiService);
    }

    public static QuasaViaIntentApi newInstance(QuasaViaIntentApiService apiService) {
        return new QuasaViaIntentApi(apiService);
    }
}
