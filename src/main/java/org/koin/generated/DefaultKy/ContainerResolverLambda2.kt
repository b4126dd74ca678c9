/*
 * Produces a FifthDependencyHolder on each invoke, wrapping one FifthDependency resolved through
 * the given DependencyContainer2. Resolution logs the request and searches the container's store.
 * On any exception it repeats the search on a store from ScopeFactory.create. Inside a store a
 * cached instance wins; otherwise the registered factory builds one, which is kept in instances
 * for later calls.
 */
package org.koin.generated.DefaultKy

class ContainerResolverLambda2(
    private val scope: DependencyContainer2
) : () -> FifthDependencyHolder {

    override fun invoke(): FifthDependencyHolder {
        return FifthDependencyHolder(
            scope.resolveFifthDependency(),
        )
    }

    private fun DependencyContainer2.resolveFifthDependency(): FifthDependency {
        DiLogger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - ${FifthDependency::class}")
        // Any throwable sends resolution to the fallback store, including from a factory that
        // throws or one that returns null.
        return runCatching {
            container.findOrCreateFifthDependency {
                DependencyStore.missingDependencyMessage(FifthDependency::class.qualifiedName)
            }
        }.getOrElse {
            ScopeFactory.create(this, this).findOrCreateFifthDependency {
                DependencyErrors.missingMessage(FifthDependency::class.java)
            }
        }
    }

    // Takes a cached instance if there is one, otherwise builds it with the registered factory and caches it.
    private fun DependencyStore.findOrCreateFifthDependency(missingMessage: () -> String): FifthDependency {
        val instance = instances.firstOrNull { it is FifthDependency } ?: run {
            val created = (factories[FifthDependency::class] as Function0<*>?)?.invoke()
                ?: throw DependencyNotFoundException(missingMessage())
            instances.add(created)
            created
        }
        return instance as? FifthDependency ?: throw DependencyNotFoundException(missingMessage())
    }
}
