/*
 * Fills one dependency container with factories, each keyed by the class it stands for, so that
 * instances can be built later rather than during setup. The single entry point fetches the
 * container once, then repeats the same three steps for every key: build the factory, write a log
 * line naming the key, and call put with the key and the factory on the value the log call
 * returns. Most factories take the container in their constructor. A few are referenced by name
 * alone and get no container. Registration follows the order of the source, and nothing here reads
 * an entry back from the container.
 */
package org.koin.generated.DefaultKy

import android.content.res.Resources
import okhttp3.OkHttpClient

/**
 * As a Kotlin object there is only one instance, and it holds no fields. Each call to
 * registerDependencies asks for the container again and calls put again for every key. What a
 * second call does therefore depends on how put treats a key that is already present.
 */
object DiContainerSetup {

    // Registers the factories of all lazily created dependencies, logging each registration
    fun registerDependencies() {
        val paramContainer = DependencyContainer2
        // The container is fetched once and this one reference is used everywhere below: it goes
        // into every factory constructor that takes an argument and into every log call. All
        // entries therefore land in whatever container provideContainer returns at this moment.
        val container = KoinProvider.provideContainer()

        // Each factory is constructed before its log line. If a constructor throws, that key is
        // neither logged nor registered, the method stops, and every later key stays unregistered.
        // Keys already put in the container are left there, because nothing here removes them.
        val resourcesFactory = ResourcesFactory(container)
        // put is called on the value that DiLogger.log returns, so the log line is always written
        // before the entry is registered. Deleting the log call would leave put with no receiver.
        // The message puts the KClass into the string, so the logged text is the class object's
        // string form. The message uses the fully qualified Resources class and the key uses the
        // imported name, but both refer to the same class.
        DiLogger.log("DI CONTAINER", "Добавлена зависимость отложенно - ${android.content.res.Resources::class}", container = container)
            .put(Resources::class, resourcesFactory)

        // The key is the class of the nested OkHttpClient.Builder type, which is a different class
        // object from OkHttpClient::class. An entry registered under one of them is therefore not
        // the entry for the other.
        val okHttpBuilderFactory = OkHttpBuilderFactory(container)
        DiLogger.log("DI CONTAINER", "Добавлена зависимость отложенно - ${OkHttpClient.Builder::class}", container = container)
            .put(OkHttpClient.Builder::class, okHttpBuilderFactory)

        // LogLevelConfigLambda is referenced by name without a constructor call, so no container
        // is passed to it. The same value is registered every time this method runs.
        val logLevelConfigLambda = LogLevelConfigLambda
        DiLogger.log("DI CONTAINER", "Добавлена зависимость отложенно - ${LogLevelConfig::class}", container = container)
            .put(LogLevelConfig::class, logLevelConfigLambda)

        // From here on, the factory's name and the key's name often differ. Only the class passed
        // as put's first argument decides which key the factory is stored under, so renaming the
        // local variable or the factory type does not change the entry.
        val dependencyResolveLambda4 = DependencyResolveLambda4(container)
        DiLogger.log("DI CONTAINER", "Добавлена зависимость отложенно - ${OkHttpLambdaProvider::class}", container = container)
            .put(OkHttpLambdaProvider::class, dependencyResolveLambda4)

        // ServiceOne is registered under its own class. The similarly named ServiceOne2,
        // registered further down, is a different class and therefore a separate key with its own
        // factory.
        val containerResolverLambdaAlt = ContainerResolverLambdaAlt(container)
        DiLogger.log("DI CONTAINER", "Добавлена зависимость отложенно - ${ServiceOne::class}", container = container)
            .put(ServiceOne::class, containerResolverLambdaAlt)

        // ContextHolder is stored with a ContextResolver4 built from the shared container. Like
        // the other constructor-built factories, it is created here, but nothing in this method
        // asks it for an instance.
        val contextResolver4 = ContextResolver4(container)
        DiLogger.log("DI CONTAINER", "Добавлена зависимость отложенно - ${ContextHolder::class}", container = container)
            .put(ContextHolder::class, contextResolver4)

        // ElkDependencyProvider is keyed to ContextDependencyProvider. The key's name does not
        // match the factory's name, so anyone looking up the factory for ElkDependencyProvider
        // should go by this pairing, not by the factory's name.
        val contextDependencyProvider = ContextDependencyProvider(container)
        DiLogger.log("DI CONTAINER", "Добавлена зависимость отложенно - ${ElkDependencyProvider::class}", container = container)
            .put(ElkDependencyProvider::class, contextDependencyProvider)

        val contextProvider3 = ContextProvider3(container)
        DiLogger.log("DI CONTAINER", "Добавлена зависимость отложенно - ${ServiceFive::class}", container = container)
            .put(ServiceFive::class, contextProvider3)

        // TripleDependency and ResolvedTriple are paired here. The key is the interpolated class
        // in the message and the first put argument, and both must name the same class for the log
        // to describe the entry correctly.
        val resolvedTriple = ResolvedTriple(container)
        DiLogger.log("DI CONTAINER", "Добавлена зависимость отложенно - ${TripleDependency::class}", container = container)
            .put(TripleDependency::class, resolvedTriple)

        val containerResolveLambda = ContainerResolveLambda(container)
        DiLogger.log("DI CONTAINER", "Добавлена зависимость отложенно - ${SsoService::class}", container = container)
            .put(SsoService::class, containerResolveLambda)

        val dependencyLookupLambda2 = DependencyLookupLambda2(container)
        DiLogger.log("DI CONTAINER", "Добавлена зависимость отложенно - ${ServiceTwo::class}", container = container)
            .put(ServiceTwo::class, dependencyLookupLambda2)

        val secondaryDependencyFactory = SecondaryDependencyFactory(container)
        DiLogger.log("DI CONTAINER", "Добавлена зависимость отложенно - ${SecondaryService::class}", container = container)
            .put(SecondaryService::class, secondaryDependencyFactory)

        // This is the second ServiceOne-like key. It is paired with DependencyPairResolver3, not
        // with the ContainerResolverLambdaAlt used for ServiceOne, so the two keys can yield
        // different factories.
        val dependencyPairResolver3 = DependencyPairResolver3(container)
        DiLogger.log("DI CONTAINER", "Добавлена зависимость отложенно - ${ServiceOne2::class}", container = container)
            .put(ServiceOne2::class, dependencyPairResolver3)

        val fourDependencyFactory = FourDependencyFactory(container)
        DiLogger.log("DI CONTAINER", "Добавлена зависимость отложенно - ${ServiceFour::class}", container = container)
            .put(ServiceFour::class, fourDependencyFactory)

        // The generic-sounding Dependency class is used as a key like any other. Only this exact
        // class object is registered here.
        val serviceBundleProvider = ServiceBundleProvider(container)
        DiLogger.log("DI CONTAINER", "Добавлена зависимость отложенно - ${Dependency::class}", container = container)
            .put(Dependency::class, serviceBundleProvider)

        val containerResolveLambda4 = ContainerResolveLambda4(container)
        DiLogger.log("DI CONTAINER", "Добавлена зависимость отложенно - ${ServiceWrapperKey::class}", container = container)
            .put(ServiceWrapperKey::class, containerResolveLambda4)

        // ConfigHolder gets DependencyPairResolver, and ConfigInternalStorage, two steps later,
        // gets ConfigFetchSource. The two config-related keys are separate entries with separate
        // factories.
        val dependencyPairResolver = DependencyPairResolver(container)
        DiLogger.log("DI CONTAINER", "Добавлена зависимость отложенно - ${ConfigHolder::class}", container = container)
            .put(ConfigHolder::class, dependencyPairResolver)

        val configFetchSource = ConfigFetchSource(container)
        DiLogger.log("DI CONTAINER", "Добавлена зависимость отложенно - ${ConfigInternalStorage::class}", container = container)
            .put(ConfigInternalStorage::class, configFetchSource)

        // ResolveDependenciesLambda3 serves here as a key, not as a factory. Its class object is
        // what put stores the ContainerProviderLambda under.
        val containerProviderLambda = ContainerProviderLambda(container)
        DiLogger.log("DI CONTAINER", "Добавлена зависимость отложенно - ${ResolveDependenciesLambda3::class}", container = container)
            .put(ResolveDependenciesLambda3::class, containerProviderLambda)

        val objectFactoryLambda = ObjectFactoryLambda(container)
        DiLogger.log("DI CONTAINER", "Добавлена зависимость отложенно - ${FifthDependency::class}", container = container)
            .put(FifthDependency::class, objectFactoryLambda)

        // ElkEventProcessor is paired with ResolveDependencyLambda7. This is the last of the
        // individually named keys before the ordinal-named series that follows.
        val resolveDependencyLambda7 = ResolveDependencyLambda7(container)
        DiLogger.log("DI CONTAINER", "Добавлена зависимость отложенно - ${ElkEventProcessor::class}", container = container)
            .put(ElkEventProcessor::class, resolveDependencyLambda7)

        // From here to the end, each ordinal-named LazyDependency key is paired with the factory
        // of the same ordinal. When adding or moving an entry, the key in the message and the key
        // in put must be changed together, or the log will name a different class than the one
        // registered.
        val twentySecondLazyDependencyFactory = TwentySecondLazyDependencyFactory(container)
        DiLogger.log("DI CONTAINER", "Добавлена зависимость отложенно - ${TwentySecondLazyDependency::class}", container = container)
            .put(TwentySecondLazyDependency::class, twentySecondLazyDependencyFactory)

        val twentyThirdLazyDependencyFactory = TwentyThirdLazyDependencyFactory(container)
        DiLogger.log("DI CONTAINER", "Добавлена зависимость отложенно - ${TwentyThirdLazyDependency::class}", container = container)
            .put(TwentyThirdLazyDependency::class, twentyThirdLazyDependencyFactory)

        val twentyFourthLazyDependencyFactory = TwentyFourthLazyDependencyFactory(container)
        DiLogger.log("DI CONTAINER", "Добавлена зависимость отложенно - ${TwentyFourthLazyDependency::class}", container = container)
            .put(TwentyFourthLazyDependency::class, twentyFourthLazyDependencyFactory)

        val twentyFifthLazyDependencyFactory = TwentyFifthLazyDependencyFactory(container)
        DiLogger.log("DI CONTAINER", "Добавлена зависимость отложенно - ${TwentyFifthLazyDependency::class}", container = container)
            .put(TwentyFifthLazyDependency::class, twentyFifthLazyDependencyFactory)

        val twentySixthLazyDependencyFactory = TwentySixthLazyDependencyFactory(container)
        DiLogger.log("DI CONTAINER", "Добавлена зависимость отложенно - ${TwentySixthLazyDependency::class}", container = container)
            .put(TwentySixthLazyDependency::class, twentySixthLazyDependencyFactory)

        val twentySeventhLazyDependencyFactory = TwentySeventhLazyDependencyFactory(container)
        DiLogger.log("DI CONTAINER", "Добавлена зависимость отложенно - ${TwentySeventhLazyDependency::class}", container = container)
            .put(TwentySeventhLazyDependency::class, twentySeventhLazyDependencyFactory)

        val twentyEighthLazyDependencyFactory = TwentyEighthLazyDependencyFactory(container)
        DiLogger.log("DI CONTAINER", "Добавлена зависимость отложенно - ${TwentyEighthLazyDependency::class}", container = container)
            .put(TwentyEighthLazyDependency::class, twentyEighthLazyDependencyFactory)

        val twentyNinthLazyDependencyFactory = TwentyNinthLazyDependencyFactory(container)
        DiLogger.log("DI CONTAINER", "Добавлена зависимость отложенно - ${TwentyNinthLazyDependency::class}", container = container)
            .put(TwentyNinthLazyDependency::class, twentyNinthLazyDependencyFactory)

        // Each pair keeps the same shape: the constructor receives the shared container, the log
        // names the key, and put stores the factory. The order matters only if a factory
        // constructor or put itself depends on entries made earlier, because this method never
        // reads entries back.
        val thirtiethLazyDependencyFactory = ThirtiethLazyDependencyFactory(container)
        DiLogger.log("DI CONTAINER", "Добавлена зависимость отложенно - ${ThirtiethLazyDependency::class}", container = container)
            .put(ThirtiethLazyDependency::class, thirtiethLazyDependencyFactory)

        val thirtyFirstLazyDependencyFactory = ThirtyFirstLazyDependencyFactory(container)
        DiLogger.log("DI CONTAINER", "Добавлена зависимость отложенно - ${ThirtyFirstLazyDependency::class}", container = container)
            .put(ThirtyFirstLazyDependency::class, thirtyFirstLazyDependencyFactory)

        val thirtySecondLazyDependencyFactory = ThirtySecondLazyDependencyFactory(container)
        DiLogger.log("DI CONTAINER", "Добавлена зависимость отложенно - ${ThirtySecondLazyDependency::class}", container = container)
            .put(ThirtySecondLazyDependency::class, thirtySecondLazyDependencyFactory)

        val thirtyThirdLazyDependencyFactory = ThirtyThirdLazyDependencyFactory(container)
        DiLogger.log("DI CONTAINER", "Добавлена зависимость отложенно - ${ThirtyThirdLazyDependency::class}", container = container)
            .put(ThirtyThirdLazyDependency::class, thirtyThirdLazyDependencyFactory)

        val thirtyFourthLazyDependencyFactory = ThirtyFourthLazyDependencyFactory(container)
        DiLogger.log("DI CONTAINER", "Добавлена зависимость отложенно - ${ThirtyFourthLazyDependency::class}", container = container)
            .put(ThirtyFourthLazyDependency::class, thirtyFourthLazyDependencyFactory)

        val thirtyFifthLazyDependencyFactory = ThirtyFifthLazyDependencyFactory(container)
        DiLogger.log("DI CONTAINER", "Добавлена зависимость отложенно - ${ThirtyFifthLazyDependency::class}", container = container)
            .put(ThirtyFifthLazyDependency::class, thirtyFifthLazyDependencyFactory)

        val thirtySixthLazyDependencyFactory = ThirtySixthLazyDependencyFactory(container)
        DiLogger.log("DI CONTAINER", "Добавлена зависимость отложенно - ${ThirtySixthLazyDependency::class}", container = container)
            .put(ThirtySixthLazyDependency::class, thirtySixthLazyDependencyFactory)

        val thirtySeventhLazyDependencyFactory = ThirtySeventhLazyDependencyFactory(container)
        DiLogger.log("DI CONTAINER", "Добавлена зависимость отложенно - ${ThirtySeventhLazyDependency::class}", container = container)
            .put(ThirtySeventhLazyDependency::class, thirtySeventhLazyDependencyFactory)

        val thirtyEighthLazyDependencyFactory = ThirtyEighthLazyDependencyFactory(container)
        DiLogger.log("DI CONTAINER", "Добавлена зависимость отложенно - ${ThirtyEighthLazyDependency::class}", container = container)
            .put(ThirtyEighthLazyDependency::class, thirtyEighthLazyDependencyFactory)

        val thirtyNinthLazyDependencyFactory = ThirtyNinthLazyDependencyFactory(container)
        DiLogger.log("DI CONTAINER", "Добавлена зависимость отложенно - ${ThirtyNinthLazyDependency::class}", container = container)
            .put(ThirtyNinthLazyDependency::class, thirtyNinthLazyDependencyFactory)

        val fortiethLazyDependencyFactory = FortiethLazyDependencyFactory(container)
        DiLogger.log("DI CONTAINER", "Добавлена зависимость отложенно - ${FortiethLazyDependency::class}", container = container)
            .put(FortiethLazyDependency::class, fortiethLazyDependencyFactory)

        // FortyFirstLazyDependencyFactory is referenced by name without a constructor call, so
        // unlike its neighbours it gets no container. The same value is registered on every call.
        val fortyFirstLazyDependencyFactory = FortyFirstLazyDependencyFactory
        DiLogger.log("DI CONTAINER", "Добавлена зависимость отложенно - ${FortyFirstLazyDependency::class}", container = container)
            .put(FortyFirstLazyDependency::class, fortyFirstLazyDependencyFactory)

        val fortySecondLazyDependencyFactory = FortySecondLazyDependencyFactory(container)
        DiLogger.log("DI CONTAINER", "Добавлена зависимость отложенно - ${FortySecondLazyDependency::class}", container = container)
            .put(FortySecondLazyDependency::class, fortySecondLazyDependencyFactory)

        // FortyThirdLazyDependencyFactory is also used by name without a call, so no container
        // reference reaches it through this method.
        val fortyThirdLazyDependencyFactory = FortyThirdLazyDependencyFactory
        DiLogger.log("DI CONTAINER", "Добавлена зависимость отложенно - ${FortyThirdLazyDependency::class}", container = container)
            .put(FortyThirdLazyDependency::class, fortyThirdLazyDependencyFactory)

        // FortyFourthLazyDependencyFactory follows the same name-only form as the two before it.
        // The next entry goes back to passing the container.
        val fortyFourthLazyDependencyFactory = FortyFourthLazyDependencyFactory
        DiLogger.log("DI CONTAINER", "Добавлена зависимость отложенно - ${FortyFourthLazyDependency::class}", container = container)
            .put(FortyFourthLazyDependency::class, fortyFourthLazyDependencyFactory)

        val fortyFifthLazyDependencyFactory = FortyFifthLazyDependencyFactory(container)
        DiLogger.log("DI CONTAINER", "Добавлена зависимость отложенно - ${FortyFifthLazyDependency::class}", container = container)
            .put(FortyFifthLazyDependency::class, fortyFifthLazyDependencyFactory)

        val fortySixthLazyDependencyFactory = FortySixthLazyDependencyFactory(container)
        DiLogger.log("DI CONTAINER", "Добавлена зависимость отложенно - ${FortySixthLazyDependency::class}", container = container)
            .put(FortySixthLazyDependency::class, fortySixthLazyDependencyFactory)

        val fortySeventhLazyDependencyFactory = FortySeventhLazyDependencyFactory(container)
        DiLogger.log("DI CONTAINER", "Добавлена зависимость отложенно - ${FortySeventhLazyDependency::class}", container = container)
            .put(FortySeventhLazyDependency::class, fortySeventhLazyDependencyFactory)

        val fortyEighthLazyDependencyFactory = FortyEighthLazyDependencyFactory(container)
        DiLogger.log("DI CONTAINER", "Добавлена зависимость отложенно - ${FortyEighthLazyDependency::class}", container = container)
            .put(FortyEighthLazyDependency::class, fortyEighthLazyDependencyFactory)

        val fortyNinthLazyDependencyFactory = FortyNinthLazyDependencyFactory(container)
        DiLogger.log("DI CONTAINER", "Добавлена зависимость отложенно - ${FortyNinthLazyDependency::class}", container = container)
            .put(FortyNinthLazyDependency::class, fortyNinthLazyDependencyFactory)

        val fiftiethLazyDependencyFactory = FiftiethLazyDependencyFactory(container)
        DiLogger.log("DI CONTAINER", "Добавлена зависимость отложенно - ${FiftiethLazyDependency::class}", container = container)
            .put(FiftiethLazyDependency::class, fiftiethLazyDependencyFactory)

        val fiftyFirstLazyDependencyFactory = FiftyFirstLazyDependencyFactory(container)
        DiLogger.log("DI CONTAINER", "Добавлена зависимость отложенно - ${FiftyFirstLazyDependency::class}", container = container)
            .put(FiftyFirstLazyDependency::class, fiftyFirstLazyDependencyFactory)

        val fiftySecondLazyDependencyFactory = FiftySecondLazyDependencyFactory(container)
        DiLogger.log("DI CONTAINER", "Добавлена зависимость отложенно - ${FiftySecondLazyDependency::class}", container = container)
            .put(FiftySecondLazyDependency::class, fiftySecondLazyDependencyFactory)

        val fiftyThirdLazyDependencyFactory = FiftyThirdLazyDependencyFactory(container)
        DiLogger.log("DI CONTAINER", "Добавлена зависимость отложенно - ${FiftyThirdLazyDependency::class}", container = container)
            .put(FiftyThirdLazyDependency::class, fiftyThirdLazyDependencyFactory)

        val fiftyFourthLazyDependencyFactory = FiftyFourthLazyDependencyFactory(container)
        DiLogger.log("DI CONTAINER", "Добавлена зависимость отложенно - ${FiftyFourthLazyDependency::class}", container = container)
            .put(FiftyFourthLazyDependency::class, fiftyFourthLazyDependencyFactory)

        // Each registration runs to completion before the next factory is built. An exception from
        // any constructor or log call here leaves every earlier key registered and every later key
        // missing.
        val fiftyFifthLazyDependencyFactory = FiftyFifthLazyDependencyFactory(container)
        DiLogger.log("DI CONTAINER", "Добавлена зависимость отложенно - ${FiftyFifthLazyDependency::class}", container = container)
            .put(FiftyFifthLazyDependency::class, fiftyFifthLazyDependencyFactory)

        val fiftySixthLazyDependencyFactory = FiftySixthLazyDependencyFactory(container)
        DiLogger.log("DI CONTAINER", "Добавлена зависимость отложенно - ${FiftySixthLazyDependency::class}", container = container)
            .put(FiftySixthLazyDependency::class, fiftySixthLazyDependencyFactory)

        val fiftySeventhLazyDependencyFactory = FiftySeventhLazyDependencyFactory(container)
        DiLogger.log("DI CONTAINER", "Добавлена зависимость отложенно - ${FiftySeventhLazyDependency::class}", container = container)
            .put(FiftySeventhLazyDependency::class, fiftySeventhLazyDependencyFactory)

        val fiftyEighthLazyDependencyFactory = FiftyEighthLazyDependencyFactory(container)
        DiLogger.log("DI CONTAINER", "Добавлена зависимость отложенно - ${FiftyEighthLazyDependency::class}", container = container)
            .put(FiftyEighthLazyDependency::class, fiftyEighthLazyDependencyFactory)

        val fiftyNinthLazyDependencyFactory = FiftyNinthLazyDependencyFactory(container)
        DiLogger.log("DI CONTAINER", "Добавлена зависимость отложенно - ${FiftyNinthLazyDependency::class}", container = container)
            .put(FiftyNinthLazyDependency::class, fiftyNinthLazyDependencyFactory)

        val sixtiethLazyDependencyFactory = SixtiethLazyDependencyFactory(container)
        DiLogger.log("DI CONTAINER", "Добавлена зависимость отложенно - ${SixtiethLazyDependency::class}", container = container)
            .put(SixtiethLazyDependency::class, sixtiethLazyDependencyFactory)

        val sixtyFirstLazyDependencyFactory = SixtyFirstLazyDependencyFactory(container)
        DiLogger.log("DI CONTAINER", "Добавлена зависимость отложенно - ${SixtyFirstLazyDependency::class}", container = container)
            .put(SixtyFirstLazyDependency::class, sixtyFirstLazyDependencyFactory)

        val sixtySecondLazyDependencyFactory = SixtySecondLazyDependencyFactory(container)
        DiLogger.log("DI CONTAINER", "Добавлена зависимость отложенно - ${SixtySecondLazyDependency::class}", container = container)
            .put(SixtySecondLazyDependency::class, sixtySecondLazyDependencyFactory)

        val sixtyThirdLazyDependencyFactory = SixtyThirdLazyDependencyFactory(container)
        DiLogger.log("DI CONTAINER", "Добавлена зависимость отложенно - ${SixtyThirdLazyDependency::class}", container = container)
            .put(SixtyThirdLazyDependency::class, sixtyThirdLazyDependencyFactory)

        val sixtyFourthLazyDependencyFactory = SixtyFourthLazyDependencyFactory(container)
        DiLogger.log("DI CONTAINER", "Добавлена зависимость отложенно - ${SixtyFourthLazyDependency::class}", container = container)
            .put(SixtyFourthLazyDependency::class, sixtyFourthLazyDependencyFactory)

        // The local variable that holds each factory is used only in the put call beside it, so
        // each block depends on nothing from the other blocks except the shared container.
        val sixtyFifthLazyDependencyFactory = SixtyFifthLazyDependencyFactory(container)
        DiLogger.log("DI CONTAINER", "Добавлена зависимость отложенно - ${SixtyFifthLazyDependency::class}", container = container)
            .put(SixtyFifthLazyDependency::class, sixtyFifthLazyDependencyFactory)

        val sixtySixthLazyDependencyFactory = SixtySixthLazyDependencyFactory(container)
        DiLogger.log("DI CONTAINER", "Добавлена зависимость отложенно - ${SixtySixthLazyDependency::class}", container = container)
            .put(SixtySixthLazyDependency::class, sixtySixthLazyDependencyFactory)

        val sixtySeventhLazyDependencyFactory = SixtySeventhLazyDependencyFactory(container)
        DiLogger.log("DI CONTAINER", "Добавлена зависимость отложенно - ${SixtySeventhLazyDependency::class}", container = container)
            .put(SixtySeventhLazyDependency::class, sixtySeventhLazyDependencyFactory)

        val sixtyEighthLazyDependencyFactory = SixtyEighthLazyDependencyFactory(container)
        DiLogger.log("DI CONTAINER", "Добавлена зависимость отложенно - ${SixtyEighthLazyDependency::class}", container = container)
            .put(SixtyEighthLazyDependency::class, sixtyEighthLazyDependencyFactory)

        val sixtyNinthLazyDependencyFactory = SixtyNinthLazyDependencyFactory(container)
        DiLogger.log("DI CONTAINER", "Добавлена зависимость отложенно - ${SixtyNinthLazyDependency::class}", container = container)
            .put(SixtyNinthLazyDependency::class, sixtyNinthLazyDependencyFactory)

        val seventiethLazyDependencyFactory = SeventiethLazyDependencyFactory(container)
        DiLogger.log("DI CONTAINER", "Добавлена зависимость отложенно - ${SeventiethLazyDependency::class}", container = container)
            .put(SeventiethLazyDependency::class, seventiethLazyDependencyFactory)

        val seventyFirstLazyDependencyFactory = SeventyFirstLazyDependencyFactory(container)
        DiLogger.log("DI CONTAINER", "Добавлена зависимость отложенно - ${SeventyFirstLazyDependency::class}", container = container)
            .put(SeventyFirstLazyDependency::class, seventyFirstLazyDependencyFactory)

        val seventySecondLazyDependencyFactory = SeventySecondLazyDependencyFactory(container)
        DiLogger.log("DI CONTAINER", "Добавлена зависимость отложенно - ${SeventySecondLazyDependency::class}", container = container)
            .put(SeventySecondLazyDependency::class, seventySecondLazyDependencyFactory)

        val seventyThirdLazyDependencyFactory = SeventyThirdLazyDependencyFactory(container)
        DiLogger.log("DI CONTAINER", "Добавлена зависимость отложенно - ${SeventyThirdLazyDependency::class}", container = container)
            .put(SeventyThirdLazyDependency::class, seventyThirdLazyDependencyFactory)

        val seventyFourthLazyDependencyFactory = SeventyFourthLazyDependencyFactory(container)
        DiLogger.log("DI CONTAINER", "Добавлена зависимость отложенно - ${SeventyFourthLazyDependency::class}", container = container)
            .put(SeventyFourthLazyDependency::class, seventyFourthLazyDependencyFactory)

        val seventyFifthLazyDependencyFactory = SeventyFifthLazyDependencyFactory(container)
        DiLogger.log("DI CONTAINER", "Добавлена зависимость отложенно - ${SeventyFifthLazyDependency::class}", container = container)
            .put(SeventyFifthLazyDependency::class, seventyFifthLazyDependencyFactory)

        val seventySixthLazyDependencyFactory = SeventySixthLazyDependencyFactory(container)
        DiLogger.log("DI CONTAINER", "Добавлена зависимость отложенно - ${SeventySixthLazyDependency::class}", container = container)
            .put(SeventySixthLazyDependency::class, seventySixthLazyDependencyFactory)

        // SeventySeventhLazyDependencyFactory is referenced without a constructor call, so it
        // receives no container. The surrounding entries all construct their factories with it.
        val seventySeventhLazyDependencyFactory = SeventySeventhLazyDependencyFactory
        DiLogger.log("DI CONTAINER", "Добавлена зависимость отложенно - ${SeventySeventhLazyDependency::class}", container = container)
            .put(SeventySeventhLazyDependency::class, seventySeventhLazyDependencyFactory)

        val seventyEighthLazyDependencyFactory = SeventyEighthLazyDependencyFactory(container)
        DiLogger.log("DI CONTAINER", "Добавлена зависимость отложенно - ${SeventyEighthLazyDependency::class}", container = container)
            .put(SeventyEighthLazyDependency::class, seventyEighthLazyDependencyFactory)

        val seventyNinthLazyDependencyFactory = SeventyNinthLazyDependencyFactory(container)
        DiLogger.log("DI CONTAINER", "Добавлена зависимость отложенно - ${SeventyNinthLazyDependency::class}", container = container)
            .put(SeventyNinthLazyDependency::class, seventyNinthLazyDependencyFactory)

        val eightiethLazyDependencyFactory = EightiethLazyDependencyFactory(container)
        DiLogger.log("DI CONTAINER", "Добавлена зависимость отложенно - ${EightiethLazyDependency::class}", container = container)
            .put(EightiethLazyDependency::class, eightiethLazyDependencyFactory)

        val eightyFirstLazyDependencyFactory = EightyFirstLazyDependencyFactory(container)
        DiLogger.log("DI CONTAINER", "Добавлена зависимость отложенно - ${EightyFirstLazyDependency::class}", container = container)
            .put(EightyFirstLazyDependency::class, eightyFirstLazyDependencyFactory)

        val eightySecondLazyDependencyFactory = EightySecondLazyDependencyFactory(container)
        DiLogger.log("DI CONTAINER", "Добавлена зависимость отложенно - ${EightySecondLazyDependency::class}", container = container)
            .put(EightySecondLazyDependency::class, eightySecondLazyDependencyFactory)

        val eightyThirdLazyDependencyFactory = EightyThirdLazyDependencyFactory(container)
        DiLogger.log("DI CONTAINER", "Добавлена зависимость отложенно - ${EightyThirdLazyDependency::class}", container = container)
            .put(EightyThirdLazyDependency::class, eightyThirdLazyDependencyFactory)

        val eightyFourthLazyDependencyFactory = EightyFourthLazyDependencyFactory(container)
        DiLogger.log("DI CONTAINER", "Добавлена зависимость отложенно - ${EightyFourthLazyDependency::class}", container = container)
            .put(EightyFourthLazyDependency::class, eightyFourthLazyDependencyFactory)

        val eightyFifthLazyDependencyFactory = EightyFifthLazyDependencyFactory(container)
        DiLogger.log("DI CONTAINER", "Добавлена зависимость отложенно - ${EightyFifthLazyDependency::class}", container = container)
            .put(EightyFifthLazyDependency::class, eightyFifthLazyDependencyFactory)

        val eightySixthLazyDependencyFactory = EightySixthLazyDependencyFactory(container)
        DiLogger.log("DI CONTAINER", "Добавлена зависимость отложенно - ${EightySixthLazyDependency::class}", container = container)
            .put(EightySixthLazyDependency::class, eightySixthLazyDependencyFactory)

        val eightySeventhLazyDependencyFactory = EightySeventhLazyDependencyFactory(container)
        DiLogger.log("DI CONTAINER", "Добавлена зависимость отложенно - ${EightySeventhLazyDependency::class}", container = container)
            .put(EightySeventhLazyDependency::class, eightySeventhLazyDependencyFactory)

        val eightyEighthLazyDependencyFactory = EightyEighthLazyDependencyFactory(container)
        DiLogger.log("DI CONTAINER", "Добавлена зависимость отложенно - ${EightyEighthLazyDependency::class}", container = container)
            .put(EightyEighthLazyDependency::class, eightyEighthLazyDependencyFactory)

        val eightyNinthLazyDependencyFactory = EightyNinthLazyDependencyFactory(container)
        DiLogger.log("DI CONTAINER", "Добавлена зависимость отложенно - ${EightyNinthLazyDependency::class}", container = container)
            .put(EightyNinthLazyDependency::class, eightyNinthLazyDependencyFactory)

        // Keys and factories continue in matching ordinal pairs. A mismatch between the ordinal in
        // the key and the one in the factory would still compile if put's parameter types allow
        // it, so the pairing has to be checked by eye.
        val ninetiethLazyDependencyFactory = NinetiethLazyDependencyFactory(container)
        DiLogger.log("DI CONTAINER", "Добавлена зависимость отложенно - ${NinetiethLazyDependency::class}", container = container)
            .put(NinetiethLazyDependency::class, ninetiethLazyDependencyFactory)

        val ninetyFirstLazyDependencyFactory = NinetyFirstLazyDependencyFactory(container)
        DiLogger.log("DI CONTAINER", "Добавлена зависимость отложенно - ${NinetyFirstLazyDependency::class}", container = container)
            .put(NinetyFirstLazyDependency::class, ninetyFirstLazyDependencyFactory)

        val ninetySecondLazyDependencyFactory = NinetySecondLazyDependencyFactory(container)
        DiLogger.log("DI CONTAINER", "Добавлена зависимость отложенно - ${NinetySecondLazyDependency::class}", container = container)
            .put(NinetySecondLazyDependency::class, ninetySecondLazyDependencyFactory)

        val ninetyThirdLazyDependencyFactory = NinetyThirdLazyDependencyFactory(container)
        DiLogger.log("DI CONTAINER", "Добавлена зависимость отложенно - ${NinetyThirdLazyDependency::class}", container = container)
            .put(NinetyThirdLazyDependency::class, ninetyThirdLazyDependencyFactory)

        val ninetyFourthLazyDependencyFactory = NinetyFourthLazyDependencyFactory(container)
        DiLogger.log("DI CONTAINER", "Добавлена зависимость отложенно - ${NinetyFourthLazyDependency::class}", container = container)
            .put(NinetyFourthLazyDependency::class, ninetyFourthLazyDependencyFactory)

        val ninetyFifthLazyDependencyFactory = NinetyFifthLazyDependencyFactory(container)
        DiLogger.log("DI CONTAINER", "Добавлена зависимость отложенно - ${NinetyFifthLazyDependency::class}", container = container)
            .put(NinetyFifthLazyDependency::class, ninetyFifthLazyDependencyFactory)

        val ninetySixthLazyDependencyFactory = NinetySixthLazyDependencyFactory(container)
        DiLogger.log("DI CONTAINER", "Добавлена зависимость отложенно - ${NinetySixthLazyDependency::class}", container = container)
            .put(NinetySixthLazyDependency::class, ninetySixthLazyDependencyFactory)

        val ninetySeventhLazyDependencyFactory = NinetySeventhLazyDependencyFactory(container)
        DiLogger.log("DI CONTAINER", "Добавлена зависимость отложенно - ${NinetySeventhLazyDependency::class}", container = container)
            .put(NinetySeventhLazyDependency::class, ninetySeventhLazyDependencyFactory)

        val ninetyEighthLazyDependencyFactory = NinetyEighthLazyDependencyFactory(container)
        DiLogger.log("DI CONTAINER", "Добавлена зависимость отложенно - ${NinetyEighthLazyDependency::class}", container = container)
            .put(NinetyEighthLazyDependency::class, ninetyEighthLazyDependencyFactory)

        val ninetyNinthLazyDependencyFactory = NinetyNinthLazyDependencyFactory(container)
        DiLogger.log("DI CONTAINER", "Добавлена зависимость отложенно - ${NinetyNinthLazyDependency::class}", container = container)
            .put(NinetyNinthLazyDependency::class, ninetyNinthLazyDependencyFactory)

        // HundredthLazyDependency begins the final run of ordinal entries, each built and
        // registered in the same three steps as the rest.
        val hundredthLazyDependencyFactory = HundredthLazyDependencyFactory(container)
        DiLogger.log("DI CONTAINER", "Добавлена зависимость отложенно - ${HundredthLazyDependency::class}", container = container)
            .put(HundredthLazyDependency::class, hundredthLazyDependencyFactory)

        val hundredFirstLazyDependencyFactory = HundredFirstLazyDependencyFactory(container)
        DiLogger.log("DI CONTAINER", "Добавлена зависимость отложенно - ${HundredFirstLazyDependency::class}", container = container)
            .put(HundredFirstLazyDependency::class, hundredFirstLazyDependencyFactory)

        val hundredSecondLazyDependencyFactory = HundredSecondLazyDependencyFactory(container)
        DiLogger.log("DI CONTAINER", "Добавлена зависимость отложенно - ${HundredSecondLazyDependency::class}", container = container)
            .put(HundredSecondLazyDependency::class, hundredSecondLazyDependencyFactory)

        val hundredThirdLazyDependencyFactory = HundredThirdLazyDependencyFactory(container)
        DiLogger.log("DI CONTAINER", "Добавлена зависимость отложенно - ${HundredThirdLazyDependency::class}", container = container)
            .put(HundredThirdLazyDependency::class, hundredThirdLazyDependencyFactory)

        val hundredFourthLazyDependencyFactory = HundredFourthLazyDependencyFactory(container)
        DiLogger.log("DI CONTAINER", "Добавлена зависимость отложенно - ${HundredFourthLazyDependency::class}", container = container)
            .put(HundredFourthLazyDependency::class, hundredFourthLazyDependencyFactory)

        val hundredFifthLazyDependencyFactory = HundredFifthLazyDependencyFactory(container)
        DiLogger.log("DI CONTAINER", "Добавлена зависимость отложенно - ${HundredFifthLazyDependency::class}", container = container)
            .put(HundredFifthLazyDependency::class, hundredFifthLazyDependencyFactory)

        val hundredSixthLazyDependencyFactory = HundredSixthLazyDependencyFactory(container)
        DiLogger.log("DI CONTAINER", "Добавлена зависимость отложенно - ${HundredSixthLazyDependency::class}", container = container)
            .put(HundredSixthLazyDependency::class, hundredSixthLazyDependencyFactory)

        // HundredSeventhLazyDependencyFactory is used by name without a constructor call, so no
        // container is passed to it, the same as the other name-only factories.
        val hundredSeventhLazyDependencyFactory = HundredSeventhLazyDependencyFactory
        DiLogger.log("DI CONTAINER", "Добавлена зависимость отложенно - ${HundredSeventhLazyDependency::class}", container = container)
            .put(HundredSeventhLazyDependency::class, hundredSeventhLazyDependencyFactory)

        // This is the last registration. After it the method returns Unit, so nothing is given
        // back to the caller. None of these keys is resolved inside the method, and each entry
        // exists in the container only once execution has passed its own put call.
        val hundredEighthLazyDependencyFactory = HundredEighthLazyDependencyFactory(container)
        DiLogger.log("DI CONTAINER", "Добавлена зависимость отложенно - ${HundredEighthLazyDependency::class}", container = container)
            .put(HundredEighthLazyDependency::class, hundredEighthLazyDependencyFactory)
    }
}
