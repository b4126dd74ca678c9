/*
 * Dagger member-injection helper that assigns the given IPrivafenService to PromoCodeInteractor's
 * privafenService field, overwriting any earlier value.
 */
package ru.dalsania.privafen.ui.main.payment.promocode;

import ru.privafen.mobile.network.local_storage_interfaces.IPrivafenService;

import dagger.MembersInjector;

public abstract class PromoCodeInteractorInjector implements MembersInjector {
    public static void injectService(PromoCodeInteractor promoCodeInteractor, IPrivafenService service) {
        promoCodeInteractor.privafenService = service;
    }
}
