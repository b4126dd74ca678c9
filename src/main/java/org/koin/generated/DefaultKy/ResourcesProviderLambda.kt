/*
 * Resolves an Android Resources object from a DependencyContainer and wraps it in
 * ResolvedServiceB. The lookup prefers a cached instance, then the factory registered for
 * Resources, and caches what it creates. Any failure reruns the lookup in a scope made by
 * ScopeFactory.createScope, and a failure there propagates out of invoke through getOrThrow.
 */
package org.koin.generated.DefaultKy

import android.content.res.Resources

class ResourcesProviderLambda(val scope: DependencyContainer) : () -> ResolvedServiceB {
    override fun invoke(): ResolvedServiceB {
        DiLogger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - ${Resources::class}")
        val resources = runCatching {
            val container = DependencyContainer.getContainer(scope)
            var instance = container.getInstances().find { it is Resources }
            if (instance == null) {
                // A null from the factory, or no factory at all, throws, and that sends control
                // into the recover branch below.
                instance = container.getFactories()[Resources::class]?.invoke()
                if (instance == null) throw DependencyNotFoundException(InstanceRegistry.registrationHint(Resources::class.qualifiedName))
                else container.getInstances().add(instance)
            }
            (instance as? Resources) ?: throw DependencyNotFoundException(InstanceRegistry.registrationHint(Resources::class.qualifiedName))
        }.recover {
            // Fall back to a freshly created scope when the current one cannot provide the dependency
            val scp = ScopeFactory.createScope(scope, scope)
            // This searches the scope made above, not the original container, so anything created
            // here is cached in that scope.
            var instance = scp.getInstances().find { it is Resources }
            if (instance == null) {
                instance = scp.getFactories()[Resources::class]?.invoke()
                if (instance == null) throw DependencyNotFoundException(ClassNames.nameOf(Resources::class.javaObjectType))
                else scp.getInstances().add(instance)
            }
            (instance as? Resources) ?: throw DependencyNotFoundException(ClassNames.nameOf(Resources::class.javaObjectType))
        }.getOrThrow()
        // The wrapper holds only the resolved Resources.
        return ResolvedServiceB(resources)
    }
}
