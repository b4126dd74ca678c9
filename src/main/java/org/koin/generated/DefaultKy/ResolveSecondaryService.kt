/*
 * Resolves AuthSessionManager on each invocation. The container comes from diContainer() at call
 * time, so a container replaced between calls is picked up. The lookup order is: cached instance
 * in the container's registry, then the class-keyed factory with caching, then the same two steps
 * on a registry created by ScopeFactory.create if anything in the first attempt threw.
 */
package org.koin.generated.DefaultKy

object ResolveSecondaryService : () -> AuthSessionManager {
    override fun invoke(): AuthSessionManager {
        // Fetched inside invoke rather than stored, so this singleton object holds no container
        // reference.
        val container = diContainer()
        DiLogger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - ${AuthSessionManager::class}")
        return runCatching {
            val registry = container.registry
            // Once the factory's result is added to instances, later calls return that same
            // instance without running the factory again.
            val instance = registry.instances.firstOrNull { it is AuthSessionManager }
                ?: (registry.factories[AuthSessionManager::class]?.invoke()
                    ?: throw DependencyNotFoundException(DependencyRegistry.notFoundMessage(AuthSessionManager::class.simpleName)))
                    .also { registry.instances.add(it) }
            instance as? AuthSessionManager
                ?: throw DependencyNotFoundException(DependencyRegistry.notFoundMessage(AuthSessionManager::class.simpleName))
        }.getOrElse {
            // Lookup in the container's own registry failed: resolve through a registry created for this container
            val registry = ScopeFactory.create(container, container)
            // The fallback registry is created anew on each failed attempt; an instance it caches
            // is only found again if ScopeFactory.create returns a registry sharing those
            // instances.
            val instance = registry.instances.firstOrNull { it is AuthSessionManager }
                ?: (registry.factories[AuthSessionManager::class]?.invoke()
                    ?: throw DependencyNotFoundException(ErrorMessages.dependencyNotFound(AuthSessionManager::class.java)))
                    .also { registry.instances.add(it) }
            // If both registries fail, the DependencyNotFoundException from this block propagates
            // to the caller.
            instance as? AuthSessionManager
                ?: throw DependencyNotFoundException(ErrorMessages.dependencyNotFound(AuthSessionManager::class.java))
        }
    }
}
