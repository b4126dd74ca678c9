/*
 * Returns a ServiceDdelta from the scope that the container gives for the Koin container, or
 * builds one with the factory registered for that class and stores it in the scope. If anything in
 * that path throws, the same lookup runs again in a scope that ScopeFactory creates from the Koin
 * container.
 */
package org.koin.generated.DefaultKy

/**
 * Resolves [ServiceDdelta] from the container scope, creating it with the registered
 * factory when no instance is stored yet; on failure retries with a newly created scope.
 */
internal class ServiceDdeltaResolver : () -> ServiceDdelta {
    override fun invoke(): ServiceDdelta {
        val container = DependencyContainer
        val koinContainer = KoinProvider.provideContainer()
        
        DiLogger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - ${ServiceDdelta::class}")
        
        // runCatching also catches the DependencyNotFoundException thrown inside it. A missing
        // registration in the first scope therefore moves on to the fallback scope instead of
        // failing.
        val mainResult = runCatching {
            val scopeToUse = container.getContainer(koinContainer)
            val instance = DependencyScope.getInstances(scopeToUse).find { it is ServiceDdelta }
                ?: (DependencyScope.getFactories(scopeToUse)[ServiceDdelta::class] as (() -> Any?)?)?.invoke()?.also {
                    DependencyScope.getInstances(scopeToUse).add(it)
                }
                ?: throw DependencyNotFoundException(DependencyScope.registrationHint(ServiceDdelta::class.simpleName))
            // Guards against a factory keyed by ServiceDdelta that returns some other type.
            instance as? ServiceDdelta
                ?: throw DependencyNotFoundException(DependencyScope.registrationHint(ServiceDdelta::class.simpleName))
        }
        
        return if (mainResult.isFailure) {
            // Nothing catches errors in this branch, so a second failure reaches the caller with
            // the name from ClassNames in its message.
            val scopeToUse = ScopeFactory.create(koinContainer, koinContainer)
            val instance = DependencyScope.getInstances(scopeToUse).find { it is ServiceDdelta }
                ?: (DependencyScope.getFactories(scopeToUse)[ServiceDdelta::class] as (() -> Any?)?)?.invoke()?.also {
                    DependencyScope.getInstances(scopeToUse).add(it)
                }
                ?: throw DependencyNotFoundException(ClassNames.nameOf(ServiceDdelta::class.java))
            instance as? ServiceDdelta
                ?: throw DependencyNotFoundException(ClassNames.nameOf(ServiceDdelta::class.java))
        } else {
            mainResult.getOrThrow()
        }
    }
}
