/*
 * Produces a StorageTokenHolder around an AppTokenStorage. The storage is taken from a container's
 * instances, or created by its registered factory and then cached. The fallback container is
 * searched the same way whenever the primary attempt throws.
 */
package org.koin.generated.DefaultKy

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class ResolveServiceLambda(
    private val scope: DependencyContainer2,
) : Lambda<StorageTokenHolder>(0), Function0<StorageTokenHolder> {
    override fun invoke(): StorageTokenHolder {
        val dependencyContainer2 = scope
        DiLogger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - ${AppTokenStorage::class}")
        // runCatching covers the whole primary lookup, so a thrown factory error is handled like a
        // missing registration and triggers the fallback.
        val storage = runCatching {
            val scope2 = DependencyContainer2.getContainer(dependencyContainer2)
            (scope2.getInstances().find { it is AppTokenStorage } ?: run {
                val factory = scope2.getFactories()[AppTokenStorage::class] as (() -> Any?)?
                val instance = factory?.invoke()
                    ?: throw DependencyNotFoundException(DependencyContainer.registrationHint(AppTokenStorage::class.qualifiedName))
                // Once added, the storage is found in the instance list on later calls and the
                // factory is not run again.
                scope2.getInstances().add(instance)
                instance
            }) as? AppTokenStorage
                ?: throw DependencyNotFoundException(DependencyContainer.registrationHint(AppTokenStorage::class.qualifiedName))
        }.getOrElse {
            // Primary lookup failed: resolve through the fallback container instead
            val fallbackScope = FallbackContainerResolver.resolve(dependencyContainer2, dependencyContainer2)
            (fallbackScope.getInstances().find { it is AppTokenStorage } ?: run {
                // Errors from this second search are not caught: they reach the caller as
                // DependencyNotFoundException with MissingDependencyMessage text, or as whatever
                // the factory threw.
                val factory = fallbackScope.getFactories()[AppTokenStorage::class] as (() -> Any?)?
                val instance = factory?.invoke()
                    ?: throw DependencyNotFoundException(MissingDependencyMessage.forClass(AppTokenStorage::class.java))
                fallbackScope.getInstances().add(instance)
                instance
            }) as? AppTokenStorage
                ?: throw DependencyNotFoundException(MissingDependencyMessage.forClass(AppTokenStorage::class.java))
        }
        return StorageTokenHolder(storage)
    }
}
