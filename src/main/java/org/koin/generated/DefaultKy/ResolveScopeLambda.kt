/*
 * Builds an OkConnectorClient around an OkConnectorHolder, using the same two-stage lookup as
 * ResolveInstanceLambda. The container's registry is searched first. If that throws, a registry
 * from ScopeFactory.createKoinScope(container, container) is searched instead.
 */
package org.koin.generated.DefaultKy

/**
 * Lambda функция, создающая OkConnectorClient с экземпляром OkConnectorHolder из контейнера
 */
class ResolveScopeLambda(private val container: DependencyContainer2) : Function0<OkConnectorClient> {

    override fun invoke(): OkConnectorClient {
        DiLogger.log(
            "DI CONTAINER",
            "Запрошена зависимость с добавлением в контейнер - ${OkConnectorHolder::class}"
        )
        // runCatching catches every Throwable from the first stage, including a failing factory or
        // the missing-factory DependencyNotFoundException. Only the fallback's exception reaches
        // the caller, and it carries a DiMessages text rather than the InstanceRegistry one.
        val holder = runCatching {
            val registry = container.registry
            val instance = registry.instances.firstOrNull { it is OkConnectorHolder }
                ?: (registry.factories[OkConnectorHolder::class]?.invoke()
                    ?: throw DependencyNotFoundException(
                        InstanceRegistry.missingDependencyMessage(OkConnectorHolder::class.simpleName)
                    )).also { registry.instances.add(it) }
            instance as? OkConnectorHolder
                ?: throw DependencyNotFoundException(
                    InstanceRegistry.missingDependencyMessage(OkConnectorHolder::class.simpleName)
                )
        }.getOrElse {
            // Повторный поиск в новой области, созданной от текущего контейнера
            val registry = ScopeFactory.createKoinScope(container, container)
            // As in the first stage, the earliest matching instance wins, and a factory result is
            // cached in this registry's instances.
            val instance = registry.instances.firstOrNull { it is OkConnectorHolder }
                ?: (registry.factories[OkConnectorHolder::class]?.invoke()
                    ?: throw DependencyNotFoundException(
                        DiMessages.notFoundMessage(OkConnectorHolder::class.java)
                    )).also { registry.instances.add(it) }
            instance as? OkConnectorHolder
                ?: throw DependencyNotFoundException(
                    DiMessages.notFoundMessage(OkConnectorHolder::class.java)
                )
        }
        return OkConnectorClient(holder)
    }

}
