/*
 * Resolves AuthRamStorage for any caller that expects a no-argument factory, using the container
 * returned by KoinProvider.provide(). The container's cached instances are checked first, then its
 * registered factory, whose result is appended to the instance list. On any failure, both steps
 * are repeated in a container built by ScopeFactory.create.
 */
package org.koin.generated.DefaultKy

import kotlin.reflect.KClass

object SharedDependencyProvider : () -> AuthRamStorage {
    override fun invoke(): AuthRamStorage {
        // provide() is called on every invoke, so each resolution uses whatever container it
        // returns at that moment.
        val container = KoinProvider.provide()
        val logTag = "DI CONTAINER"
        val resourceLabel = AuthRamStorage::class
        DiLogger.log(tag = logTag, message = ("Запрошена зависимость с добавлением в контейнер - $resourceLabel"))
        // A failed lookup in the shared container falls back to a freshly created one.
        return runCatching {
            val ownerResourceLabel = DependencyContainer2.getContainer(container)
            val dependencies = DependencyContainer.getInstances(ownerResourceLabel)
            val resourceLabel0 = dependencies.firstOrNull { it is AuthRamStorage }.let { dependency ->
                dependency
            } ?: run {
                // A missing factory for AuthRamStorage throws here, and runCatching converts that
                // into the fallback path.
                val singleFactory = DependencyContainer.getFactories(ownerResourceLabel) as Map<KClass<out Any>, () -> Any>
                (singleFactory[AuthRamStorage::class])?.invoke()?.apply { dependencies.add(this) } ?: throw DependencyNotFoundException(DependencyContainer.registrationHint(AuthRamStorage::class.qualifiedName))
            }
            resourceLabel0 as? AuthRamStorage ?: throw DependencyNotFoundException(DependencyContainer.registrationHint(AuthRamStorage::class.qualifiedName))
        }.getOrElse {
            // Exceptions thrown inside this fallback are not caught, so they reach the caller of
            // invoke.
            val resourceLabel1 = ScopeFactory.create(
                container,
                container
            )
            val dependencies0 = DependencyContainer.getInstances(resourceLabel1)
            val resourceLabel2 = dependencies0.firstOrNull { it is AuthRamStorage }.let { dependency0 ->
                dependency0
            } ?: run {
                val singleFactory0 = DependencyContainer.getFactories(resourceLabel1) as Map<KClass<out Any>, () -> Any>
                (singleFactory0[AuthRamStorage::class])?.invoke()?.apply { dependencies0.add(this) } ?: throw DependencyNotFoundException(DependencyErrors.notFoundMessage(AuthRamStorage::class.java))
            }
            resourceLabel2 as? AuthRamStorage ?: throw DependencyNotFoundException(DependencyErrors.notFoundMessage(AuthRamStorage::class.java))
        }
    }
}
