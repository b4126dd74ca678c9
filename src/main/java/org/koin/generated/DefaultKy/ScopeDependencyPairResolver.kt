/*
 * Builds an EventTracker from a FifthDependency and a FourthDependency, each resolved through the
 * given DependencyContainer2. Both lookups follow the same steps. The request is logged, the
 * scope's container is searched for a cached instance, and if none is found the registered factory
 * is run and its result is appended to that instance list. If any of this throws, the search is
 * repeated in a container made by ScopeFactory.create. The dependencies are resolved one after the
 * other, and a failure in the fallback propagates to the caller.
 */
package org.koin.generated.DefaultKy

import kotlin.reflect.KClass

class ScopeDependencyPairResolver(
    private val scope: DependencyContainer2
) : () -> EventTracker {
    override fun invoke(): EventTracker {
        val logTag = "DI CONTAINER"
        val resourceLabel = FifthDependency::class
        DiLogger.log(tag = logTag, message = ("Запрошена зависимость с добавлением в контейнер - $resourceLabel"))
        // A failed lookup in the scope's own container falls back to a freshly created one.
        val resourceLabel0 = runCatching {
            val ownerResourceLabel = DependencyContainer2.getContainer(scope)
            val dependencies = DependencyContainer.getInstances(ownerResourceLabel)
            // firstOrNull yields the first cached object that passes the type check, and the let
            // returns it unchanged, so a null result sends control to the factory branch.
            val found = dependencies.firstOrNull { it is FifthDependency }.let { dependency ->
                dependency
            } ?: run {
                // The unchecked cast reads the factory map as keyed by KClass. A missing factory
                // throws here, and runCatching turns that exception into the fallback path.
                val singleFactory = DependencyContainer.getFactories(ownerResourceLabel) as Map<KClass<out Any>, () -> Any>
                (singleFactory[FifthDependency::class])?.invoke()?.apply { dependencies.add(this) } ?: throw DependencyNotFoundException(DependencyContainer.registrationHint(FifthDependency::class.qualifiedName))
            }
            // The safe cast rejects a factory result that is not a FifthDependency, and that
            // failure also goes to the fallback.
            found as? FifthDependency ?: throw DependencyNotFoundException(DependencyContainer.registrationHint(FifthDependency::class.qualifiedName))
        }.getOrElse {
            // The same scope is passed as both arguments. Exceptions inside this block use
            // DependencyErrors messages and are no longer caught, so they end the whole call.
            val fallbackScope = ScopeFactory.create(
                scope,
                scope
            )
            val fallbackDependencies = DependencyContainer.getInstances(fallbackScope)
            val fallbackFound = fallbackDependencies.firstOrNull { it is FifthDependency }.let { fallbackDependency ->
                fallbackDependency
            } ?: run {
                val fallbackFactory = DependencyContainer.getFactories(fallbackScope) as Map<KClass<out Any>, () -> Any>
                (fallbackFactory[FifthDependency::class])?.invoke()?.apply { fallbackDependencies.add(this) } ?: throw DependencyNotFoundException(DependencyErrors.notFoundMessage(FifthDependency::class.java))
            }
            fallbackFound as? FifthDependency ?: throw DependencyNotFoundException(DependencyErrors.notFoundMessage(FifthDependency::class.java))
        }

        val logTag0 = "DI CONTAINER"
        val resourceLabel1 = FourthDependency::class
        DiLogger.log(tag = logTag0, message = ("Запрошена зависимость с добавлением в контейнер - $resourceLabel1"))
        // This lookup runs only after FifthDependency has been resolved. Its own failure falls
        // back in the same way, independently of how the first lookup ended.
        val resourceLabel2 = runCatching {
            val ownerResourceLabel0 = DependencyContainer2.getContainer(scope)
            val dependencies0 = DependencyContainer.getInstances(ownerResourceLabel0)
            val resourceLabel3 = dependencies0.firstOrNull { it is FourthDependency }.let { dependency0 ->
                dependency0
            } ?: run {
                val singleFactory0 = DependencyContainer.getFactories(ownerResourceLabel0) as Map<KClass<out Any>, () -> Any>
                (singleFactory0[FourthDependency::class])?.invoke()?.apply { dependencies0.add(this) } ?: throw DependencyNotFoundException(DependencyContainer.registrationHint(FourthDependency::class.qualifiedName))
            }
            resourceLabel3 as? FourthDependency ?: throw DependencyNotFoundException(DependencyContainer.registrationHint(FourthDependency::class.qualifiedName))
        }.getOrElse {
            val resourceLabel4 = ScopeFactory.create(
                scope,
                scope
            )
            val dependencies1 = DependencyContainer.getInstances(resourceLabel4)
            val resourceLabel5 = dependencies1.firstOrNull { it is FourthDependency }.let { dependency1 ->
                dependency1
            } ?: run {
                val singleFactory1 = DependencyContainer.getFactories(resourceLabel4) as Map<KClass<out Any>, () -> Any>
                (singleFactory1[FourthDependency::class])?.invoke()?.apply { dependencies1.add(this) } ?: throw DependencyNotFoundException(DependencyErrors.notFoundMessage(FourthDependency::class.java))
            }
            resourceLabel5 as? FourthDependency ?: throw DependencyNotFoundException(DependencyErrors.notFoundMessage(FourthDependency::class.java))
        }
        // The constructor receives the instances in resolution order: FifthDependency first, then
        // FourthDependency.
        return EventTracker(resourceLabel0, resourceLabel2)
    }
}
