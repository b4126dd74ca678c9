/*
 * Resolves a GeneralRamStorage from the current DI scope's container and logs the request first.
 * It returns a cached instance if one exists, or builds one from the registered factory and caches
 * it. Any failure on that path, such as a missing factory or a result of the wrong type, is
 * caught. The same lookup is then retried on a new container from ScopeFactory, and a failure
 * there throws DependencyNotFoundException.
 */
package sid.sdk.init

import org.koin.generated.DefaultKy.ClassNames
import org.koin.generated.DefaultKy.DependencyContainer
import org.koin.generated.DefaultKy.DependencyNotFoundException
import org.koin.generated.DefaultKy.DiLogger
import org.koin.generated.DefaultKy.DiScopeProvider
import org.koin.generated.DefaultKy.GeneralRamStorage
import org.koin.generated.DefaultKy.ScopeFactory

object SpecialInjectAction : () -> GeneralRamStorage {

    override fun invoke(): GeneralRamStorage {
        val scope = DiScopeProvider.getScope()
        DiLogger.log(
            "DI CONTAINER",
            message = "Запрошена зависимость с добавлением в контейнер - ${GeneralRamStorage::class}"
        )
        // runCatching also catches exceptions thrown by the factory itself.
        return runCatching {
            val container = scope.container
            // Reuse a cached instance or create one from the registered factory
            val instance = container.instances.firstOrNull { it is GeneralRamStorage }
                ?: container.factories[GeneralRamStorage::class]?.invoke()
                    ?.also { container.instances.add(it) }
                ?: throw DependencyNotFoundException(
                    DependencyContainer.notFoundMessage(GeneralRamStorage::class.qualifiedName)
                )
            // The cast is still needed because the factory's result is not filtered by type.
            instance as? GeneralRamStorage
                ?: throw DependencyNotFoundException(
                    DependencyContainer.notFoundMessage(GeneralRamStorage::class.qualifiedName)
                )
        }.getOrElse {
            // Fall back to a freshly created container for the same scope
            val container = ScopeFactory.createContainer(scope, scope)
            // Nothing catches this lookup, so its exception reaches the caller.
            val instance = container.instances.firstOrNull { it is GeneralRamStorage }
                ?: container.factories[GeneralRamStorage::class]?.invoke()
                    ?.also { container.instances.add(it) }
                ?: throw DependencyNotFoundException(ClassNames.notFoundMessage(GeneralRamStorage::class.java))
            instance as? GeneralRamStorage
                ?: throw DependencyNotFoundException(ClassNames.notFoundMessage(GeneralRamStorage::class.java))
        }
    }
}
