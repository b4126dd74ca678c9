/*
 * Wires the object graph from an AppModule: the Builder checks that a module was supplied and
 * constructs AppComponentImpl, whose initialize step wraps each module factory in a caching
 * provider. The component's getters and inject methods then draw from those providers, so every
 * object injected through one component gets the same service and analytics instances. The
 * constructor runs initialize before anything else, so providers exist before any getter or inject
 * call.
 */
package ru.dalsania.privafen.di;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import analytics.AnalyticsModuleAppInfo;
import app.commonmodule.CommonModuleAppInfo;
import app.component.AppInfo;
import app.di2.AchievementsFactory;
import app.di2.AnalyticsModuleAppInfoFactory;
import app.di2.AnalyticsModuleFactory;
import app.di2.AppInfoFactory;
import app.di2.AppModule;
import app.di2.CitiesRepositoryFactory;
import app.di2.CommonModuleAppInfoFactory;
import app.di2.ServiceFactory;

import ru.dalsania.privafen.repositories.cities.CitiesRepository;
import ru.dalsania.privafen.repositories.cities.CitiesRepositoryBinder;
import ru.dalsania.privafen.ui.main.achievements.list.domain.usecase.GetAchievementsUseCase;
import ru.dalsania.privafen.ui.main.achievements.list.domain.usecase.GetAchievementsUseCaseBinder;
import ru.dalsania.privafen.ui.main.more.newchallenges.ChallengeRepository;
import ru.dalsania.privafen.ui.main.more.newchallenges.NewChallengesInjector;
import ru.dalsania.privafen.ui.main.payment.interactor.PaymentInteractor;
import ru.dalsania.privafen.ui.main.payment.interactor.PaymentInteractorInjector;
import ru.dalsania.privafen.ui.main.payment.promocode.PromoCodeInteractor;
import ru.dalsania.privafen.ui.main.payment.promocode.PromoCodeInteractorInjector;
import ru.dalsania.privafen.ui.main.personal_filter.SavePersonalFilterViewModel;
import ru.privafen.common.api.ui.base.BaseViewModel_MembersInjector;
import ru.privafen.mobile.analytics.PrivafenAnalyticsModule;
import ru.privafen.mobile.network.local_storage_interfaces.IPrivafenService;

/**
 * Holds no state; it only hosts the builder entry point and the two nested classes.
 */
public abstract class DaggerAppComponent {

    public DaggerAppComponent() {
    }

    public static DaggerAppComponent.Builder builder() {
        return new DaggerAppComponent.Builder();
    }

    /**
     * The providers are raw-typed and return Object, so every getter and injector casts the
     * result; a binding of the wrong type fails only with a ClassCastException at that call.
     */
    public static final class AppComponentImpl implements AppComponent {
        public Provider analyticsModuleProvider;
        /**
         * Used by every injector below; once wrapped by DoubleCheck it yields one cached service
         * for the component's lifetime.
         */
        public Provider serviceProvider;
        /**
         * Filled from CitiesRepositoryFactory; feeds the common-module info and, lazily, the
         * personal-filter view model.
         */
        public Provider personalFilterProvider;
        public Provider commonModuleAppInfoProvider;
        public Provider analyticsModuleAppInfoProvider;

        public Provider appInfoProvider;

        public Provider achievementsProvider;
        public final AppComponentImpl component = this;

        /**
         * Builds all providers at once, so no getter or inject method sees a null provider field.
         */
        public AppComponentImpl(AppModule appModuleParam) {
            this.initialize(appModuleParam);
        }

        @Override
        public AnalyticsModuleAppInfo getAnalyticsModuleAppInfo() {
            return (AnalyticsModuleAppInfo) analyticsModuleAppInfoProvider.get();
        }

        @Override
        public CommonModuleAppInfo getCommonModuleAppInfo() {
            return (CommonModuleAppInfo) commonModuleAppInfoProvider.get();
        }

        @Override
        public AppInfo getEntryPoint() {
            return (AppInfo) appInfoProvider.get();
        }

        /**
         * Each binding is wrapped in DoubleCheck.provider, so its factory runs at most once and
         * later get calls return the cached instance. Order matters: a provider handed to another
         * factory must already be assigned, or that factory would receive null.
         */
        public final void initialize(final AppModule appModuleParam) {
            analyticsModuleProvider = DoubleCheck.provider(AnalyticsModuleFactory.create(appModuleParam));
            // Takes analyticsModuleProvider, so it must follow that assignment.
            analyticsModuleAppInfoProvider = DoubleCheck.provider(AnalyticsModuleAppInfoFactory.create(appModuleParam, analyticsModuleProvider));
            serviceProvider = DoubleCheck.provider(ServiceFactory.create(appModuleParam));
            this.personalFilterProvider = DoubleCheck.provider(CitiesRepositoryFactory.create(appModuleParam));
            // Needs both serviceProvider and personalFilterProvider, which is why those two are
            // created first.
            this.commonModuleAppInfoProvider = DoubleCheck.provider(CommonModuleAppInfoFactory.create(appModuleParam, this.serviceProvider, this.personalFilterProvider));
            this.appInfoProvider = DoubleCheck.provider(AppInfoFactory.create(appModuleParam));
            this.achievementsProvider = DoubleCheck.provider(AchievementsFactory.create(appModuleParam));
        }

