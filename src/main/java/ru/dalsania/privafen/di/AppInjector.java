package ru.dalsania.privafen.di;

import dagger.MembersInjector;

import ru.privafen.mobile.analytics.PrivafenAnalyticsModule;
import ru.privafen.mobile.network.local_storage_interfaces.IPrivafenService;

/**
 * Static setters that write straight into PrivafenApp's fields. Nothing is checked, so a null value
 * is stored as given and a null instance throws.
 */
public abstract class AppInjector implements MembersInjector {
    public static void setAnalyticsModule(PrivafenApp instance, PrivafenAnalyticsModule analyticsModule) {
        instance.analyticsModule = analyticsModule;
    }

    public static void setService(PrivafenApp instance, IPrivafenService service) {
        instance.privafenService = service;
    }
}
