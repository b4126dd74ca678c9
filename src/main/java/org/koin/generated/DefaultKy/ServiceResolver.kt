/*
 * Resolves a ResponseCallback3 from a dependency container and wraps it in an ElkObserverHolder.
 * It first reuses an instance already held by the container, otherwise creates one from the
 * registered factory and caches it. If that attempt throws, it builds a fresh scope with
 * ScopeFactory and repeats the same lookup there, throwing DependencyNotFoundException if neither
 * yields an instance.
 */
package org.koin.generated.DefaultKy

import kotlin.jvm.functions.Function0

class ServiceResolver(
    private val container: DependencyContainer2,
) : Function0<ElkObserverHolder> {
    override fun invoke(): ElkObserverHolder {
        DiLogger.log(
            action = "DI CONTAINER",
            massage = "Запрошена зависимость с добавлением в контейнер - ${ResponseCallback3::class}",
        )
        // runCatching catches any Throwable from the first attempt, including its own
        // DependencyNotFoundException, so every failure falls through to the fresh scope.
        val callback =
            runCatching(block = {
                val target: InstanceContainer = container.container
                var instance: Any? = target.instances.firstOrNull { it is ResponseCallback3 }
                if (instance == null) {
                    // A missing factory yields null, which leads to DependencyNotFoundException
                    // rather than a cast error.
                    val factory = target.factories[ResponseCallback3::class] as Function0<*>?
                    val created: Any =
                        factory?.invoke()
                            ?: throw DependencyNotFoundException(
                                InstanceContainer.registrationHint(ResponseCallback3::class.A()),
                            )
                    // Caching the created object makes later lookups in this container return the
                    // same instance.
                    target.instances.add(created)
                    instance = created
                }
                instance as? ResponseCallback3
                    ?: throw DependencyNotFoundException(
                        InstanceContainer.registrationHint(ResponseCallback3::class.A()),
                    )
            }).getOrElse(onFailure = { _ ->
                val fresh: InstanceContainer =
                    ScopeFactory.create(
                        parent = container,
                        source = container,
                    )
                var instance: Any? = fresh.instances.firstOrNull { it is ResponseCallback3 }
                if (instance == null) {
                    // Failures in this second attempt are not caught and propagate to the caller
                    // of invoke.
                    val factory = fresh.factories[ResponseCallback3::class] as Function0<*>?
                    val created: Any =
                        factory?.invoke()
                            ?: throw DependencyNotFoundException(
                                DependencyErrors.notFound(ResponseCallback3::class.java),
                            )
                    // The instance is cached in the fresh scope, not in the original container.
                    fresh.instances.add(created)
                    instance = created
                }
                instance as? ResponseCallback3
                    ?: throw DependencyNotFoundException(
                        DependencyErrors.notFound(ResponseCallback3::class.java),
                    )
            })
        return ElkObserverHolder(callback = callback)
    }
}
