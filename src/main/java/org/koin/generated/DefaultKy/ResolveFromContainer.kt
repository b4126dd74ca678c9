/*
 * Lazily builds an EventTracker2 by resolving its ClickstreamTracker from the container's
 * registry. A lookup first reuses any existing instance. Otherwise it runs the registered factory
 * and keeps the result in the instances list. Any failure in the local registry, including a
 * missing factory or an exception from the factory, makes it retry the same steps against the
 * global registry.
 */
package org.koin.generated.DefaultKy

class ResolveFromContainer(private val container: DependencyContainer2) : () -> EventTracker2 {
    override fun invoke(): EventTracker2 {
        DiLogger.log(
            "DI CONTAINER",
            "Запрошена зависимость с добавлением в контейнер - ${ClickstreamTracker::class}"
        )
        val resolved: ClickstreamTracker = try {
            val registry = container.registry
            // The first matching instance wins. The factory runs only when no instance exists, and
            // its output is stored for later calls.
            val instance = registry.instances.find { it is ClickstreamTracker }
                ?: (registry.factories[ClickstreamTracker::class]?.invoke()
                    ?: throw DependencyNotFoundException(
                        DependencyRegistry.registrationHint(ClickstreamTracker::class.A())
                    )).also { registry.instances.add(it) }
            instance as? ClickstreamTracker
                ?: throw DependencyNotFoundException(
                    DependencyRegistry.registrationHint(ClickstreamTracker::class.A())
                )
        } catch (e: Throwable) {
            // Not resolvable in the local container: fall back to the global one
            val registry = SdkLifecycle.globalRegistry(container, container)
            // Nothing catches errors in this fallback, so they reach the caller.
            val instance = registry.instances.find { it is ClickstreamTracker }
                ?: (registry.factories[ClickstreamTracker::class]?.invoke()
                    ?: throw DependencyNotFoundException(
                        DependencyMessages.notFound(ClickstreamTracker::class.java)
                    )).also { registry.instances.add(it) }
            instance as? ClickstreamTracker
                ?: throw DependencyNotFoundException(
                    DependencyMessages.notFound(ClickstreamTracker::class.java)
                )
        }
        return EventTracker2(resolved)
    }
}
