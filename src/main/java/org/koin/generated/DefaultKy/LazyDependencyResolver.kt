/*
 * Supplies the AuthSessionManager for the current DI scope as a no-argument function. It logs the
 * request, then looks the service up in the scope's own container. If that lookup throws, it
 * repeats the lookup in the container returned by DiContainers.resolveContainer.
 */
package org.koin.generated.DefaultKy

object LazyDependencyResolver : () -> Any {
    override fun invoke(): Any {
        val scope = DiScopeProvider.current()

        // Логируем перед добавлением в контейнер
        DiLogger.log(
            "DI CONTAINER",
            "Запрошена зависимость с добавлением в контейнер - ${AuthSessionManager::class}"
        )

        return try {
            scope.container.findAuthSessionManager {
                DependencyContainer.registrationHint(AuthSessionManager::class.simpleName)
            }
        } catch (e: Throwable) {
            DiContainers.resolveContainer(scope, scope).findAuthSessionManager {
                DiMessages.notRegistered(AuthSessionManager::class.java)
            }
        }
    }

    private fun DependencyContainer.findAuthSessionManager(missingHint: () -> String): AuthSessionManager {
        // An instance already in the set is reused first; otherwise the factory result is added to
        // instances so later calls return the same object.
        val instance = instances.firstOrNull { it is AuthSessionManager }
            ?: factories[AuthSessionManager::class]?.invoke()
                ?.also { instances.add(it) }
            ?: throw DependencyNotFoundException(missingHint())
        return instance as? AuthSessionManager ?: throw DependencyNotFoundException(missingHint())
    }
}
