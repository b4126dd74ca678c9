/*
 * Resolves a ConfigSyncer on demand when invoked, trying the container's root scope first and
 * falling back to a scope from ScopeFactory if anything in the first attempt throws. Each scope is
 * searched for a cached ConfigSyncer. If none is found, the factory keyed by ConfigSyncer::class
 * builds one and the result is stored in that scope, so the factory runs only on a cache miss.
 */
package sid.sdk.init

import org.koin.generated.DefaultKy.ConfigSyncer
import org.koin.generated.DefaultKy.DependencyContainer
import org.koin.generated.DefaultKy.DependencyErrors
import org.koin.generated.DefaultKy.DependencyNotFoundException
import org.koin.generated.DefaultKy.DependencyScope
import org.koin.generated.DefaultKy.DiLogger
import org.koin.generated.DefaultKy.KoinProvider
import org.koin.generated.DefaultKy.ScopeFactory

object ConfigSyncerInjection : () -> ConfigSyncer {
    override fun invoke(): ConfigSyncer {
        val container = KoinProvider.container()
        // Logging happens before resolution, so a request appears in the log whether or not it
        // succeeds.
        DiLogger.log(
            "DI CONTAINER",
            "\u0417\u0430\u043f\u0440\u043e\u0448\u0435\u043d\u0430 \u0437\u0430\u0432\u0438\u0441\u0438\u043c\u043e\u0441\u0442\u044c \u0441 \u0434\u043e\u0431\u0430\u0432\u043b\u0435\u043d\u0438\u0435\u043c \u0432 \u043a\u043e\u043d\u0442\u0435\u0439\u043d\u0435\u0440 - " +
                ConfigSyncer::class
        )
        // Failures here are captured as a Result rather than thrown, which lets the fallback below
        // run.
        val result = runCatching {
            val scope = DependencyContainer.rootScope(container)
            // Any cached object that passes the type test is returned, so the factory is skipped
            // entirely.
            var instance = DependencyScope.instances(scope).firstOrNull { it is ConfigSyncer }
            if (instance == null) {
                val factory = DependencyScope.factories(scope)[ConfigSyncer::class] as (() -> Any?)?
                instance = factory?.invoke()
                    ?: throw DependencyNotFoundException(DependencyScope.notFoundMessage(ConfigSyncer::class.qualifiedName))
                // Storing the created instance means the next call in this scope returns it from
                // the lookup above.
                DependencyScope.instances(scope).add(instance)
            }
            // A factory that yields an object of another type is reported as not found rather than
            // as a cast failure.
            instance as? ConfigSyncer
                ?: throw DependencyNotFoundException(DependencyScope.notFoundMessage(ConfigSyncer::class.qualifiedName))
        }
        // Only this fallback's errors propagate. A failure in the root scope is discarded once
        // this branch is taken.
        if (result.exceptionOrNull() != null) {
            // The root scope could not provide it: resolve it from a newly created scope.
            val scope = ScopeFactory.create(container, container)
            var instance = DependencyScope.instances(scope).firstOrNull { it is ConfigSyncer }
            if (instance == null) {
                // A null factory or a null result raises DependencyNotFoundException built from
                // the Java class.
                val factory = DependencyScope.factories(scope)[ConfigSyncer::class] as (() -> Any?)?
                instance = factory?.invoke()
                    ?: throw DependencyNotFoundException(DependencyErrors.notFoundMessage(ConfigSyncer::class.java))
                DependencyScope.instances(scope).add(instance)
            }
            return instance as? ConfigSyncer
                ?: throw DependencyNotFoundException(DependencyErrors.notFoundMessage(ConfigSyncer::class.java))
        }
        // The root-scope lookup succeeded, so its value is returned unchanged.
        return result.getOrThrow()
    }
}
