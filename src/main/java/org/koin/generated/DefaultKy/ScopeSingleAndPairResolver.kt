/*
 * Builds a SaveAppTokenUseCase from an AppTokenStorage and a CoroutineScopes, each resolved
 * through the given DependencyContainer2. For each type the request is logged and the scope's
 * instance list is searched. On a miss, the registered factory is called and its product is
 * appended to that list. If any step throws, the same search runs against a container produced by
 * ScopeFactory.create. The two resolutions are sequential, and an exception escaping either
 * fallback block aborts construction of the use case.
 */
package org.koin.generated.DefaultKy

import kotlin.reflect.KClass

class ScopeSingleAndPairResolver(
    private val scope: DependencyContainer2
) : () -> SaveAppTokenUseCase {
    override fun invoke(): SaveAppTokenUseCase {
        val logTag = "DI CONTAINER"
        val resourceLabel = AppTokenStorage::class
        DiLogger.log(tag = logTag, message = ("Запрошена зависимость с добавлением в контейнер - $resourceLabel"))
        // A failed lookup in the scope's own container falls back to a freshly created one.
        val resourceLabel0 = runCatching {
            val ownerResourceLabel = DependencyContainer2.getContainer(scope)
            val dependencies = DependencyContainer.getInstances(ownerResourceLabel)
            // The let is an identity step, and only a null from firstOrNull reaches the factory
            // branch below.
            val resourceLabel1 = dependencies.firstOrNull { it is AppTokenStorage }.let { dependency ->
                dependency
            } ?: run {
                // The factory map is cast without a check. When no factory is registered for
                // AppTokenStorage, the throw is caught by runCatching, which switches to
                // getOrElse.
                val singleFactory = DependencyContainer.getFactories(ownerResourceLabel) as Map<KClass<out Any>, () -> Any>
                (singleFactory[AppTokenStorage::class])?.invoke()?.apply { dependencies.add(this) } ?: throw DependencyNotFoundException(DependencyContainer.registrationHint(AppTokenStorage::class.qualifiedName))
            }
            // A factory product of the wrong type fails this safe cast and likewise triggers the
            // fallback.
            resourceLabel1 as? AppTokenStorage ?: throw DependencyNotFoundException(DependencyContainer.registrationHint(AppTokenStorage::class.qualifiedName))
        }.getOrElse {
            // The fallback container is built from the scope passed twice. Errors raised inside
            // this block carry DependencyErrors messages and are not caught.
            val resourceLabel2 = ScopeFactory.create(
                scope,
                scope
            )
            val dependencies0 = DependencyContainer.getInstances(resourceLabel2)
            val resourceLabel3 = dependencies0.firstOrNull { it is AppTokenStorage }.let { dependency0 ->
                dependency0
            } ?: run {
                val singleFactory0 = DependencyContainer.getFactories(resourceLabel2) as Map<KClass<out Any>, () -> Any>
                (singleFactory0[AppTokenStorage::class])?.invoke()?.apply { dependencies0.add(this) } ?: throw DependencyNotFoundException(DependencyErrors.notFoundMessage(AppTokenStorage::class.java))
            }
            resourceLabel3 as? AppTokenStorage ?: throw DependencyNotFoundException(DependencyErrors.notFoundMessage(AppTokenStorage::class.java))
        }

        val logTag0 = "DI CONTAINER"
        val resourceLabel4 = CoroutineScopes::class
        DiLogger.log(tag = logTag0, message = ("Запрошена зависимость с добавлением в контейнер - $resourceLabel4"))
        // CoroutineScopes is resolved only after AppTokenStorage, using the same cache, factory
        // and fallback sequence.
        val resourceLabel5 = runCatching {
            val ownerResourceLabel0 = DependencyContainer2.getContainer(scope)
            val dependencies1 = DependencyContainer.getInstances(ownerResourceLabel0)
            val resourceLabel6 = dependencies1.firstOrNull { it is CoroutineScopes }.let { dependency1 ->
                dependency1
            } ?: run {
                val singleFactory1 = DependencyContainer.getFactories(ownerResourceLabel0) as Map<KClass<out Any>, () -> Any>
                (singleFactory1[CoroutineScopes::class])?.invoke()?.apply { dependencies1.add(this) } ?: throw DependencyNotFoundException(DependencyContainer.registrationHint(CoroutineScopes::class.qualifiedName))
            }
            // A non-null result is guaranteed here, since every other path throws before reaching
            // the return.
            resourceLabel6 as? CoroutineScopes ?: throw DependencyNotFoundException(DependencyContainer.registrationHint(CoroutineScopes::class.qualifiedName))
        }.getOrElse {
            val resourceLabel7 = ScopeFactory.create(
                scope,
                scope
            )
            val dependencies2 = DependencyContainer.getInstances(resourceLabel7)
            val resourceLabel8 = dependencies2.firstOrNull { it is CoroutineScopes }.let { dependency2 ->
                dependency2
            } ?: run {
                val singleFactory2 = DependencyContainer.getFactories(resourceLabel7) as Map<KClass<out Any>, () -> Any>
                (singleFactory2[CoroutineScopes::class])?.invoke()?.apply { dependencies2.add(this) } ?: throw DependencyNotFoundException(DependencyErrors.notFoundMessage(CoroutineScopes::class.java))
            }
            resourceLabel8 as? CoroutineScopes ?: throw DependencyNotFoundException(DependencyErrors.notFoundMessage(CoroutineScopes::class.java))
        }
        // The constructor arguments follow resolution order: storage first, scopes second.
        return SaveAppTokenUseCase(resourceLabel0, resourceLabel5)
    }
}
