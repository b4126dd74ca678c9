/*
 * Fills PaymentMirPayViewModel's intentApi from a single provider; create is a factory for the
 * injector, and injectMembers reads the provider on every call.
 */
package ru.quasavia.sdk.viewmodel;

import em.Provider;

import ru.quasavia.sdk.api.QuasaViaIntentApi;

import wk.MembersInjector;

public final class PaymentMirPayViewModel_MembersInjector implements MembersInjector {
    private final Provider intentApiProvider;

    public PaymentMirPayViewModel_MembersInjector(Provider intentApiProvider) {
        this.intentApiProvider = intentApiProvider;
    }

    public static MembersInjector create(Provider intentApiProvider) {
        return new PaymentMirPayViewModel_MembersInjector(intentApiProvider);
    }

    public void injectMembers(Object instance) {
        // The untyped entry casts to PaymentMirPayViewModel, so any other object throws
        // ClassCastException.
        injectMembers((PaymentMirPayViewModel) instance);
    }

    public void injectMembers(PaymentMirPayViewModel paymentMirPayViewModel) {
        // The provider's value is cast to QuasaViaIntentApi before it is assigned.
        injectIntentApi(paymentMirPayViewModel, (QuasaViaIntentApi)this.intentApiProvider.get());
    }

    public static void injectIntentApi(PaymentMirPayViewModel model, QuasaViaIntentApi intentApi) {
        model.intentApi = intentApi;
    }
}
