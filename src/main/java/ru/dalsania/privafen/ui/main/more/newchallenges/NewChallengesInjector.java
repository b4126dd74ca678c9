/*
 * Dagger member-injection helper: injectService writes the given IPrivafenService into a
 * ChallengeRepository's privafenService field, replacing any earlier value.
 */
package ru.dalsania.privafen.ui.main.more.newchallenges;

import ru.privafen.mobile.network.local_storage_interfaces.IPrivafenService;

import dagger.MembersInjector;

public abstract class NewChallengesInjector implements MembersInjector {
    public static void injectService(ChallengeRepository challengeRepository, IPrivafenService service) {
        challengeRepository.privafenService = service;
    }
}
