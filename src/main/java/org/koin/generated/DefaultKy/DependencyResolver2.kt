/*
 * Builds an AppTokenDependencies from a DependencyContainer by resolving three dependencies by
 * type. Each lookup first tries the container's own scopes and, if that throws, tries scopes newly
 * made by ScopeFactory from the same container. Within a ToggleScopes, a type comes from the
 * cached instances list, or else from its registered factory, and a factory's result is cached so
 * later lookups reuse that object.
 */
package org.koin.generated.DefaultKy

class DependencyResolver2(
    private val container: DependencyContainer,
) : () -> AppTokenDependencies {
    override fun invoke(): AppTokenDependencies {
        // These are resolved in this order, and a failure in any of them stops before the result
        // is built.
        val authRepository: AuthRepository = resolveInlined<AuthRepository>(container)
        val configSyncer: ConfigSyncer = resolveInlined<ConfigSyncer>(container)
        val coroutineScopes: CoroutineScopes = resolveInlined<CoroutineScopes>(container)
        
        return AppTokenDependencies(
            authRepository,
            configSyncer,
            coroutineScopes,
        )
    }
}

@PublishedApi
internal inline fun <reified T : Any> resolveInlined(container: DependencyContainer): T {
    // Before every lookup, logs a debug entry tagged DI CONTAINER that includes the requested
    // class.
    logDebug(
        "DI CONTAINER",
        "\u0417\u0430\u043f\u0440\u043e\u0448\u0435\u043d\u0430 \u0437\u0430\u0432\u0438\u0441\u0438\u043c\u043e\u0441\u0442\u044c \u0441 \u0434\u043e\u0431\u0430\u0432\u043b\u0435\u043d\u0438\u0435\u043c \u0432 \u043a\u043e\u043d\u0442\u0435\u0439\u043d\u0435\u0440 - ${T::class}"
    )
    return try {
        // Сначала пробуем получить как ToggleScopes
        val toggleScopes = container.container
        // Any Throwable from this lookup, including DependencyNotFoundException, sends control to
        // the catch branch.
        return toggleScopes.getDependency { ToggleScopes.registrationHint(T::class.qualifiedName) }
    } catch (e: Throwable) {
        // Fallback: create new ToggleScopes and resolve from it
        val resolverScopes = ScopeFactory.create(
            applicationScope = container,
            tokenScope = container
        )
        return resolverScopes.getDependency { dependencyNotFoundMessage(T::class.java) }
    }
}

/**
 * Extension function to resolve dependency from ToggleScopes using reified types
 */
@PublishedApi
internal inline fun <reified T : Any> ToggleScopes.getDependency(notFoundMessage: () -> String): T {
    val instances = this.instances
    
    // Пробуем найти существующий instance
    var instance = instances.find { it is T }
    // The find call returns the first cached element that is a T, so an earlier matching instance
    // wins over later ones.
    if (instance == null) {
        // Пробуем найти фабрику
        val factories = this.factories
        val factory = factories[T::class]
        // If T::class has no factory, or its factory returns null, the not-found message is built
        // and thrown.
        instance = factory?.invoke() ?: throw DependencyNotFoundException(notFoundMessage())
        instances.add(instance)
    }
    
    // The safe cast turns a cached object that is not a T into DependencyNotFoundException instead
    // of a ClassCastException.
    return instance as? T ?: throw DependencyNotFoundException(notFoundMessage())
}
