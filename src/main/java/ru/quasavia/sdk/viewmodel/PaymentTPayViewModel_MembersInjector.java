/*
 * Writes intentApi into a PaymentTPayViewModel from a single provider that is read on each
 * injectMembers call; create just wraps that provider.
 */
package ru.quasavia.sdk.viewmodel;

import em.Provider;

import ru.quasavia.sdk.api.QuasaViaIntentApi;

import wk.MembersInjector;

public final class PaymentTPayViewModel_MembersInjector implements MembersInjector {
    private final Provider intentApiProvider;

    public PaymentTPayViewModel_MembersInjector(Provider intentApiProvider) {
        this.intentApiProvider = intentApiProvider;
    }

    public static MembersInjector create(Provider intentApiProvider) {
        return new PaymentTPayViewModel_MembersInjector(intentApiProvider);
    }

    public void injectMembers(Object instance) {
        // The cast here rejects any object that is not a PaymentTPayViewModel with
        // ClassCastException.
        injectMembers((PaymentTPayViewModel) instance);
    }

    public void injectMembers(PaymentTPayViewModel paymentTPayViewModel) {
        injectIntentApi(paymentTPayViewModel, (QuasaViaIntentApi)this.intentApiProvider.get());
    }

    /**
     * A direct field write with no null check, so a null intentApi is stored as is.
     */
    public static void injectIntentApi(PaymentTPayViewModel model, QuasaViaIntentApi intentApi) {
        model.intentApi = intentApi;
    }
}
