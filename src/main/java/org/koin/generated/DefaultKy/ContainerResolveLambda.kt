/*
 * Resolves ServiceZeta into a ServiceHandle. After logging the request, it reuses a cached
 * instance in the container's scope or builds and caches one from its factory. On any failure it
 * repeats the same lookup in fallbackScope.
 */
package org.koin.generated.DefaultKy

class ContainerResolveLambda(
    val container: ContainerHolder
) : () -> ServiceHandle {
    override fun invoke(): ServiceHandle {
        SdkLogger.log(
            "DI CONTAINER",
            "Запрошена зависимость с добавлением в контейнер - " + ServiceZeta::class,
            null,
            12
        )
        // runCatching also catches exceptions thrown by the factory itself, so those go to the
        // fallback too.
        val service = runCatching {
            val scope = container.scope
            var instance = scope.instances.firstOrNull { it is ServiceZeta }
            if (instance == null) {
                instance = scope.factories[ServiceZeta::class]?.invoke()
                    ?: throw DependencyNotFoundException(DiContainer.notFoundMessage(ServiceZeta::class.simpleName))
                // Caching the new instance means later calls find it through firstOrNull without
                // calling the factory again.
                scope.instances.add(instance)
            }
            instance as? ServiceZeta
                ?: throw DependencyNotFoundException(DiContainer.notFoundMessage(ServiceZeta::class.simpleName))
        }.getOrElse {
            // The own container could not provide the dependency, so the fallback container is asked
            val scope = fallbackScope(container, container)
            var instance = scope.instances.firstOrNull { it is ServiceZeta }
            if (instance == null) {
                instance = scope.factories[ServiceZeta::class]?.invoke()
                    ?: throw DependencyNotFoundException(missingDefinitionMessage(ServiceZeta::class.java))
                scope.instances.add(instance)
            }
            instance as? ServiceZeta
                ?: throw DependencyNotFoundException(missingDefinitionMessage(ServiceZeta::class.java))
        }
        return ServiceHandle(service)
    }
}
