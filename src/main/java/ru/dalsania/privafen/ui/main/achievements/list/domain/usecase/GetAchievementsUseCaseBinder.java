/*
 * Dagger members-injection helper whose static setter assigns an IPrivafenService directly to a
 * GetAchievementsUseCase field, storing the given value unchanged.
 */
package ru.dalsania.privafen.ui.main.achievements.list.domain.usecase;

import ru.privafen.mobile.network.local_storage_interfaces.IPrivafenService;

import dagger.MembersInjector;

public abstract class GetAchievementsUseCaseBinder implements MembersInjector {
    // Injects the service into the use case's field
    public static void setPrivafenService(GetAchievementsUseCase instance, IPrivafenService value) {
        instance.privafenService = value;
    }
}
