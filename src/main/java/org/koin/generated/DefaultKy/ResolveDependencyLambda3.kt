/*
 * Resolves GeneralRamStorage from the DI container, logging each request, then returns a cached
 * instance from the container's scope or builds one with the registered factory and caches it. Any
 * failure in that attempt, including an exception from the factory, leads to one retry against a
 * scope from ScopeFactoryLambda3.createScope, whose failures reach the caller.
 */
package org.koin.generated.DefaultKy

import kotlin.jvm.internal.Lambda

object ResolveDependencyLambda3 : Lambda<GeneralRamStorage>(0), Function0<GeneralRamStorage> {
    override fun invoke(): GeneralRamStorage {
        val container = ScopeFactoryLambda128.container()
        DebugLogger.log(
            "DI CONTAINER",
            "Запрошена зависимость с добавлением в контейнер - ${GeneralRamStorage::class}"
        )
        val result = runCatching {
            val scope = container.scope
            // Reuse a cached instance or create one from the registered factory
            var instance = scope.instances.firstOrNull { it is GeneralRamStorage }
            if (instance == null) {
                instance = scope.factories[GeneralRamStorage::class]?.invoke()
                    ?: throw DependencyNotFoundException(
                        DependencyScope.notFoundMessage(GeneralRamStorage::class.qualifiedName)
                    )
                // Caching makes later calls in this scope return the same object instead of
                // calling the factory again.
                scope.instances.add(instance)
            }
            instance as? GeneralRamStorage
                ?: throw DependencyNotFoundException(
                    DependencyScope.notFoundMessage(GeneralRamStorage::class.qualifiedName)
                )
        }
        // runCatching catches every exception, not only DependencyNotFoundException, so any
        // failure above takes this path.
        if (result.exceptionOrNull() != null) {
            // Fall back to a scope created from the container
            val scope = ScopeFactoryLambda3.createScope(container, container)
            var instance = scope.instances.firstOrNull { it is GeneralRamStorage }
            if (instance == null) {
                instance = scope.factories[GeneralRamStorage::class]?.invoke()
                    ?: throw DependencyNotFoundException(DependencyMessages.notFound(GeneralRamStorage::class.java))
                scope.instances.add(instance)
            }
            // The cast fails only if the factory returned an object of another type.
            return instance as? GeneralRamStorage
                ?: throw DependencyNotFoundException(DependencyMessages.notFound(GeneralRamStorage::class.java))
        }
        return result.getOrThrow()
    }
}
