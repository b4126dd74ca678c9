/*
 * Builds a ServiceBundle from three dependencies, logging each request first. A lookup returns an
 * existing instance of the type or runs the registered factory and keeps the result for reuse. If
 * the scope's own container fails, a container created from the scope is tried.
 */
package org.koin.generated.DefaultKy

import kotlin.reflect.KClass

internal class DependencyResolverLambda4(
    private val scope: DependencyContainer2,
) : () -> ServiceBundle {

    override fun invoke(): ServiceBundle {
        DiLogger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - ${EventTracker2::class}")
        val eventsObject = resolve(EventTracker2::class)
        DiLogger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - ${GeneralRamStorage::class}")
        val storeStorage = resolve(GeneralRamStorage::class)
        DiLogger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - ${AuthRamStorage::class}")
        val authStorage = resolve(AuthRamStorage::class)
        return ServiceBundle(
            eventsObject,
            storeStorage,
            authStorage,
        )
    }

    // Looks in the scope's own container first; on any failure falls back to a freshly created one.
    private fun <T : Any> resolve(type: KClass<T>): T =
        runCatching {
            val container = scope.container
            find(container, type) { DependencyContainer.registrationHint(type.qualifiedName) }
        }.getOrElse {
            // If this lookup also fails, its exception escapes, so the caller sees this message
            // rather than the registration hint.
            find(ScopeFactory.create(scope, scope), type) { MissingDependencyMessage.of(type.java) }
        }

    private fun <T : Any> find(container: DependencyContainer, type: KClass<T>, message: () -> String): T {
        // The earliest added matching instance wins. A factory result is stored only when
        // non-null; a missing factory or a null result throws.
        val instance = container.instances.firstOrNull { type.isInstance(it) }
            ?: (container.factories[type]?.invoke()
                ?: throw DependencyNotFoundException(message()))
                .also(container.instances::add)
        // Catches a factory registered under this type that returns an object of another type.
        if (!type.isInstance(instance)) {
            throw DependencyNotFoundException(message())
        }
        return type.java.cast(instance)
    }
}
