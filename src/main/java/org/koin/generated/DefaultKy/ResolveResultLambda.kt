/*
 * Resolves an AuthEvent for the given container and wraps it in an AuthEventHolder. The lookup
 * first tries the current scope and, if anything throws, tries a freshly created scope. Within a
 * scope, an AuthEvent already in the instance list is reused. Otherwise the factory registered for
 * AuthEvent builds one, which is added to the list for later calls.
 */
package org.koin.generated.DefaultKy

class ResolveResultLambda(
    val container: DependencyContainer
) : () -> AuthEventHolder {

    override operator fun invoke(): AuthEventHolder {
        DiLogger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - " + org.koin.generated.DefaultKy.AuthEvent::class, null, 12)
        // Falls back to a freshly created scope when resolving from the current one fails.
        val event = try {
            resolveAuthEvent(getScope(container)) { registrationHint(org.koin.generated.DefaultKy.AuthEvent::class.A()) }
        } catch (e: Throwable) {
            resolveAuthEvent(createScope(container, container)) { nameOf(org.koin.generated.DefaultKy.AuthEvent::class.java) }
        }
        return AuthEventHolder(resolvedDependency = event)
    }

    private fun resolveAuthEvent(scope: DependencyScope, notFoundMessage: () -> String): org.koin.generated.DefaultKy.AuthEvent {
        val instances: MutableList<Any> = org.koin.generated.DefaultKy.getInstances(scope)
        var instance = instances.firstOrNull({ it is org.koin.generated.DefaultKy.AuthEvent })
        if (instance == null) {
            val factory = org.koin.generated.DefaultKy.getFactories(scope)[org.koin.generated.DefaultKy.AuthEvent::class]
            // A missing factory or a null result fails with the lazily built message. On the
            // fallback path that message comes from the class name.
            val created = (factory as (() -> Any?)?)?.invoke()
                ?: throw DependencyNotFoundException(notFoundMessage())
            instances.add(created)
            instance = created
        }
        return instance as? org.koin.generated.DefaultKy.AuthEvent
            ?: throw DependencyNotFoundException(notFoundMessage())
    }
}
