/*
 * Injects intentApi into PaymentSBPViewModel from one provider, which is queried each time
 * injectMembers runs.
 */
package ru.quasavia.sdk.viewmodel;

import em.Provider;

import ru.quasavia.sdk.api.QuasaViaIntentApi;

import wk.MembersInjector;

public final class PaymentSBPViewModel_MembersInjector implements MembersInjector {
    private final Provider intentApiProvider;

    public PaymentSBPViewModel_MembersInjector(Provider intentApiProvider) {
        this.intentApiProvider = intentApiProvider;
    }

    public static MembersInjector create(Provider intentApiProvider) {
        return new PaymentSBPViewModel_MembersInjector(intentApiProvider);
    }

    public void injectMembers(Object instance) {
        // Passing an object of another class here fails with ClassCastException at the cast.
        injectMembers((PaymentSBPViewModel) instance);
    }

    public void injectMembers(PaymentSBPViewModel paymentSBPViewModel) {
        injectIntentApi(paymentSBPViewModel, (QuasaViaIntentApi)this.intentApiProvider.get());
    }

    /**
     * Can be used on its own to set intentApi without a provider, since it only writes the field.
     */
    public static void injectIntentApi(PaymentSBPViewModel model, QuasaViaIntentApi intentApi) {
        model.intentApi = intentApi;
    }
}
