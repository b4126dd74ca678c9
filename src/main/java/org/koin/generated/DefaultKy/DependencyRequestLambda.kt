/*
 * Supplies a SidUriHolder whose ServiceFour comes from the DI scopes of a DependencyContainer2.
 * The lookup runs first in the owner's own scope. If that step throws for any reason, the same
 * lookup is repeated in the scope that DiScopeKit resolves for the owner.
 */
package org.koin.generated.DefaultKy

import kotlin.jvm.internal.Lambda

class DependencyRequestLambda(val owner: DependencyContainer2) : Lambda<SidUriHolder>(0), Function0<SidUriHolder> {
    override fun invoke(): SidUriHolder {
        DiLogger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - " + ServiceFour::class)
        val result = runCatching {
            val uiStorage = DependencyContainer2.scopeOf(owner)
            // An existing ServiceFour is reused; otherwise the class's factory is called and its
            // result is added to the scope's instance list, so later requests get that same
            // object.
            var instance = DiScope.instancesOf(uiStorage).firstOrNull { it is ServiceFour }
            if (instance == null) {
                val factory = DiScope.factoriesOf(uiStorage).get(ServiceFour::class) as (() -> Any?)?
                instance = factory?.invoke()
                    ?: throw DependencyNotFoundException(DiScope.missingDependencyMessage(ServiceFour::class.A()))
                DiScope.instancesOf(uiStorage).add(instance)
            }
            // A factory result that is not a ServiceFour also throws, which sends control to the
            // fallback scope.
            instance as? ServiceFour
                ?: throw DependencyNotFoundException(DiScope.missingDependencyMessage(ServiceFour::class.A()))
        }
        // If the owner's scope cannot provide the dependency, retry in the scope resolved through DiScopeKit
        val service = if (result.exceptionOrNull() != null) {
            val resolvedStorage = DiScopeKit.resolveScope(owner, owner)
            var instance = DiScope.instancesOf(resolvedStorage).firstOrNull { it is ServiceFour }
            if (instance == null) {
                // A failure here is not caught, so invoke ends with DependencyNotFoundException.
                val factory = DiScope.factoriesOf(resolvedStorage).get(ServiceFour::class) as (() -> Any?)?
                instance = factory?.invoke()
                    ?: throw DependencyNotFoundException(DependencyMessages.notFound(ServiceFour::class.java))
                DiScope.instancesOf(resolvedStorage).add(instance)
            }
            instance as? ServiceFour
                ?: throw DependencyNotFoundException(DependencyMessages.notFound(ServiceFour::class.java))
        } else {
            result.getOrThrow()
        }
        return SidUriHolder(service)
    }
}
