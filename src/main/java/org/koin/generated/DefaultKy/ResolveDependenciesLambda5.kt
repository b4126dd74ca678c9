/*
 * Builds a StorageHolder2 by resolving an AuthRepository and then a ServiceOne from a
 * DependencyContainer. For each type, the lookup first searches the container's cached instances
 * by type. If none matches, it calls the factory registered under that class and caches the
 * result. If anything throws, recover repeats the same lookup in a scope from
 * ScopeFactory.createScope, and a second failure is rethrown by getOrThrow. ServiceOne is
 * requested only after AuthRepository has resolved, so a failure on the first type means the
 * second is never looked up.
 */
package org.koin.generated.DefaultKy

class ResolveDependenciesLambda5(val scope: DependencyContainer) : () -> StorageHolder2 {
    override fun invoke(): StorageHolder2 {
        DiLogger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - ${AuthRepository::class}")
        val authRepository = runCatching {
            val container = DependencyContainer.getContainer(scope)
            // The `is` check also matches subtypes, so the first cached object assignable to
            // AuthRepository is returned, whatever factory created it.
            var instance = container.getInstances().find { it is AuthRepository }
            if (instance == null) {
                instance = container.getFactories()[AuthRepository::class]?.invoke()
                // Adding the new object to getInstances() lets later requests on this container
                // reuse it instead of calling the factory again.
                if (instance == null) throw DependencyNotFoundException(InstanceRegistry.registrationHint(AuthRepository::class.qualifiedName))
                else container.getInstances().add(instance)
            }
            (instance as? AuthRepository) ?: throw DependencyNotFoundException(InstanceRegistry.registrationHint(AuthRepository::class.qualifiedName))
        }.recover {
            // Fall back to a freshly created scope when the current one cannot provide the dependency
            val scp = ScopeFactory.createScope(scope, scope)
            // runCatching hands every throwable to this branch, including errors thrown inside the
            // factory, not only a missing registration.
            var instance = scp.getInstances().find { it is AuthRepository }
            if (instance == null) {
                instance = scp.getFactories()[AuthRepository::class]?.invoke()
                // The exception message here is built with ClassNames.nameOf instead of the
                // registration hint used in the first attempt.
                if (instance == null) throw DependencyNotFoundException(ClassNames.nameOf(AuthRepository::class.javaObjectType))
                else scp.getInstances().add(instance)
            }
            (instance as? AuthRepository) ?: throw DependencyNotFoundException(ClassNames.nameOf(AuthRepository::class.javaObjectType))
        }.getOrThrow()
        DiLogger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - ${ServiceOne::class}")
        // Same two-stage lookup as above, run for ServiceOne against a fresh call to getContainer.
        val serviceOne = runCatching {
            val container = DependencyContainer.getContainer(scope)
            var instance = container.getInstances().find { it is ServiceOne }
            if (instance == null) {
                instance = container.getFactories()[ServiceOne::class]?.invoke()
                if (instance == null) throw DependencyNotFoundException(InstanceRegistry.registrationHint(ServiceOne::class.qualifiedName))
                else container.getInstances().add(instance)
            }
            (instance as? ServiceOne) ?: throw DependencyNotFoundException(InstanceRegistry.registrationHint(ServiceOne::class.qualifiedName))
        }.recover {
            val scp = ScopeFactory.createScope(scope, scope)
            var instance = scp.getInstances().find { it is ServiceOne }
            if (instance == null) {
                instance = scp.getFactories()[ServiceOne::class]?.invoke()
                if (instance == null) throw DependencyNotFoundException(ClassNames.nameOf(ServiceOne::class.javaObjectType))
                else scp.getInstances().add(instance)
            }
            (instance as? ServiceOne) ?: throw DependencyNotFoundException(ClassNames.nameOf(ServiceOne::class.javaObjectType))
        }.getOrThrow()
        // Both values are non-null at this point, because each lookup either returned an instance
        // of the right type or threw.
        return StorageHolder2(authRepository, serviceOne)
    }
}
