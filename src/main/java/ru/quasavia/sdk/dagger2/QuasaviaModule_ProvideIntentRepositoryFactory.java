/*
 * Dagger factory that yields a QuasaViaIntentApi by passing a service taken from its provider to
 * the module's provideIntentRepository. Nothing is cached here, so each get asks the provider and
 * the module again, and any reuse of instances depends on how those two behave.
 */
package ru.quasavia.sdk.dagger2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.quasavia.sdk.api.QuasaViaIntentApi;
import ru.quasavia.sdk.api.QuasaViaIntentApiService;

import inject.Provider;

public final class QuasaviaModule_ProvideIntentRepositoryFactory implements Factory<QuasaViaIntentApi> {
    private final QuasaviaModule module;
    private final Provider<QuasaViaIntentApiService> apiServiceProvider;

    public QuasaviaModule_ProvideIntentRepositoryFactory(QuasaviaModule module, Provider<QuasaViaIntentApiService> apiService) {
        this.module = module;
        this.apiServiceProvider = apiService;
    }

    @Override
    public QuasaViaIntentApi get() {
        return provideIntentRepository(this.module, this.apiServiceProvider.get());
    }

    public static QuasaviaModule_ProvideIntentRepositoryFactory create(QuasaviaModule module, Provider<QuasaViaIntentApiService> apiService) {
        return new QuasaviaModule_ProvideIntentRepositoryFactory(module, apiService);
    }

    public static QuasaViaIntentApi provideIntentRepository(QuasaviaModule instance, QuasaViaIntentApiService apiService) {
        // checkNotNullFromProvides throws NullPointerException if the module returns null, so
        // callers of get never receive null.
        return (QuasaViaIntentApi) Preconditions.checkNotNullFromProvides(instance.provideIntentRepository(apiService));
    }
}
