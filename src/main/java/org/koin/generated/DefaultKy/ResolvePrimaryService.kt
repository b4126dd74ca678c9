/*
 * Resolves SidAuthFeatures from the container it is given and wraps the result in
 * SidAuthFeaturesHolder2. The container's registry is tried first. A cached instance of the type
 * is reused; if there is none, the factory keyed by the class creates one and adds it to
 * instances. runCatching also catches exceptions from the factory itself, so any failure in that
 * first attempt repeats the same lookup on a registry built by ScopeFactory.create, which uses the
 * ErrorMessages wording for not-found errors.
 */
package org.koin.generated.DefaultKy

class ResolvePrimaryService(private val container: DependencyContainer2) : () -> SidAuthFeaturesHolder2 {
    override fun invoke(): SidAuthFeaturesHolder2 {
        // The request is logged before any lookup, so every call logs once, even when a cached
        // instance is found.
        DiLogger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - ${SidAuthFeatures::class}")
        val features = runCatching {
            val registry = container.registry
            // A cache hit already has the right type. Only a factory result can fail the cast
            // below, and that result is added to instances before the cast.
            val instance = registry.instances.firstOrNull { it is SidAuthFeatures }
                ?: (registry.factories[SidAuthFeatures::class]?.invoke()
                    ?: throw DependencyNotFoundException(DependencyRegistry.notFoundMessage(SidAuthFeatures::class.simpleName)))
                    .also { registry.instances.add(it) }
            // The cast throws if the factory produced a different type, which also triggers the
            // fallback.
            instance as? SidAuthFeatures
                ?: throw DependencyNotFoundException(DependencyRegistry.notFoundMessage(SidAuthFeatures::class.simpleName))
        }.getOrElse {
            // Lookup in the container's own registry failed: resolve through a registry created for this container
            val registry = ScopeFactory.create(container, container)
            val instance = registry.instances.firstOrNull { it is SidAuthFeatures }
                ?: (registry.factories[SidAuthFeatures::class]?.invoke()
                    ?: throw DependencyNotFoundException(ErrorMessages.dependencyNotFound(SidAuthFeatures::class.java)))
                    .also { registry.instances.add(it) }
            instance as? SidAuthFeatures
                ?: throw DependencyNotFoundException(ErrorMessages.dependencyNotFound(SidAuthFeatures::class.java))
        }
        // A new holder is built on every call, even when the wrapped instance is a reused cached
        // one.
        return SidAuthFeaturesHolder2(features)
    }
}
