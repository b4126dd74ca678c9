/*
 * Builds a ConfigHolder from five dependencies resolved through the wrapped container. Each lookup
 * logs the requested type, then tries the container's stored instances and factories; if that
 * throws, it repeats the search on a scope that ScopeFactory.create builds from the container.
 */
package org.koin.generated.DefaultKy

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

private const val REQUEST_MESSAGE = "Запрошена зависимость с добавлением в контейнер - "

internal class ResolveDependenciesLambda2(
    @JvmField val container: DependencyContainer2
) : Lambda<ConfigHolder>(0), Function0<ConfigHolder> {
    override fun invoke(): ConfigHolder {
        val configRepository = resolve<ConfigFetchSource>()
        val configRamStorage = resolve<ConfigRamStorage>()
        val configInternalStorage = resolve<ConfigInternalStorage>()
        val coroutineScope = resolve<CoroutineScopes>()
        val generalRamStorage = resolve<GeneralRamStorage>()
        return ConfigHolder(
            configRepository = configRepository,
            configRamStorage = configRamStorage,
            configInternalStorage = configInternalStorage,
            coroutineScopes = coroutineScope,
            generalRamStorage = generalRamStorage
        )
    }

    // Looks the dependency up in the container; on any failure retries in a newly created scope.
    private inline fun <reified T> resolve(): T {
        DiLogger.log("DI CONTAINER", REQUEST_MESSAGE + T::class)
        return try {
            find<T>(container.getContainer()) {
                DependencyContainer.registrationHint(T::class.simpleName)
            }
        } catch (e: Throwable) {
            // Any Throwable from the first search, not only a missing dependency, triggers this
            // fallback.
            find<T>(ScopeFactory.create(container, container)) {
                DependencyMessages.notFound(T::class.java)
            }
        }
    }

    /**
     * Returns the first stored instance that is a T; otherwise runs the factory registered for T's
     * class and adds its result to the instances. A missing factory, a null result or a failed
     * cast throws, building the message only then.
     */
    private inline fun <reified T> find(registry: DependencyContainer, notFoundMessage: () -> String): T {
        val instances = registry.getInstances()
        @Suppress("UNCHECKED_CAST")
        return (instances.firstOrNull { it is T } ?: run {
            registry.getFactories()[T::class]?.invoke()?.also(instances::add)
        }) as? T ?: throw DependencyNotFoundException(notFoundMessage())
    }
}
