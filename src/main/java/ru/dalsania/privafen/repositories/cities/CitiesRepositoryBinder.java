/*
 * Dagger members-injection helper whose static setter writes an IPrivafenService straight into a
 * CitiesRepository field, storing whatever value it receives.
 */
package ru.dalsania.privafen.repositories.cities;

import dagger.MembersInjector;
import ru.privafen.mobile.network.local_storage_interfaces.IPrivafenService;

public abstract class CitiesRepositoryBinder implements MembersInjector {
    // Injects the service into the repository's field
    public static void setPrivafenService(CitiesRepository instance, IPrivafenService value) {
        instance.privafenService = value;
    }
}
