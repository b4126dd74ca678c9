/*
 * Builds an AuthController2 on demand from a DependencyContainer2 by resolving seven constructor
 * arguments one after another. Each argument goes through the same steps. First a log entry is
 * written. Then container.scope is searched: a cached instance is reused, or else the registered
 * factory is called and its result is cached. If anything in that lookup throws, the same lookup
 * is repeated in the scope returned by ScopeFactory.resolveScope. Because created instances are
 * added to the scope's instances list, later calls to invoke reuse them instead of calling
 * factories again. If neither scope yields a value of the right type, invoke throws
 * DependencyNotFoundException and no controller is built.
 */
package org.koin.generated.DefaultKy

/**
 * Holds only the container, which is read again on every invoke, so later calls see instances
 * added to its scope by earlier ones.
 */
class DependencyBundleFactory(
    private val container: DependencyContainer2
) : () -> AuthController2 {

    /**
     * Each call resolves all seven arguments afresh, but a factory runs only when its scope holds
     * no matching instance. For example, with an empty instances list and an AuthSession factory
     * registered, the first call runs that factory and stores the result. A second call finds that
     * result with firstOrNull and skips the factory.
     */
    override fun invoke(): AuthController2 {

        DiLogger.log(
            "DI CONTAINER",
            "Запрошена зависимость с добавлением в контейнер - ${AppTokenDependencies::class}",
            null,
            12
        )
        // Look the dependency up in the container's own scope first, then in the scope from ScopeFactory
        val getAppTokenDependenciesFromContainer = runCatching {
            // container.scope is read once per argument, so each lookup sees instances cached by
            // the lookups before it.
            val scope = container.scope
            // The is check also matches subtypes, so the earliest matching entry in instances
            // wins. The factory map, by contrast, is keyed by the exact class, so a factory
            // registered under a subtype is not used here.
            val instance = scope.instances.firstOrNull { it is AppTokenDependencies }
                ?: (scope.factories[AppTokenDependencies::class]?.invoke()
                    ?: throw DependencyNotFoundException(
                        DependencyScope.notFoundMessage(AppTokenDependencies::class.A())
                    )).also { scope.instances.add(it) }
            // Only a factory result can fail this check, because cached entries already passed the
            // is test. The exception it throws sends control to getOrElse like any other failure.
            instance as? AppTokenDependencies
                ?: throw DependencyNotFoundException(
                    DependencyScope.notFoundMessage(AppTokenDependencies::class.A())
                )
        }.getOrElse {
            // runCatching catches every Throwable from the block, including one thrown by a
            // factory. This lambda never reads it, so the fallback runs without the cause. A
            // failure inside this fallback is not caught and leaves invoke.
            val globalContainer = ScopeFactory.resolveScope(container, container)
            val instance = globalContainer.instances.firstOrNull { it is AppTokenDependencies }
                ?: (globalContainer.factories[AppTokenDependencies::class]?.invoke()
                    ?: throw DependencyNotFoundException(AppTokenDependencies::class.java.nameOf()))
                    .also { globalContainer.instances.add(it) }
            // Only this exception, built from nameOf, can reach the caller. The notFoundMessage
            // exceptions in the first block are always caught by runCatching.
            instance as? AppTokenDependencies
                ?: throw DependencyNotFoundException(AppTokenDependencies::class.java.nameOf())
        }
        // Each following block repeats the steps above for one type; only the type and the
        // variable name differ.
        DiLogger.log(
            "DI CONTAINER",
            "Запрошена зависимость с добавлением в контейнер - ${AuthSession::class}",
            null,
            12
        )

        val getAuthSessionFromContainer = runCatching {
            val scope = container.scope
            val instance = scope.instances.firstOrNull { it is AuthSession }
                ?: (scope.factories[AuthSession::class]?.invoke()
                    ?: throw DependencyNotFoundException(
                        DependencyScope.notFoundMessage(AuthSession::class.A())
                    )).also { scope.instances.add(it) }
            instance as? AuthSession
                ?: throw DependencyNotFoundException(
                    DependencyScope.notFoundMessage(AuthSession::class.A())
                )
        }.getOrElse {
            val globalContainer = ScopeFactory.resolveScope(container, container)
            val instance = globalContainer.instances.firstOrNull { it is AuthSession }
                ?: (globalContainer.factories[AuthSession::class]?.invoke()
                    ?: throw DependencyNotFoundException(AuthSession::class.java.nameOf()))
                    .also { globalContainer.instances.add(it) }
            instance as? AuthSession
                ?: throw DependencyNotFoundException(AuthSession::class.java.nameOf())
        }
        DiLogger.log(
            "DI CONTAINER",
            "Запрошена зависимость с добавлением в контейнер - ${StorageHolder2::class}",
            null,
            12
        )

        val getStorageHolder2FromContainer = runCatching {
            val scope = container.scope
            val instance = scope.instances.firstOrNull { it is StorageHolder2 }
                ?: (scope.factories[StorageHolder2::class]?.invoke()
                    ?: throw DependencyNotFoundException(
                        DependencyScope.notFoundMessage(StorageHolder2::class.A())
                    )).also { scope.instances.add(it) }
            instance as? StorageHolder2
                ?: throw DependencyNotFoundException(
                    DependencyScope.notFoundMessage(StorageHolder2::class.A())
                )
        }.getOrElse {
            val globalContainer = ScopeFactory.resolveScope(container, container)
            val instance = globalContainer.instances.firstOrNull { it is StorageHolder2 }
                ?: (globalContainer.factories[StorageHolder2::class]?.invoke()
                    ?: throw DependencyNotFoundException(StorageHolder2::class.java.nameOf()))
                    .also { globalContainer.instances.add(it) }
            instance as? StorageHolder2
                ?: throw DependencyNotFoundException(StorageHolder2::class.java.nameOf())
        }
        DiLogger.log(
            "DI CONTAINER",
            "Запрошена зависимость с добавлением в контейнер - ${ResolvedDependencies::class}",
            null,
            12
        )

        // This variable holds the ResolvedDependencies instance, which is passed as the fourth
        // constructor argument.
        val getAuthTokenDependenciesFromContainer = runCatching {
            val scope = container.scope
            val instance = scope.instances.firstOrNull { it is ResolvedDependencies }
                ?: (scope.factories[ResolvedDependencies::class]?.invoke()
                    ?: throw DependencyNotFoundException(
                        DependencyScope.notFoundMessage(ResolvedDependencies::class.A())
                    )).also { scope.instances.add(it) }
            instance as? ResolvedDependencies
                ?: throw DependencyNotFoundException(
                    DependencyScope.notFoundMessage(ResolvedDependencies::class.A())
                )
        }.getOrElse {
            val globalContainer = ScopeFactory.resolveScope(container, container)
            val instance = globalContainer.instances.firstOrNull { it is ResolvedDependencies }
                ?: (globalContainer.factories[ResolvedDependencies::class]?.invoke()
                    ?: throw DependencyNotFoundException(ResolvedDependencies::class.java.nameOf()))
                    .also { globalContainer.instances.add(it) }
            instance as? ResolvedDependencies
                ?: throw DependencyNotFoundException(ResolvedDependencies::class.java.nameOf())
        }
        DiLogger.log(
            "DI CONTAINER",
            "Запрошена зависимость с добавлением в контейнер - ${ConfigSyncer::class}",
            null,
            12
        )

        // This variable holds the ConfigSyncer instance, which is passed as the fifth constructor
        // argument.
        val getPrefsLoaderFromContainer = runCatching {
            val scope = container.scope
            val instance = scope.instances.firstOrNull { it is ConfigSyncer }
                ?: (scope.factories[ConfigSyncer::class]?.invoke()
                    ?: throw DependencyNotFoundException(
                        DependencyScope.notFoundMessage(ConfigSyncer::class.A())
                    )).also { scope.instances.add(it) }
            instance as? ConfigSyncer
                ?: throw DependencyNotFoundException(
                    DependencyScope.notFoundMessage(ConfigSyncer::class.A())
                )
        }.getOrElse {
            val globalContainer = ScopeFactory.resolveScope(container, container)
            val instance = globalContainer.instances.firstOrNull { it is ConfigSyncer }
                ?: (globalContainer.factories[ConfigSyncer::class]?.invoke()
                    ?: throw DependencyNotFoundException(ConfigSyncer::class.java.nameOf()))
                    .also { globalContainer.instances.add(it) }
            instance as? ConfigSyncer
                ?: throw DependencyNotFoundException(ConfigSyncer::class.java.nameOf())
        }
        DiLogger.log(
            "DI CONTAINER",
            "Запрошена зависимость с добавлением в контейнер - ${ServiceOne::class}",
            null,
            12
        )

        val getServiceOneFromContainer = runCatching {
            val scope = container.scope
            val instance = scope.instances.firstOrNull { it is ServiceOne }
                ?: (scope.factories[ServiceOne::class]?.invoke()
                    ?: throw DependencyNotFoundException(
                        DependencyScope.notFoundMessage(ServiceOne::class.A())
                    )).also { scope.instances.add(it) }
            instance as? ServiceOne
                ?: throw DependencyNotFoundException(
                    DependencyScope.notFoundMessage(ServiceOne::class.A())
                )
        }.getOrElse {
            val globalContainer = ScopeFactory.resolveScope(container, container)
            val instance = globalContainer.instances.firstOrNull { it is ServiceOne }
                ?: (globalContainer.factories[ServiceOne::class]?.invoke()
                    ?: throw DependencyNotFoundException(ServiceOne::class.java.nameOf()))
                    .also { globalContainer.instances.add(it) }
            instance as? ServiceOne
                ?: throw DependencyNotFoundException(ServiceOne::class.java.nameOf())
        }
        DiLogger.log(
            "DI CONTAINER",
            "Запрошена зависимость с добавлением в контейнер - ${ServiceOne::class}",
            null,
            12
        )

        // ServiceOne is resolved a second time, and the previous lookup cached it in one of the
        // two scopes. This lookup therefore normally finds that cached object, and the sixth and
        // seventh arguments refer to the same instance.
        val getServiceOneSingletonFromContainer = runCatching {
            val scope = container.scope
            val instance = scope.instances.firstOrNull { it is ServiceOne }
                ?: (scope.factories[ServiceOne::class]?.invoke()
                    ?: throw DependencyNotFoundException(
                        DependencyScope.notFoundMessage(ServiceOne::class.A())
                    )).also { scope.instances.add(it) }
            instance as? ServiceOne
                ?: throw DependencyNotFoundException(
                    DependencyScope.notFoundMessage(ServiceOne::class.A())
                )
        }.getOrElse {
            val globalContainer = ScopeFactory.resolveScope(container, container)
            val instance = globalContainer.instances.firstOrNull { it is ServiceOne }
                ?: (globalContainer.factories[ServiceOne::class]?.invoke()
                    ?: throw DependencyNotFoundException(ServiceOne::class.java.nameOf()))
                    .also { globalContainer.instances.add(it) }
            instance as? ServiceOne
                ?: throw DependencyNotFoundException(ServiceOne::class.java.nameOf())
        }
        // Arguments are passed by position, so this order must match AuthController2's
        // constructor. They were resolved in the same order above, which also fixes the order in
        // which factories run.
        return AuthController2(
            getAppTokenDependenciesFromContainer,
            getAuthSessionFromContainer,
            getStorageHolder2FromContainer,
            getAuthTokenDependenciesFromContainer,
            getPrefsLoaderFromContainer,
            getServiceOneFromContainer,
            getServiceOneSingletonFromContainer
        )
    }
}
