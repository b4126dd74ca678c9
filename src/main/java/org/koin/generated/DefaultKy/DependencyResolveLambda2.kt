/*
 * Builds a PdfDependencies from a DependencyContainer2 when invoked as a zero-argument function,
 * resolving its three constructor arguments in order. Each argument goes through resolve, which
 * searches the container's own scope first and, if that search throws, searches again in a scope
 * made by ScopeFactory. find returns the first cached instance of the requested class, or else
 * runs the factory registered for that class and caches its result.
 */
package org.koin.generated.DefaultKy

import kotlin.reflect.KClass

class DependencyResolveLambda2(
    private val container: DependencyContainer2,
) : Function0<PdfDependencies> {

    override fun invoke(): PdfDependencies {
        DiLogger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - ${PdfRepository::class}")
        val dependencyPdfRepository = resolve(container, PdfRepository::class)
        DiLogger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - ${LoadingState2::class}")
        val dependencyLoadingState = resolve(container, LoadingState2::class)
        DiLogger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - ${CoroutineScopes::class}")
        val dependencyCoroutineScopes = resolve(container, CoroutineScopes::class)
        return PdfDependencies(dependencyPdfRepository, dependencyLoadingState, dependencyCoroutineScopes)
    }

    private fun <T : Any> resolve(
        container: DependencyContainer2,
        type: KClass<T>,
    ): T {
        return try {
            find(
                scope = container.getContainer(),
                type = type,
                hint = { DependencyContainer.registrationHint(type.qualifiedName.orEmpty()) }
            )
        } catch (_: Throwable) {
            // Any Throwable from the first search leads here, including its own
            // DependencyNotFoundException, so a class missing from both scopes reports this hint.
            val tempScope = ScopeFactory.createScope(container, container)
            find(
                scope = tempScope,
                type = type,
                hint = { type.java.nameOf() }
            )
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T : Any> find(
        scope: DependencyContainer,
        type: KClass<T>,
        hint: () -> String,
    ): T {
        // isInstance also accepts subclasses, so an earlier cached subtype wins over the
        // registered factory.
        scope.getInstances().firstOrNull(type::isInstance)?.let { return it as T }

        // A missing factory or a factory returning null both mean the dependency is not registered
        val created = scope.getFactories()[type]?.invoke() ?: throw DependencyNotFoundException(hint())
        // The new object is cached before the type check, so it stays in the instances even when
        // the check below throws.
        scope.getInstances().add(created)
        if (!type.isInstance(created)) throw DependencyNotFoundException(hint())
        return created as T
    }
}
