/*
 * Creates a MobileAuthorizeClient around a CommonConnectorContract resolved from the given
 * container. The registry from DependencyContainer2.getContainer is checked first. Any exception
 * there, such as a missing factory or a result of the wrong type, moves the search to the registry
 * from ScopeDefinitionSwitch.calculateAllDependentScopes. Each call builds a new client, while the
 * connector is stored in whichever registry supplied it.
 */
package org.koin.generated.DefaultKy

import kotlin.jvm.internal.Lambda

class WrappedDependencyLookup(val container: DependencyContainer2) : Lambda<MobileAuthorizeClient>(0), () -> MobileAuthorizeClient {
    public override fun invoke(): MobileAuthorizeClient {
        val connector = run {
            val koin = container
            val message = "Запрошена зависимость с добавлением в контейнер - ${CommonConnectorContract::class}"
            logDebug("DI CONTAINER", message)
            val value = runCatching {
                val registry: DependencyRegistry = DependencyContainer2.getContainer(koin)
                // A stored connector is reused, and the factory runs only when no matching
                // instance exists in this registry.
                var instance = registry.instances.firstOrNull { it is CommonConnectorContract }
                if (instance == null) {
                    instance = registry.factories[CommonConnectorContract::class]?.invoke()
                        ?: throw DependencyNotFoundException(DependencyRegistry.registrationHint(CommonConnectorContract::class.simpleName))
                    registry.instances.add(instance)
                }
                instance as? CommonConnectorContract
                    ?: throw DependencyNotFoundException(DependencyRegistry.registrationHint(CommonConnectorContract::class.simpleName))
            }.getOrElse {
                // Retry in the dependent scopes when the container itself has no such dependency
                val registry: DependencyRegistry = ScopeDefinitionSwitch.calculateAllDependentScopes(koin, koin)
                var instance = registry.instances.firstOrNull { it is CommonConnectorContract }
                if (instance == null) {
                    instance = registry.factories[CommonConnectorContract::class]?.invoke()
                        ?: throw DependencyNotFoundException(ClassNames.nameOf(CommonConnectorContract::class.java))
                    registry.instances.add(instance)
                }
                // If the fallback registry has neither a matching instance nor a factory, invoke
                // throws DependencyNotFoundException named through ClassNames.nameOf, and no
                // client is created.
                instance as? CommonConnectorContract
                    ?: throw DependencyNotFoundException(ClassNames.nameOf(CommonConnectorContract::class.java))
            }
            value
        }
        return MobileAuthorizeClient(connector)
    }
}
