/*
 * Builds an ElkApiClient by resolving its settings, transport and serializer, in that order. Each
 * lookup logs the requested class and tries the container's own DependencyContainer. If that
 * lookup throws anything, it retries against the container that fallbackContainer returns. A
 * lookup reuses the first stored instance of the type. Otherwise it calls the factory registered
 * for the class, stores the result and returns it.
 */
package org.koin.generated.DefaultKy

class ResolveDependenciesLambda(val container: DependencyContainer2) : () -> ElkApiClient {
    override fun invoke(): ElkApiClient {
        val settings = resolveWithFallback<ElkSettings>()
        val transport = resolveWithFallback<ElkTransport>()
        val serializer = resolveWithFallback<ElkSerializer>()
        return ElkApiClient(settings, transport, serializer)
    }

    // Looks the dependency up in the main container and, on any failure, in the fallback container
    private inline fun <reified T : Any> resolveWithFallback(): T {
        val component = container
        logDebug(
            "DI CONTAINER",
            "\u0417\u0430\u043f\u0440\u043e\u0448\u0435\u043d\u0430 \u0437\u0430\u0432\u0438\u0441\u0438\u043c\u043e\u0441\u0442\u044c \u0441 \u0434\u043e\u0431\u0430\u0432\u043b\u0435\u043d\u0438\u0435\u043c \u0432 \u043a\u043e\u043d\u0442\u0435\u0439\u043d\u0435\u0440 - " +
                T::class
        )
        return runCatching {
            component.container.resolve<T> { DependencyContainer.notFoundMessage(T::class.simpleName) }
        }.getOrElse {
            // This path also runs when the first lookup throws DependencyNotFoundException.
            fallbackContainer(component, component).resolve<T> { missingDependencyMessage(T::class.java) }
        }
    }

    // Returns a cached instance of T or creates one from the registered factory and caches it
    private inline fun <reified T : Any> DependencyContainer.resolve(tag: () -> String): T {
        // Matching uses an is-check, so a stored subtype instance satisfies a request for its
        // supertype.
        var instance = instances.firstOrNull { it is T }
        if (instance == null) {
            val factory = factories[T::class]
            instance = factory?.invoke()
                ?: throw DependencyNotFoundException(tag())
            instances.add(instance)
        }
        return instance as? T ?: throw DependencyNotFoundException(tag())
    }
}
