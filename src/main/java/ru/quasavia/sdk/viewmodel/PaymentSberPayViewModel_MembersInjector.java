/*
 * Sets PaymentSberPayViewModel's intentApi from the stored provider; create wraps the provider,
 * and each injectMembers call gets a value from it.
 */
package ru.quasavia.sdk.viewmodel;

import em.Provider;

import ru.quasavia.sdk.api.QuasaViaIntentApi;

import wk.MembersInjector;

public final class PaymentSberPayViewModel_MembersInjector implements MembersInjector {
    private final Provider intentApiProvider;

    public PaymentSberPayViewModel_MembersInjector(Provider intentApiProvider) {
        this.intentApiProvider = intentApiProvider;
    }

    public static MembersInjector create(Provider intentApiProvider) {
        return new PaymentSberPayViewModel_MembersInjector(intentApiProvider);
    }

    public void injectMembers(Object instance) {
        // Anything other than a PaymentSberPayViewModel passed to the untyped method throws
        // ClassCastException.
        injectMembers((PaymentSberPayViewModel) instance);
    }

    public void injectMembers(PaymentSberPayViewModel paymentSberPayViewModel) {
        // The provider's value must be a QuasaViaIntentApi, or this cast throws
        // ClassCastException.
        injectIntentApi(paymentSberPayViewModel, (QuasaViaIntentApi)this.intentApiProvider.get());
    }

    public static void injectIntentApi(PaymentSberPayViewModel model, QuasaViaIntentApi intentApi) {
        model.intentApi = intentApi;
    }
}
