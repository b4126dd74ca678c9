/*
 * Builds StorageScopes by resolving GeneralRamStorage and then CoroutineScopes from a
 * DependencyContainer2. For each type it takes the first registry instance of that type, or else
 * invokes the factory registered for the class and keeps the result. Any exception in that attempt
 * is caught, and the same lookup is repeated against the registry that ScopeFactory.getContainer
 * returns. A failure there propagates as the caller's exception.
 */
package org.koin.generated.DefaultKy

class ContainerResolveLambda2(container1: DependencyContainer2) : Function0<StorageScopes> {
    val container: DependencyContainer2 = container1

    override fun invoke(): StorageScopes {
        val container: DependencyContainer2 = this.container
        DiLogger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - " + GeneralRamStorage::class)
        // Сначала ищется готовый экземпляр, иначе он создаётся фабрикой и запоминается в реестре.
        val generalRamStorage = kotlin.runCatching {
            val registry = container.registry
            // The .also registers only an instance made by a factory, so an instance found in the
            // list is not added again. A missing factory throws here and triggers the fallback
            // below.
            val instance = registry.instances.firstOrNull { it is GeneralRamStorage }
                ?: ((registry.factories[GeneralRamStorage::class] as Function0<*>?)?.invoke()
                    ?: throw DependencyNotFoundException(DependencyRegistry.notFoundMessage(GeneralRamStorage::class.simpleName)))
                    .also { registry.instances.add(it) }
            instance as? GeneralRamStorage
                ?: throw DependencyNotFoundException(DependencyRegistry.notFoundMessage(GeneralRamStorage::class.simpleName))
        }.getOrElse {
            // Reached on any exception from the first attempt, including its own not-found
            // exception. This second lookup is not wrapped, so its DependencyNotFoundException
            // leaves invoke.
            val registry = ScopeFactory.getContainer(container, container)
            val instance = registry.instances.firstOrNull { it is GeneralRamStorage }
                ?: ((registry.factories[GeneralRamStorage::class] as Function0<*>?)?.invoke()
                    ?: throw DependencyNotFoundException(DependencyErrors.notFound(GeneralRamStorage::class.java)))
                    .also { registry.instances.add(it) }
            instance as? GeneralRamStorage
                ?: throw DependencyNotFoundException(DependencyErrors.notFound(GeneralRamStorage::class.java))
        }
        DiLogger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - " + CoroutineScopes::class)
        // Same two-stage lookup as above. It runs only after GeneralRamStorage has resolved, so a
        // failure there stops before this point.
        val coroutineScopes = kotlin.runCatching {
            val registry = container.registry
            val instance = registry.instances.firstOrNull { it is CoroutineScopes }
                ?: ((registry.factories[CoroutineScopes::class] as Function0<*>?)?.invoke()
                    ?: throw DependencyNotFoundException(DependencyRegistry.notFoundMessage(CoroutineScopes::class.simpleName)))
                    .also { registry.instances.add(it) }
            instance as? CoroutineScopes
                ?: throw DependencyNotFoundException(DependencyRegistry.notFoundMessage(CoroutineScopes::class.simpleName))
        }.getOrElse {
            val registry = ScopeFactory.getContainer(container, container)
            val instance = registry.instances.firstOrNull { it is CoroutineScopes }
                ?: ((registry.factories[CoroutineScopes::class] as Function0<*>?)?.invoke()
                    ?: throw DependencyNotFoundException(DependencyErrors.notFound(CoroutineScopes::class.java)))
                    .also { registry.instances.add(it) }
            instance as? CoroutineScopes
                ?: throw DependencyNotFoundException(DependencyErrors.notFound(CoroutineScopes::class.java))
        }
        // Both dependencies are now registered instances, so later calls find them in the list
        // instead of calling the factories again.
        return StorageScopes(generalRamStorage, coroutineScopes)
    }
}
