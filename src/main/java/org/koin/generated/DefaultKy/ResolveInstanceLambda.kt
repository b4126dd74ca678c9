/*
 * Builds a ServiceOne2Client around a ServiceOne2 found in the DI container. On first use, the
 * service is created from its registered factory and cached. If any step of this lookup throws,
 * the whole lookup is repeated on a registry from ScopeFactory.createKoinScope, and an exception
 * there reaches the caller.
 */
package org.koin.generated.DefaultKy

/**
 * Lambda функция, создающая ServiceOne2Client с экземпляром ServiceOne2 из контейнера
 */
class ResolveInstanceLambda(
    private val container: DependencyContainer2
) : Function0<ServiceOne2Client> {

    override fun invoke(): ServiceOne2Client {
        DiLogger.log(
            "DI CONTAINER",
            "Запрошена зависимость с добавлением в контейнер - ${ServiceOne2::class}"
        )
        val service = runCatching {
            val registry = container.registry
            // firstOrNull returns the earliest match, so with duplicates the first-added instance
            // wins. A factory result is appended to instances, so a second call finds it without
            // running the factory again.
            val instance = registry.instances.firstOrNull { it is ServiceOne2 }
                ?: (registry.factories[ServiceOne2::class]?.invoke()
                    ?: throw DependencyNotFoundException(
                        InstanceRegistry.missingDependencyMessage(ServiceOne2::class.simpleName)
                    )).also { registry.instances.add(it) }
            // A factory result that is not a ServiceOne2 is still added to instances before this
            // check throws, and the throw sends control to the fallback.
            instance as? ServiceOne2
                ?: throw DependencyNotFoundException(
                    InstanceRegistry.missingDependencyMessage(ServiceOne2::class.simpleName)
                )
        }.getOrElse {
            // Повторный поиск в новой области, созданной от текущего контейнера
            val registry = ScopeFactory.createKoinScope(container, container)
            val instance = registry.instances.firstOrNull { it is ServiceOne2 }
                ?: (registry.factories[ServiceOne2::class]?.invoke()
                    ?: throw DependencyNotFoundException(
                        DiMessages.notFoundMessage(ServiceOne2::class.java)
                    )).also { registry.instances.add(it) }
            instance as? ServiceOne2
                ?: throw DependencyNotFoundException(
                    DiMessages.notFoundMessage(ServiceOne2::class.java)
                )
        }
        return ServiceOne2Client(service)
    }

}
