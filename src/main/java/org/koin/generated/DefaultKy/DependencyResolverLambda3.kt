/*
 * Resolves an SsoService on demand and exposes it as a no-argument function through one shared
 * instance. invoke logs the request and then runs resolveSso against the container's current
 * scope. If anything there throws, it retries against a newly created scope.
 */
package org.koin.generated.DefaultKy

class DependencyResolverLambda3 : () -> Any? {

    companion object {
        @JvmField
        val instance: DependencyResolverLambda3 = DependencyResolverLambda3()
    }

    override operator fun invoke(): Any? {
        val container: DependencyContainer = currentContainer()
        DiLogger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - " + org.koin.generated.DefaultKy.SsoService::class, null, 12)
        // Falls back to a freshly created scope when resolving from the current one fails.
        return try {
            resolveSso(getScope(container)) { registrationHint(org.koin.generated.DefaultKy.SsoService::class.A()) }
        } catch (e: Throwable) {
            resolveSso(createScope(container, container)) { nameOf(org.koin.generated.DefaultKy.SsoService::class.java) }
        }
    }

    private fun resolveSso(scope: DependencyScope, notFoundMessage: () -> String): org.koin.generated.DefaultKy.SsoService {
        val instances: MutableList<Any> = org.koin.generated.DefaultKy.getInstances(scope)
        // A cached instance of the right type is reused. Otherwise the factory registered for
        // SsoService builds one.
        var instance = instances.firstOrNull({ it is org.koin.generated.DefaultKy.SsoService })
        if (instance == null) {
            val factory = org.koin.generated.DefaultKy.getFactories(scope)[org.koin.generated.DefaultKy.SsoService::class]
            val created = (factory as (() -> Any?)?)?.invoke()
                ?: throw DependencyNotFoundException(notFoundMessage())
            // Storing the new object lets later calls in this scope reuse it instead of running
            // the factory again.
            instances.add(created)
            instance = created
        }
        // A stored or built object of another type also ends in DependencyNotFoundException.
        return instance as? org.koin.generated.DefaultKy.SsoService
            ?: throw DependencyNotFoundException(notFoundMessage())
    }
}
