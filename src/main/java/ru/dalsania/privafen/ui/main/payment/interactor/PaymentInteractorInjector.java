/*
 * Dagger member-injection helper that stores the given IPrivafenService in PaymentInteractor's
 * service field, overwriting any earlier value.
 */
package ru.dalsania.privafen.ui.main.payment.interactor;

import ru.privafen.mobile.network.local_storage_interfaces.IPrivafenService;

import dagger.MembersInjector;

public abstract class PaymentInteractorInjector implements MembersInjector {
    public static void injectService(PaymentInteractor paymentInteractor, IPrivafenService service) {
        paymentInteractor.service = service;
    }
}
