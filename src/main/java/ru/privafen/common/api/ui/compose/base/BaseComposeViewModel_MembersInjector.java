/*
 * Static setters that write injected dependencies into BaseComposeViewModel fields, with no state
 * of their own.
 */
package ru.privafen.common.api.ui.compose.base;

import ru.privafen.mobile.network.local_storage_interfaces.IPrivafenService;

import dagger.Lazy;
import dagger.MembersInjector;
import ru.privafen.mobile.network.local_storage_interfaces.ICitiesRepository;

public abstract class BaseComposeViewModel_MembersInjector implements MembersInjector {
    /**
     * The Lazy wrapper itself lands in the field named dependencies, so nothing is resolved while
     * injecting.
     */
    public static void injectSharedHelper(BaseComposeViewModel instance, Lazy<ICitiesRepository> sharedHelper) {
        instance.dependencies = sharedHelper;
    }

    public static void injectService(BaseComposeViewModel instance, IPrivafenService service) {
        instance.privafenService = service;
    }
}
