package ru.dalsania.privafen.ui.main.payment.promocode;

import ru.privafen.mobile.network.local_storage_interfaces.IPrivafenService;

import injection.Injector;

public abstract class PromoCodeInteractorInjector implements Injector {
    /**
     * The service is assigned directly, with no null check, and overwrites any value already set.
     */
    public static void injectService(PromoCodeInteractor promoCodeInteractor, IPrivafenService service) {
        promoCodeInteractor.service = service;
    }
}
