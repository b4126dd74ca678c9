/*
 * Builds an ElkEventProcessor by resolving its five constructor dependencies from a
 * DependencyContainer2 in a fixed order, logging each request before resolving it. Each lookup
 * first searches the container's instance list for an object of the requested type. If none is
 * found, it creates one from the registry's factory map and caches it. If anything in that first
 * attempt throws, the same lookup is repeated against the registry that RegistryResolver returns
 * for the scope, and a failure there propagates to the caller.
 */
package org.koin.generated.DefaultKy

// Signature: (org.koin.generated.DefaultKy.DependencyContainer2)kotlin.jvm.functions.Function0
class ContainerResolver(val scope: DependencyContainer2) : Function0<ElkEventProcessor> {
    override operator fun invoke(): ElkEventProcessor {
        DiLogger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - ${CoroutineScopes::class}")
        val param0 = getOrCreate<CoroutineScopes>(scope)

        DiLogger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - ${ElkRepository::class}")
        val param1 = getOrCreate<ElkRepository>(scope)

        DiLogger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - ${UiRamStorage2::class}")
        val param2 = getOrCreate<UiRamStorage2>(scope)

        DiLogger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - ${GeneralRamStorage::class}")
        val param3 = getOrCreate<GeneralRamStorage>(scope)

        DiLogger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - ${FourthDependency::class}")
        val param4 = getOrCreate<FourthDependency>(scope)

        return ElkEventProcessor(param0, param1, param2, param3, param4)
    }

    /**
     * runCatching catches any Throwable from the first attempt, including a
     * DependencyResolutionException, so only the fallback's error can reach the caller.
     */
    private inline fun <reified T : Any> getOrCreate(scope: DependencyContainer2): T {
        val result = runCatching {
            resolveIn<T>(DependencyContainer2.getContainer(scope)) {
                DependencyResolutionException(InstanceRegistry.notFoundMessage(T::class.simpleName))
            }
        }
        if (result.exceptionOrNull() != null) {
            // повторная попытка через реестр, полученный для самого scope
            return resolveIn<T>(RegistryResolver.getRegistry(scope, scope)) {
                DependencyResolutionException(DependencyErrors.message(T::class.java))
            }
        }
        return result.getOrThrow()
    }

    private inline fun <reified T : Any> resolveIn(registry: InstanceRegistry, error: () -> Throwable): T {
        val instancesCache = InstanceRegistry.getInstances(registry)

        // Takes the first cached instance that is a T, so when several matching subtypes are
        // cached, the earliest one added wins.
        var instance = instancesCache.firstOrNull { it is T }
        if (instance == null) {
            // создаём через фабрику
            val factory = InstanceRegistry.getFactories(registry)[T::class]
            instance = factory?.invoke() ?: throw error()
            instancesCache.add(instance)
        }
        return instance as? T ?: throw error()
    }
}
