/*
 * Builds a ServiceOne from one SidAuthSuccessChecker. The lookup first tries the holder's
 * container and, on any Throwable, falls back to a container made by ContainerScopeFactory.create
 * from the same holder.
 */
package org.koin.generated.DefaultKy

import kotlin.reflect.KClass
import kotlin.reflect.cast
import kotlin.reflect.safeCast

/**
 * Фабрика ServiceOne. Зависимость берётся из контейнера [ContainerHolder]; если это не удалось,
 * она ищется в контейнере, созданном через [ContainerScopeFactory].
 */
class ServiceOneProvider(private val scope: ContainerHolder) : () -> ServiceOne {
    override fun invoke(): ServiceOne {

        val container = scope
        DiLogger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - " + SidAuthSuccessChecker::class)
        // If the fallback lookup also fails, its exception leaves invoke and no ServiceOne is
        // created.
        val sidAuthSuccessChecker = try {
            resolve(ContainerHolder.getContainer(container), SidAuthSuccessChecker::class, this::registrationHint)
        } catch (e: Throwable) {
            resolve(ContainerScopeFactory.create(container, container), SidAuthSuccessChecker::class, this::missingDependencyHint)
        }
        return ServiceOne(
            sidAuthSuccessChecker
        )
    }

    private fun registrationHint(clazz: KClass<*>): String =
        DependencyContainer.registrationHint(clazz.qualifiedName.orEmpty())

    private fun missingDependencyHint(clazz: KClass<*>): String =
        MissingDependencyMessages.forClass(clazz.java)

    private fun <T : Any> resolve(
        container: DependencyContainer,
        clazz: KClass<T>,
        notFoundMessage: (KClass<T>) -> String
    ): T {
        val instances = DependencyContainer.getInstances(container)
        // The first stored object that is an instance of the class, subtypes included, is returned
        // as is.
        instances.firstOrNull { dep ->
            clazz.isInstance(dep)
        }?.let {
            return clazz.cast(it)
        }

        val factories = DependencyContainer.getFactories(container)
        // The factory must be registered under this exact class. A missing factory or a null
        // result throws with the stage's message.
        val factory = factories[clazz] as (() -> Any?)?
        val created = factory?.invoke() ?: throw DependencyNotFoundException(notFoundMessage(clazz))
        // The new object is added before the type check, so the same list is searched first on the
        // next request.
        instances.add(created)
        // Фабрика могла вернуть объект другого типа
        return clazz.safeCast(created) ?: throw DependencyNotFoundException(notFoundMessage(clazz))
    }
}
