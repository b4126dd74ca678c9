/*
 * Supplies a GeneralRamStorage when invoked. The path is the same as for other dependencies: log
 * the request, look in the root scope, and if that throws for any reason, look again in a scope
 * created by ScopeFactory. Within each scope an instance already in the instance list is
 * preferred. Otherwise the registered factory creates one and it is appended to the list, so
 * repeated calls in that scope reuse it.
 */
package sid.sdk.init

import org.koin.generated.DefaultKy.DependencyContainer
import org.koin.generated.DefaultKy.DependencyErrors
import org.koin.generated.DefaultKy.DependencyNotFoundException
import org.koin.generated.DefaultKy.DependencyScope
import org.koin.generated.DefaultKy.DiLogger
import org.koin.generated.DefaultKy.GeneralRamStorage
import org.koin.generated.DefaultKy.KoinProvider
import org.koin.generated.DefaultKy.ScopeFactory

object GeneralRamStorageInjection : () -> GeneralRamStorage {
    override fun invoke(): GeneralRamStorage {
        val container = KoinProvider.container()
        // The requested class is appended to the log text, so each entry names the type being
        // resolved.
        DiLogger.log(
            "DI CONTAINER",
            "\u0417\u0430\u043f\u0440\u043e\u0448\u0435\u043d\u0430 \u0437\u0430\u0432\u0438\u0441\u0438\u043c\u043e\u0441\u0442\u044c \u0441 \u0434\u043e\u0431\u0430\u0432\u043b\u0435\u043d\u0438\u0435\u043c \u0432 \u043a\u043e\u043d\u0442\u0435\u0439\u043d\u0435\u0440 - " +
                GeneralRamStorage::class
        )
        // Exceptions from the root scope, not-found errors included, are held in the Result
        // instead of propagating.
        val result = runCatching {
            val scope = DependencyContainer.rootScope(container)
            // firstOrNull means the earliest matching entry wins if the list holds several
            // GeneralRamStorage objects.
            var instance = DependencyScope.instances(scope).firstOrNull { it is GeneralRamStorage }
            if (instance == null) {
                // Example: with no GeneralRamStorage cached and no factory registered, factory is
                // null, the elvis throws, and control moves to the fallback branch.
                val factory = DependencyScope.factories(scope)[GeneralRamStorage::class] as (() -> Any?)?
                instance = factory?.invoke()
                    ?: throw DependencyNotFoundException(DependencyScope.notFoundMessage(GeneralRamStorage::class.qualifiedName))
                // After this add, the scope's instance list holds the new object, so the next
                // lookup in this scope skips the factory.
                DependencyScope.instances(scope).add(instance)
            }
            instance as? GeneralRamStorage
                ?: throw DependencyNotFoundException(DependencyScope.notFoundMessage(GeneralRamStorage::class.qualifiedName))
        }
        // The fallback runs only on failure. Its own not-found errors are thrown straight to the
        // caller.
        if (result.exceptionOrNull() != null) {
            // The root scope could not provide it: resolve it from a newly created scope.
            val scope = ScopeFactory.create(container, container)
            var instance = DependencyScope.instances(scope).firstOrNull { it is GeneralRamStorage }
            if (instance == null) {
                // The lookup here matches the root-scope attempt, but the error text comes from
                // DependencyErrors and the Java class.
                val factory = DependencyScope.factories(scope)[GeneralRamStorage::class] as (() -> Any?)?
                instance = factory?.invoke()
                    ?: throw DependencyNotFoundException(DependencyErrors.notFoundMessage(GeneralRamStorage::class.java))
                DependencyScope.instances(scope).add(instance)
            }
            return instance as? GeneralRamStorage
                ?: throw DependencyNotFoundException(DependencyErrors.notFoundMessage(GeneralRamStorage::class.java))
        }
        // Success path: the instance found or created in the root scope.
        return result.getOrThrow()
    }
}
