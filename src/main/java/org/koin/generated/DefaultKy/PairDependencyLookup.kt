/*
 * Builds a ResolvedPair from a DependencyComponentTwo and a CoroutineScopes, both resolved out of
 * the given container in that order. Each dependency uses the same two-step search: first the
 * registry from DependencyContainer2.getContainer, then, if that attempt throws, the registry from
 * ScopeDefinitionSwitch.calculateAllDependentScopes. Stored instances are reused, and each factory
 * result is appended to that registry's instances so later lookups get the same object.
 */
package org.koin.generated.DefaultKy

import kotlin.jvm.internal.Lambda

class PairDependencyLookup(val container: DependencyContainer2) : Lambda<ResolvedPair>(0), () -> ResolvedPair {
    public override fun invoke(): ResolvedPair {
        // The component is resolved first, so a failure here ends invoke before any
        // CoroutineScopes lookup or factory call.
        val component = run {
            val koin = container
            val message = "Запрошена зависимость с добавлением в контейнер - ${DependencyComponentTwo::class}"
            logDebug("DI CONTAINER", message)
            val value = runCatching {
                val registry: DependencyRegistry = DependencyContainer2.getContainer(koin)
                // The is-check matches any DependencyComponentTwo, subtypes included; if several
                // are stored, the earliest one in the list wins.
                var instance = registry.instances.firstOrNull { it is DependencyComponentTwo }
                if (instance == null) {
                    // A missing factory makes the elvis throw, and runCatching turns that into a
                    // switch to the fallback registry.
                    instance = registry.factories[DependencyComponentTwo::class]?.invoke()
                        ?: throw DependencyNotFoundException(DependencyRegistry.registrationHint(DependencyComponentTwo::class.simpleName))
                    registry.instances.add(instance)
                }
                // This cast runs after the factory result has already been added to instances, so
                // an object of the wrong type stays stored even though this step throws.
                instance as? DependencyComponentTwo
                    ?: throw DependencyNotFoundException(DependencyRegistry.registrationHint(DependencyComponentTwo::class.simpleName))
            }.getOrElse {
                // Retry in the dependent scopes when the container itself has no such dependency
                val registry: DependencyRegistry = ScopeDefinitionSwitch.calculateAllDependentScopes(koin, koin)
                var instance = registry.instances.firstOrNull { it is DependencyComponentTwo }
                if (instance == null) {
                    instance = registry.factories[DependencyComponentTwo::class]?.invoke()
                        ?: throw DependencyNotFoundException(ClassNames.nameOf(DependencyComponentTwo::class.java))
                    registry.instances.add(instance)
                }
                instance as? DependencyComponentTwo
                    ?: throw DependencyNotFoundException(ClassNames.nameOf(DependencyComponentTwo::class.java))
            }
            value
        }
        // The CoroutineScopes search follows the same steps; if it fails in both registries, the
        // exception escapes after the component may already have been created and stored.
        val scopes = run {
            val koin = container
            val message = "Запрошена зависимость с добавлением в контейнер - ${CoroutineScopes::class}"
            logDebug("DI CONTAINER", message)
            val value = runCatching {
                val registry: DependencyRegistry = DependencyContainer2.getContainer(koin)
                var instance = registry.instances.firstOrNull { it is CoroutineScopes }
                if (instance == null) {
                    instance = registry.factories[CoroutineScopes::class]?.invoke()
                        ?: throw DependencyNotFoundException(DependencyRegistry.registrationHint(CoroutineScopes::class.simpleName))
                    registry.instances.add(instance)
                }
                instance as? CoroutineScopes
                    ?: throw DependencyNotFoundException(DependencyRegistry.registrationHint(CoroutineScopes::class.simpleName))
            }.getOrElse {
                // Retry in the dependent scopes when the container itself has no such dependency
                val registry: DependencyRegistry = ScopeDefinitionSwitch.calculateAllDependentScopes(koin, koin)
                var instance = registry.instances.firstOrNull { it is CoroutineScopes }
                if (instance == null) {
                    instance = registry.factories[CoroutineScopes::class]?.invoke()
                        ?: throw DependencyNotFoundException(ClassNames.nameOf(CoroutineScopes::class.java))
                    registry.instances.add(instance)
                }
                instance as? CoroutineScopes
                    ?: throw DependencyNotFoundException(ClassNames.nameOf(CoroutineScopes::class.java))
            }
            value
        }
        return ResolvedPair(component, scopes)
    }
}
