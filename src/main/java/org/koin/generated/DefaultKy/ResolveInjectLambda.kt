/*
 * Supplies a UiRamStorageHolder2 by resolving UiRamStorage2 from the container's inner
 * DependencyContainer. If that fails for any reason, it falls back to fallbackContainer. A cached
 * instance is reused before any registered factory is called.
 */
package org.koin.generated.DefaultKy

class ResolveInjectLambda(val container: DependencyContainer2) : Function0<UiRamStorageHolder2> {
    override fun invoke(): UiRamStorageHolder2 {
        DiLogger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - " + UiRamStorage2::class)
        // runCatching catches every throwable, including DependencyNotFoundException, so the
        // fallback lookup runs. A failure there propagates to the caller.
        val storage = runCatching {
            resolveFromModules(container.container) {
                DependencyContainer.notFoundMessage(UiRamStorage2::class.simpleName)
            }
        }.getOrElse {
            resolveFromModules(fallbackContainer(container, container)) {
                DiMessages.notFound(UiRamStorage2::class.java)
            }
        }
        return UiRamStorageHolder2(storage)
    }

    // Returns the cached instance, or creates one through the registered factory and caches it
    private fun resolveFromModules(container: DependencyContainer, message: () -> String): UiRamStorage2 {
        var instance = container.instances.firstOrNull { it is UiRamStorage2 }
        if (instance == null) {
            // Factories are keyed by class. A missing factory or a null result throws, and the
            // message lambda runs only in that case.
            val factory = container.factories[UiRamStorage2::class] as Function0<*>?
            instance = factory?.invoke() ?: throw DependencyNotFoundException(message())
            container.instances.add(instance)
        }
        return instance as? UiRamStorage2 ?: throw DependencyNotFoundException(message())
    }
}
