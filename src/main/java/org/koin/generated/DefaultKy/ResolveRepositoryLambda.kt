/*
 * Wraps a UiRamStorage2 in a new UiRamStorageHolder on every call. The storage comes from the
 * primary container's instance list or from its registered factory, whose result is cached. Any
 * exception there repeats the same steps on a fallback container.
 */
package org.koin.generated.DefaultKy

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class ResolveRepositoryLambda(
    private val scope: DependencyContainer2,
) : Lambda<UiRamStorageHolder>(0), Function0<UiRamStorageHolder> {
    override fun invoke(): UiRamStorageHolder {
        val dependencyContainer2 = scope
        DiLogger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - ${UiRamStorage2::class}")
        val storage = runCatching {
            val scope2 = DependencyContainer2.getContainer(dependencyContainer2)
            (scope2.getInstances().find { it is UiRamStorage2 } ?: run {
                // Factories are keyed by exact class. A missing entry or a null result both raise
                // DependencyNotFoundException, which the surrounding runCatching turns into a
                // fallback attempt.
                val factory = scope2.getFactories()[UiRamStorage2::class] as (() -> Any?)?
                val instance = factory?.invoke()
                    ?: throw DependencyNotFoundException(DependencyContainer.registrationHint(UiRamStorage2::class.qualifiedName))
                scope2.getInstances().add(instance)
                instance
            }) as? UiRamStorage2
                ?: throw DependencyNotFoundException(DependencyContainer.registrationHint(UiRamStorage2::class.qualifiedName))
        }.getOrElse {
            // Primary lookup failed: resolve through the fallback container instead
            val fallbackScope = FallbackContainerResolver.resolve(dependencyContainer2, dependencyContainer2)
            (fallbackScope.getInstances().find { it is UiRamStorage2 } ?: run {
                // A failure in this fallback search, reported with MissingDependencyMessage text,
                // is not caught and reaches the caller.
                val factory = fallbackScope.getFactories()[UiRamStorage2::class] as (() -> Any?)?
                val instance = factory?.invoke()
                    ?: throw DependencyNotFoundException(MissingDependencyMessage.forClass(UiRamStorage2::class.java))
                fallbackScope.getInstances().add(instance)
                instance
            }) as? UiRamStorage2
                ?: throw DependencyNotFoundException(MissingDependencyMessage.forClass(UiRamStorage2::class.java))
        }
        // The holder is new each time, even when the storage inside it is a reused instance.
        return UiRamStorageHolder(storage)
    }
}
