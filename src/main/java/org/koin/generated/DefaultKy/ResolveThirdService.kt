/*
 * Resolves AuthRamStorage from the container that diContainer() returns at call time. A cached
 * instance is preferred. If there is none, the factory keyed by the class creates one and caches
 * it. When the container's own registry lookup throws for any reason, the lookup is repeated on a
 * registry from ScopeFactory.create, and only an error there reaches the caller.
 */
package org.koin.generated.DefaultKy

object ResolveThirdService : () -> AuthRamStorage {
    override fun invoke(): AuthRamStorage {
        val container = diContainer()
        DiLogger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - ${AuthRamStorage::class}")
        return runCatching {
            val registry = container.registry
            // When no factory is registered, the elvis chain throws before anything is added to
            // instances.
            val instance = registry.instances.firstOrNull { it is AuthRamStorage }
                ?: (registry.factories[AuthRamStorage::class]?.invoke()
                    ?: throw DependencyNotFoundException(DependencyRegistry.notFoundMessage(AuthRamStorage::class.simpleName)))
                    .also { registry.instances.add(it) }
            // Safe cast: a factory returning another type becomes a not-found error rather than a
            // ClassCastException.
            instance as? AuthRamStorage
                ?: throw DependencyNotFoundException(DependencyRegistry.notFoundMessage(AuthRamStorage::class.simpleName))
        }.getOrElse {
            // Lookup in the container's own registry failed: resolve through a registry created for this container
            val registry = ScopeFactory.create(container, container)
            // Same lookup against the fallback registry, with not-found messages built from the
            // Java class.
            val instance = registry.instances.firstOrNull { it is AuthRamStorage }
                ?: (registry.factories[AuthRamStorage::class]?.invoke()
                    ?: throw DependencyNotFoundException(ErrorMessages.dependencyNotFound(AuthRamStorage::class.java)))
                    .also { registry.instances.add(it) }
            instance as? AuthRamStorage
                ?: throw DependencyNotFoundException(ErrorMessages.dependencyNotFound(AuthRamStorage::class.java))
        }
    }
}
