/*
 * Builds an AuthDependencies3 by fetching four dependencies in a fixed order: AuthPrefsStorage,
 * AuthRamStorage, CoroutineScopes, then AuthAnalytics. Each one is looked up in the container that
 * container.getContainer() returns. A stored instance is used first, then a registered factory,
 * whose new result is added to that container's instances. If anything in that attempt throws, the
 * same lookup runs again in a scope from ScopeFactory.createScope, with container as both parent
 * and external container. Instances cached before a later failure stay in their containers.
 */
package org.koin.generated.DefaultKy

/**
 * Генерируемая Lambda для разрешения зависимостей из контейнера
 *
 * Возвращает [AuthDependencies3] со всеми разрешёнными зависимостями
 */
internal class ResolveDependenciesLambda3(
    private val container: DependencyContainer2
) : Function0<AuthDependencies3> {

    /**
     * A factory result is added to instances, so the second call for the same container finds it
     * there and does not run the factory again.
     */
    override operator fun invoke(): AuthDependencies3 {
        DiLogger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - ${AuthPrefsStorage::class}")
        // runCatching catches any Throwable, not only DependencyNotFoundException. This includes
        // failures from getContainer or from the factory itself.
        val authPrefsStorage: AuthPrefsStorage = runCatching {
            val containerForConstructorDeps = container.getContainer()
            // The type check matches subclasses, so the first stored instance of any subtype wins.
            // If the factory is missing or returns null, the code goes straight to the throw.
            val props = containerForConstructorDeps.instances.firstOrNull { it is AuthPrefsStorage } ?: containerForConstructorDeps.factories[AuthPrefsStorage::class]?.invoke()?.let { instance ->
                containerForConstructorDeps.instances.add(instance)
                instance
            } ?: throw DependencyNotFoundException(DependencyStore.registrationHint(AuthPrefsStorage::class.simpleName))
            // This cast fails only when a factory registered under AuthPrefsStorage returns some
            // other type.
            props as? AuthPrefsStorage ?: throw DependencyNotFoundException(DependencyStore.registrationHint(AuthPrefsStorage::class.simpleName))
        }.getOrElse {
            // A failure in this second attempt is not caught and leaves invoke. Its message comes
            // from nameOf, not from registrationHint.
            val containerForConstructorDeps = ScopeFactory.createScope(parent = container,
                externalContainer = container)
            val props = containerForConstructorDeps.instances.firstOrNull { it is AuthPrefsStorage } ?: containerForConstructorDeps.factories[AuthPrefsStorage::class]?.invoke()?.let { instance ->
                containerForConstructorDeps.instances.add(instance)
                instance
            } ?: throw DependencyNotFoundException(AuthPrefsStorage::class.java.nameOf())
            props as? AuthPrefsStorage ?: throw DependencyNotFoundException(AuthPrefsStorage::class.java.nameOf())
        }
        // Same two-step lookup as above, now for AuthRamStorage. It runs only after
        // AuthPrefsStorage has resolved.
        DiLogger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - ${AuthRamStorage::class}")
        val authRamStorage: AuthRamStorage = runCatching {
            val containerForConstructorDeps = container.getContainer()
            val props = containerForConstructorDeps.instances.firstOrNull { it is AuthRamStorage } ?: containerForConstructorDeps.factories[AuthRamStorage::class]?.invoke()?.let { instance ->
                containerForConstructorDeps.instances.add(instance)
                instance
            } ?: throw DependencyNotFoundException(DependencyStore.registrationHint(AuthRamStorage::class.simpleName))
            props as? AuthRamStorage ?: throw DependencyNotFoundException(DependencyStore.registrationHint(AuthRamStorage::class.simpleName))
        }.getOrElse {
            // A new scope is created on every fallback, so nothing cached in one fallback scope is
            // reused by the next lookup.
            val containerForConstructorDeps = ScopeFactory.createScope(parent = container,
                externalContainer = container)
            val props = containerForConstructorDeps.instances.firstOrNull { it is AuthRamStorage } ?: containerForConstructorDeps.factories[AuthRamStorage::class]?.invoke()?.let { instance ->
                containerForConstructorDeps.instances.add(instance)
                instance
            } ?: throw DependencyNotFoundException(AuthRamStorage::class.java.nameOf())
            props as? AuthRamStorage ?: throw DependencyNotFoundException(AuthRamStorage::class.java.nameOf())
        }
        // CoroutineScopes is resolved the same way. Its primary and fallback errors differ only in
        // how the type name is produced.
        DiLogger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - ${CoroutineScopes::class}")
        val coroutineScopes: CoroutineScopes = runCatching {
            val containerForConstructorDeps = container.getContainer()
            val props = containerForConstructorDeps.instances.firstOrNull { it is CoroutineScopes } ?: containerForConstructorDeps.factories[CoroutineScopes::class]?.invoke()?.let { instance ->
                containerForConstructorDeps.instances.add(instance)
                instance
            } ?: throw DependencyNotFoundException(DependencyStore.registrationHint(CoroutineScopes::class.simpleName))
            props as? CoroutineScopes ?: throw DependencyNotFoundException(DependencyStore.registrationHint(CoroutineScopes::class.simpleName))
        }.getOrElse {
            val containerForConstructorDeps = ScopeFactory.createScope(parent = container,
                externalContainer = container)
            val props = containerForConstructorDeps.instances.firstOrNull { it is CoroutineScopes } ?: containerForConstructorDeps.factories[CoroutineScopes::class]?.invoke()?.let { instance ->
                containerForConstructorDeps.instances.add(instance)
                instance
            } ?: throw DependencyNotFoundException(CoroutineScopes::class.java.nameOf())
            props as? CoroutineScopes ?: throw DependencyNotFoundException(CoroutineScopes::class.java.nameOf())
        }
        // AuthAnalytics comes last. If it fails in both attempts, the three earlier instances stay
        // cached but no result is returned.
        DiLogger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - ${AuthAnalytics::class}")
        val authAnalytics: AuthAnalytics = runCatching {
            val containerForConstructorDeps = container.getContainer()
            val props = containerForConstructorDeps.instances.firstOrNull { it is AuthAnalytics } ?: containerForConstructorDeps.factories[AuthAnalytics::class]?.invoke()?.let { instance ->
                containerForConstructorDeps.instances.add(instance)
                instance
            } ?: throw DependencyNotFoundException(DependencyStore.registrationHint(AuthAnalytics::class.simpleName))
            props as? AuthAnalytics ?: throw DependencyNotFoundException(DependencyStore.registrationHint(AuthAnalytics::class.simpleName))
        }.getOrElse {
            val containerForConstructorDeps = ScopeFactory.createScope(parent = container,
                externalContainer = container)
            val props = containerForConstructorDeps.instances.firstOrNull { it is AuthAnalytics } ?: containerForConstructorDeps.factories[AuthAnalytics::class]?.invoke()?.let { instance ->
                containerForConstructorDeps.instances.add(instance)
                instance
            } ?: throw DependencyNotFoundException(AuthAnalytics::class.java.nameOf())
            props as? AuthAnalytics ?: throw DependencyNotFoundException(AuthAnalytics::class.java.nameOf())
        }

        // This point is reached only when all four lookups succeed.
        return AuthDependencies3(
            authPrefsStorage = authPrefsStorage,
            authRamStorage = authRamStorage,
            coroutineScopes = coroutineScopes,
            authAnalytics = authAnalytics,
        )
    }

}
