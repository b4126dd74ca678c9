/*
 * Resolves a GeneralRamStorage and returns it wrapped in a DependencyResult, logging each request
 * first. It first looks in this scope's container and prefers an instance already cached there. If
 * there is none, it runs the factory registered for the class and adds the result to the cache. If
 * anything in that attempt throws, the same steps run against a container from
 * ScopeFactory.create, with this scope as both parent and qualifier.
 */
package org.koin.generated.DefaultKy

internal class DependencyResolverLambda(private val scope: DependencyContainer2) :
    Function0<DependencyResult> {
    override fun invoke(): DependencyResult {
        val message = "Запрошена зависимость с добавлением в контейнер - ${GeneralRamStorage::class}"
        DiLogger.log(tag = "DI CONTAINER", message = message)
        // runCatching catches every exception here, including the DependencyNotFoundException
        // thrown below. A missing factory and a factory that throws therefore both lead to the
        // fallback branch.
        val second = kotlin.runCatching {
            // Reuse a cached instance or create one from the registered factory and cache it
            val container: DependencyContainer = this.scope.container
            val instance = container.instances.firstOrNull { it is GeneralRamStorage }
                ?: (
                    container.factories[GeneralRamStorage::class]?.invoke()
                        ?: throw DependencyNotFoundException(
                            DependencyContainer.missingDependencyMessage(GeneralRamStorage::class.simpleName),
                        )
                    ).also { container.instances.add(it) }
            // A cached hit always passes this check. Only a factory result of another type fails
            // it, and that object is already in instances when the exception is thrown.
            instance as? GeneralRamStorage
                ?: throw DependencyNotFoundException(
                    DependencyContainer.missingDependencyMessage(GeneralRamStorage::class.simpleName),
                )
        }.getOrElse {
            // Exceptions in this branch are not caught and reach the caller.
            val container: DependencyContainer = ScopeFactory.create(
                parentScope = this.scope,
                qualifierScope = this.scope,
            )
            val instance = container.instances.firstOrNull { it is GeneralRamStorage }
                ?: (
                    container.factories[GeneralRamStorage::class]?.invoke()
                        ?: throw DependencyNotFoundException(
                            DiErrors.missingDependency(GeneralRamStorage::class.java),
                        )
                    ).also { container.instances.add(it) }
            instance as? GeneralRamStorage
                ?: throw DependencyNotFoundException(
                    DiErrors.missingDependency(GeneralRamStorage::class.java),
                )
        }
        return DependencyResult(
            instance = second,
        )
    }
}
