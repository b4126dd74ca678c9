/*
 * Builds a LoginWithNativeWebViewUseCase by resolving its Dependency from a container registry. It
 * reuses a cached instance, or creates one through the registered factory and caches it. If
 * anything in the first lookup throws, the whole lookup is repeated against a registry that
 * ScopeFactory makes from the container. A failure in that second lookup propagates to the caller.
 */
package org.koin.generated.DefaultKy

internal class DependencyResolver(private val container: DependencyContainer) : () -> LoginWithNativeWebViewUseCase {
    override fun invoke(): LoginWithNativeWebViewUseCase {
        DiLogger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - ${Dependency::class}")
        val dependency = runCatching {
            val registry = container.container
            // An existing instance wins; otherwise the factory result is added to instances so
            // later calls reuse it.
            val instance = registry.instances.firstOrNull { it is Dependency }
                ?: (registry.factories[Dependency::class]?.invoke()
                    ?: throw DependencyNotFoundException(
                        DependencyRegistry.definitionMissing(Dependency::class.simpleName),
                    )).also { registry.instances.add(it) }
            instance as? Dependency
                ?: throw DependencyNotFoundException(DependencyRegistry.definitionMissing(Dependency::class.simpleName))
        }.getOrElse {
            // Lookup in the container's own registry failed: resolve from a newly created one
            val registry = ScopeFactory.create(container, container)
            val instance = registry.instances.firstOrNull { it is Dependency }
                ?: (registry.factories[Dependency::class]?.invoke()
                    ?: throw DependencyNotFoundException(
                        DependencyErrors.notFound(Dependency::class.java),
                    )).also { registry.instances.add(it) }
            instance as? Dependency
                ?: throw DependencyNotFoundException(DependencyErrors.notFound(Dependency::class.java))
        }
        return LoginWithNativeWebViewUseCase(dependency)
    }
}
