/*
 * Resolves an AuthAnalytics instance, first from the Koin instance's container and otherwise from
 * a scope built by ScopeFactory. Each step reuses a cached instance, or creates one with the
 * registered factory and caches it.
 */
package org.koin.generated.DefaultKy

internal object ResolveDiDependency : () -> AuthAnalytics {

    override fun invoke(): AuthAnalytics {
        val koinInstance = KoinProvider.provide()
        DiLogger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - ${AuthAnalytics::class}")
        // Any throwable in the container lookup, including its own not-found exception, sends
        // control to the scope path below.
        return runCatching {
            val container = koinInstance.container
            // Reuse a cached instance, or create one with the registered factory and cache it
            val found = container.instances.firstOrNull { it is AuthAnalytics }
                ?: (container.factories[AuthAnalytics::class]?.invoke()
                    ?: throw DependencyNotFoundException(DiContainer.notFoundMessage(AuthAnalytics::class.A())))
                    .also { container.instances.add(it) }
            // A factory result of another type is already cached at this point, and the failed
            // cast also sends control to the scope path.
            found as? AuthAnalytics
                ?: throw DependencyNotFoundException(DiContainer.notFoundMessage(AuthAnalytics::class.A()))
        }.getOrElse {
            // Failures in this path are not caught and propagate to the caller.
            val scope = ScopeFactory.create(
                koinInstance,
                koinInstance
            )
            val found = scope.instances.firstOrNull { it is AuthAnalytics }
                ?: (scope.factories[AuthAnalytics::class]?.invoke()
                    ?: throw DependencyNotFoundException(DependencyMessages.forClass(AuthAnalytics::class.java)))
                    .also { scope.instances.add(it) }
            found as? AuthAnalytics
                ?: throw DependencyNotFoundException(DependencyMessages.forClass(AuthAnalytics::class.java))
        }
    }
}
