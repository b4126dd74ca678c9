/*
 * Resolves AuthRamStorage through the DI container: each request is logged, then the container's
 * scope is searched for a cached instance, else the registered factory builds one that is cached
 * there. If any step throws, the same lookup runs once more on a scope built by
 * ScopeFactoryLambda3.createScope, and a failure there is thrown to the caller.
 */
package org.koin.generated.DefaultKy

import kotlin.jvm.internal.Lambda

object ResolveSecondaryDependencyLambda : Lambda<AuthRamStorage>(0), Function0<AuthRamStorage> {
    override fun invoke(): AuthRamStorage {
        val container = ScopeFactoryLambda128.container()
        DebugLogger.log(
            "DI CONTAINER",
            "Запрошена зависимость с добавлением в контейнер - ${AuthRamStorage::class}"
        )
        val result = runCatching {
            val scope = container.scope
            // Reuse a cached instance or create one from the registered factory
            var instance = scope.instances.firstOrNull { it is AuthRamStorage }
            if (instance == null) {
                instance = scope.factories[AuthRamStorage::class]?.invoke()
                    ?: throw DependencyNotFoundException(
                        DependencyScope.notFoundMessage(AuthRamStorage::class.qualifiedName)
                    )
                // Stored so the factory runs at most once per scope while the instance stays
                // cached.
                scope.instances.add(instance)
            }
            instance as? AuthRamStorage
                ?: throw DependencyNotFoundException(
                    DependencyScope.notFoundMessage(AuthRamStorage::class.qualifiedName)
                )
        }
        // Any exception from the first attempt, including one thrown by the factory, switches to
        // the fallback scope.
        if (result.exceptionOrNull() != null) {
            // Fall back to a scope created from the container
            val scope = ScopeFactoryLambda3.createScope(container, container)
            var instance = scope.instances.firstOrNull { it is AuthRamStorage }
            if (instance == null) {
                instance = scope.factories[AuthRamStorage::class]?.invoke()
                    ?: throw DependencyNotFoundException(DependencyMessages.notFound(AuthRamStorage::class.java))
                scope.instances.add(instance)
            }
            // Same lookup as above, but errors here are not caught.
            return instance as? AuthRamStorage
                ?: throw DependencyNotFoundException(DependencyMessages.notFound(AuthRamStorage::class.java))
        }
        return result.getOrThrow()
    }
}
