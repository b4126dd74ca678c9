/*
 * Builds a ServiceBundle by resolving five dependencies one after another, in the order its
 * constructor takes them. Each lookup first tries the container returned by
 * ContainerHolder.getContainer. If that throws anything, the lookup is repeated in a container
 * made by ContainerScopeFactory.create from the same holder. resolve returns a stored instance of
 * the requested type if there is one. Otherwise it runs the factory registered under that exact
 * class, appends the result to the container's instance list and returns it.
 */
package org.koin.generated.DefaultKy

import kotlin.reflect.KClass
import kotlin.reflect.cast
import kotlin.reflect.safeCast

/**
 * Фабрика ServiceBundle. Каждая зависимость берётся из контейнера [ContainerHolder]; если это не удалось,
 * она ищется в контейнере, созданном через [ContainerScopeFactory].
 */
class ServiceBundleProvider(private val scope: ContainerHolder) : () -> ServiceBundle {
    override fun invoke(): ServiceBundle {

        val container = scope
        DiLogger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - " + ServiceTwo::class)
        // Catching Throwable means any failure in the first attempt sends the lookup to the
        // fallback: a missing entry, a factory that throws, or getContainer itself failing. A
        // failure in the fallback propagates, and no bundle is built.
        val serviceTwo = try {
            resolve(ContainerHolder.getContainer(container), ServiceTwo::class, this::registrationHint)
        } catch (e: Throwable) {
            resolve(ContainerScopeFactory.create(container, container), ServiceTwo::class, this::missingDependencyHint)
        }
        DiLogger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - " + GeneralRamStorage::class)
        val generalRamStorage = try {
            resolve(ContainerHolder.getContainer(container), GeneralRamStorage::class, this::registrationHint)
        } catch (e: Throwable) {
            resolve(ContainerScopeFactory.create(container, container), GeneralRamStorage::class, this::missingDependencyHint)
        }
        DiLogger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - " + ServiceFour::class)
        val serviceFour = try {
            resolve(ContainerHolder.getContainer(container), ServiceFour::class, this::registrationHint)
        } catch (e: Throwable) {
            resolve(ContainerScopeFactory.create(container, container), ServiceFour::class, this::missingDependencyHint)
        }
        DiLogger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - " + ServiceEpsilon::class)
        val serviceEpsilon = try {
            resolve(ContainerHolder.getContainer(container), ServiceEpsilon::class, this::registrationHint)
        } catch (e: Throwable) {
            resolve(ContainerScopeFactory.create(container, container), ServiceEpsilon::class, this::missingDependencyHint)
        }
        DiLogger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - " + AuthAnalytics::class)
        val authAnalytics = try {
            resolve(ContainerHolder.getContainer(container), AuthAnalytics::class, this::registrationHint)
        } catch (e: Throwable) {
            resolve(ContainerScopeFactory.create(container, container), AuthAnalytics::class, this::missingDependencyHint)
        }
        // An exception from an earlier lookup stops the method before the later dependencies are
        // requested.
        return ServiceBundle(
            serviceTwo,
            generalRamStorage,
            serviceFour,
            serviceEpsilon,
            authAnalytics
        )
    }

    /**
     * This is the message for the first stage. A class without a qualified name, such as an
     * anonymous one, passes an empty string here.
     */
    private fun registrationHint(clazz: KClass<*>): String =
        DependencyContainer.registrationHint(clazz.qualifiedName.orEmpty())

    /**
     * This is the message for the fallback stage, built from the Java class.
     */
    private fun missingDependencyHint(clazz: KClass<*>): String =
        MissingDependencyMessages.forClass(clazz.java)

    private fun <T : Any> resolve(
        container: DependencyContainer,
        clazz: KClass<T>,
        notFoundMessage: (KClass<T>) -> String
    ): T {
        // Matching uses isInstance, so a stored subtype also satisfies the request, and the first
        // match in list order wins. For example, with [A, B] where both implement the type, A is
        // returned.
        val instances = DependencyContainer.getInstances(container)
        instances.firstOrNull { dep ->
            clazz.isInstance(dep)
        }?.let {
            return clazz.cast(it)
        }

        val factories = DependencyContainer.getFactories(container)
        // Factories are looked up by the exact requested class, unlike the instance search above.
        // A missing factory or a null result raises DependencyNotFoundException with this stage's
        // hint.
        val factory = factories[clazz] as (() -> Any?)?
        val created = factory?.invoke() ?: throw DependencyNotFoundException(notFoundMessage(clazz))
        // Storing the object lets a later request for a matching type in this container be served
        // by the first step, without calling the factory again.
        instances.add(created)
        // Фабрика могла вернуть объект другого типа
        return clazz.safeCast(created) ?: throw DependencyNotFoundException(notFoundMessage(clazz))
    }
}
