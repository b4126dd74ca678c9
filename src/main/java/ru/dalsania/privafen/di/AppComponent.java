/*
 * Dependency-injection contract that extends three provider interfaces and adds one inject method
 * per target type, each filling that object's fields from the component's shared bindings. In
 * DaggerAppComponent each one sets the service on its target. The app also receives the analytics
 * module, and the personal-filter view model also receives a lazy handle to the cities repository.
 */
package ru.dalsania.privafen.di;

import analytics.AnalyticsModuleProvider;
import app.commonmodule.CommonModuleProvider;
import app.component.DependencyProvider;

import ru.dalsania.privafen.repositories.cities.CitiesRepository;
import ru.dalsania.privafen.ui.main.achievements.list.domain.usecase.GetAchievementsUseCase;
import ru.dalsania.privafen.ui.main.more.newchallenges.ChallengeRepository;
import ru.dalsania.privafen.ui.main.payment.interactor.PaymentInteractor;
import ru.dalsania.privafen.ui.main.payment.promocode.PromoCodeInteractor;
import ru.dalsania.privafen.ui.main.personal_filter.SavePersonalFilterViewModel;

public interface AppComponent extends AnalyticsModuleProvider, CommonModuleProvider, DependencyProvider {
    void injectApp(PrivafenApp app);

    void injectPersonalFilterModel(SavePersonalFilterViewModel savePersonalFilterViewModel);

    void injectPaymentInteractor(PaymentInteractor paymentInteractor);

    void injectPromoCodeInteractor(PromoCodeInteractor promoCodeInteractor);

    void injectCitiesRepository(CitiesRepository citiesRepository);

    void injectNewChallenges(ChallengeRepository provider);

    void injectAchievementsUseCase(GetAchievementsUseCase getAchievementsUseCase);
}
