/*
 * Resolves a UiRamStorage2 and hands it to a new UiStorageHolder as uiStorage, logging the request
 * before the lookup. It tries the scope's own container first: it reuses a cached instance of the
 * type, or else runs the registered factory and caches its result. Any throw from that attempt
 * sends the lookup to a container from ScopeFactory.create, with this scope as parent and
 * qualifier.
 */
package org.koin.generated.DefaultKy

internal class DependencyResolverLambda2(private val scope: DependencyContainer2) :
    Function0<UiStorageHolder> {
    override fun invoke(): UiStorageHolder {
        val message = "Запрошена зависимость с добавлением в контейнер - ${UiRamStorage2::class}"
        DiLogger.log(tag = "DI CONTAINER", message = message)
        // Any failure in this first attempt is swallowed by runCatching and only triggers the
        // fallback branch.
        val second = kotlin.runCatching {
            // Reuse a cached instance or create one from the registered factory and cache it
            val container: DependencyContainer = this.scope.container
            val instance = container.instances.firstOrNull { it is UiRamStorage2 }
                ?: (
                    container.factories[UiRamStorage2::class]?.invoke()
                        ?: throw DependencyNotFoundException(
                            DependencyContainer.missingDependencyMessage(UiRamStorage2::class.simpleName),
                        )
                    ).also { container.instances.add(it) }
            // The cast can fail only for a factory product of another type, which has already been
            // added to instances by then.
            instance as? UiRamStorage2
                ?: throw DependencyNotFoundException(
                    DependencyContainer.missingDependencyMessage(UiRamStorage2::class.simpleName),
                )
        }.getOrElse {
            // Errors in this fallback use DiErrors.missingDependency instead of the first
            // attempt's message, and they propagate to the caller.
            val container: DependencyContainer = ScopeFactory.create(
                parentScope = this.scope,
                qualifierScope = this.scope,
            )
            val instance = container.instances.firstOrNull { it is UiRamStorage2 }
                ?: (
                    container.factories[UiRamStorage2::class]?.invoke()
                        ?: throw DependencyNotFoundException(
                            DiErrors.missingDependency(UiRamStorage2::class.java),
                        )
                    ).also { container.instances.add(it) }
            instance as? UiRamStorage2
                ?: throw DependencyNotFoundException(
                    DiErrors.missingDependency(UiRamStorage2::class.java),
                )
        }
        return UiStorageHolder(
            uiStorage = second,
        )
    }
}
