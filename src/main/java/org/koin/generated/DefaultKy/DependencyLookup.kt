/*
 * Resolves a UiRamStorage2 from the container returned by KoinProvider.koin() and stores a newly
 * created one so later requests reuse it. The registry from DependencyContainer2.getContainer is
 * searched first. If anything in that attempt throws, the same search runs against the registry
 * from ScopeDefinitionSwitch.calculateAllDependentScopes. One shared lookup object is exposed
 * through the companion.
 */
package org.koin.generated.DefaultKy

import kotlin.jvm.internal.Lambda

class DependencyLookup : Lambda<Any?>(0), kotlin.jvm.functions.Function0<Any?> {
    companion object {
        @JvmField
        val instance = DependencyLookup()
    }

    override fun invoke(): Any? {
        val koin = KoinProvider.koin()
        val message = "Запрошена зависимость с добавлением в контейнер - ${UiRamStorage2::class}"
        logDebug("DI CONTAINER", message)
        val value = runCatching {
            val registry: DependencyRegistry = DependencyContainer2.getContainer(koin)
            // A stored instance wins over the factory, so once an object has been added to
            // instances, repeated calls return that same object.
            var instance = registry.instances.firstOrNull { it is UiRamStorage2 }
            if (instance == null) {
                instance = registry.factories[UiRamStorage2::class]?.invoke()
                    ?: throw DependencyNotFoundException(DependencyRegistry.registrationHint(UiRamStorage2::class.simpleName))
                registry.instances.add(instance)
            }
            instance as? UiRamStorage2
                ?: throw DependencyNotFoundException(DependencyRegistry.registrationHint(UiRamStorage2::class.simpleName))
        }.getOrElse {
            // Retry in the dependent scopes when the container itself has no such dependency
            val registry: DependencyRegistry = ScopeDefinitionSwitch.calculateAllDependentScopes(koin, koin)
            var instance = registry.instances.firstOrNull { it is UiRamStorage2 }
            if (instance == null) {
                instance = registry.factories[UiRamStorage2::class]?.invoke()
                    ?: throw DependencyNotFoundException(ClassNames.nameOf(UiRamStorage2::class.java))
                registry.instances.add(instance)
            }
            // If the fallback also fails, this exception leaves invoke, and its message uses
            // ClassNames.nameOf instead of the registration hint.
            instance as? UiRamStorage2
                ?: throw DependencyNotFoundException(ClassNames.nameOf(UiRamStorage2::class.java))
        }
        return value
    }
}
