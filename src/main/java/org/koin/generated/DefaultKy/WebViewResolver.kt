/*
 * Exposes a top-level provider that, on every call, reads the current container from
 * ContainerProvider and returns its GeneralRamStorage. It uses the same stored-instance, factory,
 * then fresh-scope lookup as AuthDependenciesFactory.
 */
package org.koin.generated.DefaultKy

val WebViewResolver: () -> GeneralRamStorage = {
    val container = ContainerProvider.provider()
    DiLogger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - ${GeneralRamStorage::class}")
    // Looks in the container's own instances first; on any failure retries in a newly created scope.
    runCatching {
        val holder = container.instanceHolder
        // A factory result is added to instances, so later calls against the same container return
        // that same object.
        val instance = holder.instances.firstOrNull { it is GeneralRamStorage }
            ?: ((holder.factories[GeneralRamStorage::class] as (() -> Any?)?)?.invoke()
                ?: throw DependencyNotFoundException(InstanceContainer.notFoundMessage(GeneralRamStorage::class.simpleName)))
                .also { holder.instances.add(it) }
        instance as? GeneralRamStorage
            ?: throw DependencyNotFoundException(InstanceContainer.notFoundMessage(GeneralRamStorage::class.simpleName))
    }.getOrElse {
        // Only this branch's exception escapes the lambda. The exception from the first attempt is
        // discarded by runCatching.
        val holder = ScopeFactory.create(container, container)
        val instance = holder.instances.firstOrNull { it is GeneralRamStorage }
            ?: ((holder.factories[GeneralRamStorage::class] as (() -> Any?)?)?.invoke()
                ?: throw DependencyNotFoundException(missingDependencyMessage(GeneralRamStorage::class.java)))
                .also { holder.instances.add(it) }
        instance as? GeneralRamStorage
            ?: throw DependencyNotFoundException(missingDependencyMessage(GeneralRamStorage::class.java))
    }
}