        /**
         * Each helper ending in 2 sets fields on the given instance and returns that same
         * instance; the interface overrides below ignore the return value.
         */
        public final CitiesRepository injectCitiesRepository2(CitiesRepository instance) {
            CitiesRepositoryBinder.setPrivafenService(instance, (IPrivafenService) serviceProvider.get());
            return instance;
        }


        /**
         * Sets the service first, then the analytics module, using the same cached instances other
         * injectors receive.
         */
        public final PrivafenApp injectApp2(PrivafenApp instance) {
            AppInjector.setService(instance, (IPrivafenService) serviceProvider.get());
            AppInjector.setAnalyticsModule(instance, (PrivafenAnalyticsModule) analyticsModuleProvider.get());
            return instance;
        }

        public final GetAchievementsUseCase injectAchievementsUseCase2(GetAchievementsUseCase instance) {
            GetAchievementsUseCaseBinder.setPrivafenService(instance, (IPrivafenService) serviceProvider.get());
            return instance;
        }

        public final ChallengeRepository injectNewChallenges2(ChallengeRepository instance) {
            NewChallengesInjector.injectService(instance, (IPrivafenService) serviceProvider.get());
            return instance;
        }

        public final PaymentInteractor injectPaymentInteractor2(PaymentInteractor instance) {
            PaymentInteractorInjector.injectService(instance, (IPrivafenService) serviceProvider.get());
            return instance;
        }


        public final PromoCodeInteractor injectPromoCodeInteractor2(PromoCodeInteractor instance) {
            PromoCodeInteractorInjector.injectService(instance, (IPrivafenService) serviceProvider.get());
            return instance;
        }

        public final SavePersonalFilterViewModel injectPersonalFilterModel2(SavePersonalFilterViewModel instance) {
            BaseViewModel_MembersInjector.injectService(instance, (IPrivafenService) serviceProvider.get());
            // Passes a Lazy rather than the repository, so injecting the view model does not force
            // the repository to be built; the first get on the Lazy resolves it through the
            // caching provider.
            BaseViewModel_MembersInjector.injectSharedHelper(instance, DoubleCheck.lazy(this.personalFilterProvider));
            return instance;
        }

        /**
         * Each override required by AppComponent delegates to its matching helper and drops the
         * returned instance.
         */
        @Override
        public void injectApp(final PrivafenApp app) {
            this.injectApp2(app);
        }

        @Override
        public void injectPersonalFilterModel(final SavePersonalFilterViewModel savePersonalFilterViewModel) {
            this.injectPersonalFilterModel2(savePersonalFilterViewModel);
        }

        @Override
        public void injectPaymentInteractor(final PaymentInteractor paymentInteractor) {
            this.injectPaymentInteractor2(paymentInteractor);
        }

        @Override
        public void injectPromoCodeInteractor(final PromoCodeInteractor promoCodeInteractor) {
            this.injectPromoCodeInteractor2(promoCodeInteractor);
        }

        @Override
        public void injectCitiesRepository(final CitiesRepository citiesRepository) {
            this.injectCitiesRepository2(citiesRepository);
        }

        @Override
        public void injectNewChallenges(final ChallengeRepository provider) {
            this.injectNewChallenges2(provider);
        }

        @Override
        public void injectAchievementsUseCase(final GetAchievementsUseCase getAchievementsUseCase) {
            this.injectAchievementsUseCase2(getAchievementsUseCase);
        }
    }

    /**
     * Collects the single required module; each build call creates a separate component with its
     * own cached providers, so instances are not shared between components.
     */
    public static final class Builder {
        public AppModule appModule;

        public DaggerAppComponent.Builder appModule(final AppModule module) {
            // Rejects null at once with NullPointerException rather than at build time.
            this.appModule = Preconditions.checkNotNull(module);
            return this;
        }

        public AppComponent build() {
            // Throws IllegalStateException if appModule was never called.
            Preconditions.checkBuilderRequirement(this.appModule, AppModule.class);
            return new AppComponentImpl(this.appModule);
        }

        public Builder() {
        }
    }
}
