/*
 * Builds an AuthDependencies bundle by resolving five dependencies from a DiContainer in a fixed
 * order and passing them to its constructor. Each resolution logs the requested class and searches
 * the container's instance holder. If that search throws, it falls back to a scope from
 * ScopeFactory. Objects produced by a factory are appended to the holder's instances, so later
 * calls reuse them. An exception from any fallback leaves invoke, and no bundle is built.
 */
package org.koin.generated.DefaultKy

/**
 * As a () -> AuthDependencies, an instance can be passed wherever a no-argument provider is
 * expected and is called as factory(). Every call repeats all five lookups against the current
 * state of the container.
 */
internal class AuthDependenciesFactory(val container: DiContainer) : () -> AuthDependencies {
    // Each dependency is looked up in the container's own instances first; on any failure
    // the lookup is repeated in a newly created scope.
    override fun invoke(): AuthDependencies {
        DiLogger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - ${AuthPrefsStorage::class}")
        // runCatching catches every Throwable, including the DependencyNotFoundException thrown
        // inside this block. The message built here therefore never reaches the caller; only the
        // getOrElse branch's exception can.
        val authPrefsStorage: AuthPrefsStorage = runCatching {
            val holder = container.instanceHolder
            // The first stored instance of the type wins, and the factory registered under the
            // class key is called only when none exists. For example, a first call on an empty
            // list runs the factory and stores its result. A second call then finds that object
            // and skips the factory.
            val instance = holder.instances.firstOrNull { it is AuthPrefsStorage }
                ?: ((holder.factories[AuthPrefsStorage::class] as (() -> Any?)?)?.invoke()
                    ?: throw DependencyNotFoundException(InstanceContainer.notFoundMessage(AuthPrefsStorage::class.simpleName)))
                    .also { holder.instances.add(it) }
            // The safe cast turns a factory result of another type into the not-found exception
            // rather than a ClassCastException.
            instance as? AuthPrefsStorage
                ?: throw DependencyNotFoundException(InstanceContainer.notFoundMessage(AuthPrefsStorage::class.simpleName))
        }.getOrElse {
            // A new scope is created on each fallback, so a single invoke can create up to five
            // scopes. The returned holder is searched and filled in the same way as the
            // container's.
            val holder = ScopeFactory.create(container, container)
            val instance = holder.instances.firstOrNull { it is AuthPrefsStorage }
                ?: ((holder.factories[AuthPrefsStorage::class] as (() -> Any?)?)?.invoke()
                    ?: throw DependencyNotFoundException(missingDependencyMessage(AuthPrefsStorage::class.java)))
                    .also { holder.instances.add(it) }
            instance as? AuthPrefsStorage
                ?: throw DependencyNotFoundException(missingDependencyMessage(AuthPrefsStorage::class.java))
        }
        DiLogger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - ${AuthRamStorage::class}")
        // This uses the same two-stage lookup. authPrefsStorage is already resolved and possibly
        // cached at this point, and that entry stays even if this lookup throws.
        val authRamStorage: AuthRamStorage = runCatching {
            val holder = container.instanceHolder
            val instance = holder.instances.firstOrNull { it is AuthRamStorage }
                ?: ((holder.factories[AuthRamStorage::class] as (() -> Any?)?)?.invoke()
                    ?: throw DependencyNotFoundException(InstanceContainer.notFoundMessage(AuthRamStorage::class.simpleName)))
                    .also { holder.instances.add(it) }
            instance as? AuthRamStorage
                ?: throw DependencyNotFoundException(InstanceContainer.notFoundMessage(AuthRamStorage::class.simpleName))
        }.getOrElse {
            val holder = ScopeFactory.create(container, container)
            val instance = holder.instances.firstOrNull { it is AuthRamStorage }
                ?: ((holder.factories[AuthRamStorage::class] as (() -> Any?)?)?.invoke()
                    ?: throw DependencyNotFoundException(missingDependencyMessage(AuthRamStorage::class.java)))
                    .also { holder.instances.add(it) }
            instance as? AuthRamStorage
                ?: throw DependencyNotFoundException(missingDependencyMessage(AuthRamStorage::class.java))
        }
        DiLogger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - ${CoroutineScopes::class}")
        // This follows the same pattern. An earlier failure would have ended invoke before
        // reaching this point, so this lookup runs only after the first two succeed.
        val coroutineScopes: CoroutineScopes = runCatching {
            val holder = container.instanceHolder
            val instance = holder.instances.firstOrNull { it is CoroutineScopes }
                ?: ((holder.factories[CoroutineScopes::class] as (() -> Any?)?)?.invoke()
                    ?: throw DependencyNotFoundException(InstanceContainer.notFoundMessage(CoroutineScopes::class.simpleName)))
                    .also { holder.instances.add(it) }
            instance as? CoroutineScopes
                ?: throw DependencyNotFoundException(InstanceContainer.notFoundMessage(CoroutineScopes::class.simpleName))
        }.getOrElse {
            val holder = ScopeFactory.create(container, container)
            val instance = holder.instances.firstOrNull { it is CoroutineScopes }
                ?: ((holder.factories[CoroutineScopes::class] as (() -> Any?)?)?.invoke()
                    ?: throw DependencyNotFoundException(missingDependencyMessage(CoroutineScopes::class.java)))
                    .also { holder.instances.add(it) }
            instance as? CoroutineScopes
                ?: throw DependencyNotFoundException(missingDependencyMessage(CoroutineScopes::class.java))
        }
        DiLogger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - ${GeneralRamStorage::class}")
        // The lookup matches with an is check, so any stored subtype of GeneralRamStorage
        // satisfies it before the factory is tried.
        val generalRamStorage: GeneralRamStorage = runCatching {
            val holder = container.instanceHolder
            val instance = holder.instances.firstOrNull { it is GeneralRamStorage }
                ?: ((holder.factories[GeneralRamStorage::class] as (() -> Any?)?)?.invoke()
                    ?: throw DependencyNotFoundException(InstanceContainer.notFoundMessage(GeneralRamStorage::class.simpleName)))
                    .also { holder.instances.add(it) }
            instance as? GeneralRamStorage
                ?: throw DependencyNotFoundException(InstanceContainer.notFoundMessage(GeneralRamStorage::class.simpleName))
        }.getOrElse {
            val holder = ScopeFactory.create(container, container)
            val instance = holder.instances.firstOrNull { it is GeneralRamStorage }
                ?: ((holder.factories[GeneralRamStorage::class] as (() -> Any?)?)?.invoke()
                    ?: throw DependencyNotFoundException(missingDependencyMessage(GeneralRamStorage::class.java)))
                    .also { holder.instances.add(it) }
            instance as? GeneralRamStorage
                ?: throw DependencyNotFoundException(missingDependencyMessage(GeneralRamStorage::class.java))
        }
        DiLogger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - ${AppTokenStorage::class}")
        // This is the last lookup. If it fails, the four objects already cached in the container
        // or in the fallback scopes stay there.
        val appTokenStorage: AppTokenStorage = runCatching {
            val holder = container.instanceHolder
            val instance = holder.instances.firstOrNull { it is AppTokenStorage }
                ?: ((holder.factories[AppTokenStorage::class] as (() -> Any?)?)?.invoke()
                    ?: throw DependencyNotFoundException(InstanceContainer.notFoundMessage(AppTokenStorage::class.simpleName)))
                    .also { holder.instances.add(it) }
            instance as? AppTokenStorage
                ?: throw DependencyNotFoundException(InstanceContainer.notFoundMessage(AppTokenStorage::class.simpleName))
        }.getOrElse {
            val holder = ScopeFactory.create(container, container)
            val instance = holder.instances.firstOrNull { it is AppTokenStorage }
                ?: ((holder.factories[AppTokenStorage::class] as (() -> Any?)?)?.invoke()
                    ?: throw DependencyNotFoundException(missingDependencyMessage(AppTokenStorage::class.java)))
                    .also { holder.instances.add(it) }
            instance as? AppTokenStorage
                ?: throw DependencyNotFoundException(missingDependencyMessage(AppTokenStorage::class.java))
        }
        // This line is reached only when all five lookups succeed. Each value is passed
        // positionally, in the order it was resolved.
        return AuthDependencies(authPrefsStorage, authRamStorage, coroutineScopes, generalRamStorage, appTokenStorage)
    }
}
