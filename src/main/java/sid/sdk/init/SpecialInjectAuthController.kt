/*
 * Supplies an AuthController from the dependency-injection scope. The first try looks in the
 * current scope's container. It reuses a stored instance, or builds one from the registered
 * factory and stores it. Any exception in that try switches to a container made by the scope
 * factory, where the same lookup repeats.
 */
package sid.sdk.init

import org.koin.generated.DefaultKy.AuthController
import org.koin.generated.DefaultKy.ClassNames
import org.koin.generated.DefaultKy.DependencyContainer
import org.koin.generated.DefaultKy.DependencyNotFoundException
import org.koin.generated.DefaultKy.DependencyScope
import org.koin.generated.DefaultKy.DiLogger
import org.koin.generated.DefaultKy.KoinProvider
import org.koin.generated.DefaultKy.ScopeFactory

// Resolves AuthController from the current scope's container, falling back to a newly created container
internal object InjectAuthControllerAction : () -> AuthController {
    override fun invoke(): AuthController {
        val scope = KoinProvider.currentScope()
        DiLogger.logVerbose(
            "DI CONTAINER",
            "\u0417\u0430\u043f\u0440\u043e\u0448\u0435\u043d\u0430 \u0437\u0430\u0432\u0438\u0441\u0438\u043c\u043e\u0441\u0442\u044c \u0441 \u0434\u043e\u0431\u0430\u0432\u043b\u0435\u043d\u0438\u0435\u043c \u0432 \u043a\u043e\u043d\u0442\u0435\u0439\u043d\u0435\u0440 - " +
                AuthController::class
        )
        // runCatching turns any failure in this block into a failed Result instead of throwing,
        // including a missing container, factory or instance.
        val result = runCatching {
            val container = DependencyScope.containerOf(scope)
            var instance = container.instances.firstOrNull { it is AuthController }
            if (instance == null) {
                instance = container.factories[AuthController::class]?.invoke()
                    ?: throw DependencyNotFoundException(
                        DependencyContainer.notFoundMessage(AuthController::class.A())
                    )
                // Storing the new instance lets later calls reuse it instead of calling the
                // factory again.
                container.instances.add(instance)
            }
            // An instance found by the is-check always passes this cast. Only a factory result of
            // another type fails it.
            instance as? AuthController
                ?: throw DependencyNotFoundException(
                    DependencyContainer.notFoundMessage(AuthController::class.A())
                )
        }
        // The fallback lookup runs outside runCatching, so its not-found errors reach the caller.
        if (result.exceptionOrNull() != null) {
            val container = ScopeFactory.createContainer(scope, scope)
            var instance = container.instances.firstOrNull { it is AuthController }
            if (instance == null) {
                instance = container.factories[AuthController::class]?.invoke()
                    ?: throw DependencyNotFoundException(ClassNames.notFoundMessage(AuthController::class.java))
                container.instances.add(instance)
            }
            return instance as? AuthController
                ?: throw DependencyNotFoundException(ClassNames.notFoundMessage(AuthController::class.java))
        }
        return result.getOrThrow()
    }
}
