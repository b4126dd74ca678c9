/*
 * Assigns PaymentActivity's api and intentApi from two providers held by the injector. create only
 * builds the injector, and each injectMembers call asks the providers again, api first and then
 * intentApi.
 */
package ru.quasavia.sdk.ui;

import em.Provider;

import ru.quasavia.sdk.api.QuasaViaIntentApi;
import ru.quasavia.sdk.api.QuasaviaApi;

import wk.MembersInjector;

public final class PaymentActivity_MembersInjector implements MembersInjector {
    private final Provider apiProvider;

    private final Provider intentApiProvider;

    public PaymentActivity_MembersInjector(Provider apiProvider, Provider intentApiProvider) {
        this.apiProvider = apiProvider;
        this.intentApiProvider = intentApiProvider;
    }

    public static MembersInjector create(Provider apiProvider, Provider intentApiProvider) {
        return new PaymentActivity_MembersInjector(apiProvider, intentApiProvider);
    }

    public void injectMembers(Object instance) {
        // Bridge from the untyped interface method; an argument that is not a PaymentActivity
        // throws ClassCastException.
        injectMembers((PaymentActivity) instance);
    }

    public void injectMembers(PaymentActivity paymentActivity) {
        injectApi(paymentActivity, (QuasaviaApi)this.apiProvider.get());
        injectIntentApi(paymentActivity, (QuasaViaIntentApi)this.intentApiProvider.get());
    }

    /**
     * The static setters let a field be set directly without providers, for example with a
     * substitute api.
     */
    public static void injectApi(PaymentActivity activity, QuasaviaApi api) {
        activity.api = api;
    }

    public static void injectIntentApi(PaymentActivity activity, QuasaViaIntentApi intentApi) {
        activity.intentApi = intentApi;
    }
}
