/*
 * Static setters that write injected dependencies into BaseViewModel fields; they keep no state of
 * their own.
 */
package ru.privafen.common.api.ui.base;

import ru.privafen.mobile.network.local_storage_interfaces.IPrivafenService;

import dagger.Lazy;
import dagger.MembersInjector;
import ru.privafen.mobile.network.local_storage_interfaces.ICitiesRepository;

public abstract class BaseViewModel_MembersInjector implements MembersInjector {
    public static void injectService(BaseViewModel instance, IPrivafenService service) {
        instance.privafenService = service;
    }

    /**
     * The Lazy wrapper itself is stored in _citiesRepository, so no repository is resolved during
     * injection.
     */
    public static void injectSharedHelper(BaseViewModel instance, Lazy<ICitiesRepository> sharedHelper) {
        instance._citiesRepository = sharedHelper;
    }
}
