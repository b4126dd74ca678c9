/*
 * Builds a ContextBinding by resolving a Context and then a ContextHolder. Each is first looked up
 * in the scope's own container; if that throws, it is looked up in a new container from
 * ScopeFactory.createContainer(scope, scope). Both lookups use resolveInstance, which reuses a
 * cached instance of the type or calls the factory registered for its class and caches what it
 * returns.
 */
package org.koin.generated.DefaultKy

import android.content.Context

internal class ContextDependencyProvider(
    private val scope: ModularElkEntryScope,
) : () -> ContextBinding {
    override fun invoke(): ContextBinding {
        DiLogger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - ${Context::class}")

        val context = try {
            scope.container.resolveInstance<Context> { DependencyContainer.registrationHint(Context::class.qualifiedName) }
        } catch (throwable: Throwable) {
            // Any Throwable from the first lookup, including a missing factory, leads to this
            // second lookup; a failure here goes to the caller.
            ScopeFactory.createContainer(scope, scope)
                .resolveInstance<Context> { ClassNames.nameOf(Context::class.java) }
        }

        DiLogger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - ${ContextHolder::class}")

        val holder = try {
            scope.container.resolveInstance<ContextHolder> { DependencyContainer.registrationHint(ContextHolder::class.qualifiedName) }
        } catch (throwable: Throwable) {
            ScopeFactory.createContainer(scope, scope)
                .resolveInstance<ContextHolder> { ClassNames.nameOf(ContextHolder::class.java) }
        }

        return ContextBinding(context, holder)
    }
}

// Returns the cached instance of T, otherwise creates it with its registered factory and caches it.
private inline fun <reified T : Any> DependencyContainer.resolveInstance(errorMessage: () -> String): T {
    // An is-check is used, so a cached subtype of T also matches, and the first match in the list
    // is returned.
    var instance: Any? = instances.firstOrNull { it is T }
    if (instance == null) {
        instance = factories[T::class]?.invoke()
            ?: throw DependencyResolutionException(errorMessage())
        instances.add(instance)
    }
    return instance as? T ?: throw DependencyResolutionException(errorMessage())
}
