/*
 * Resolves the Android Context from the application's dependency container and logs each request.
 * It first reuses a Context already held in the container's instance list. Otherwise it invokes
 * the factory registered under Context::class and stores the result for later calls. Any exception
 * on that path, including a missing registration, sends the lookup to a scope made by createScope,
 * which repeats the same reuse-or-create steps.
 */
package org.koin.generated.DefaultKy

import android.content.Context

internal object ContextProvider : Function0<Context> {
    override fun invoke(): Context {
        val execApp = getApplication()
        KoinLogger.insert("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - ${Context::class}")
        // runCatching catches every throwable here, so a failure in the primary container never
        // reaches the caller directly.
        return runCatching {
                val instance = DependencyContainer.getContainer(execApp)
                // Reuse an already created instance, otherwise create it through the registered factory
                val resolved = instance.getInstances().find { it is Context }
                    ?: (instance.getFactories()[Context::class]?.invoke()
                        ?: throw DependencyNotFoundException(DependencyScope.getRegistrationHint(qualifier = Context::class.qualifiedName)))
                        .also { resolvedInstance -> instance.getInstances().add(resolvedInstance) }
                resolved as? Context
                    ?: throw DependencyNotFoundException(DependencyScope.getRegistrationHint(qualifier = Context::class.qualifiedName))
            }.getOrElse {
                // Fall back to a freshly created scope
                val newScope = createScope(executionApp = execApp, scopeOwner = execApp)
                // A failure in the fallback scope is not caught and propagates to the caller.
                val resolved = newScope.getInstances().find { it is Context }
                    ?: (newScope.getFactories()[Context::class]?.invoke()
                        ?: throw DependencyNotFoundException(nameOf(clazz = Context::class.java)))
                        .also { resolvedInstance -> newScope.getInstances().add(resolvedInstance) }
                resolved as? Context
                    ?: throw DependencyNotFoundException(nameOf(clazz = Context::class.java))
            }
    }
}
