/*
 * Resolves an Android Context from the dependency container on each call and wraps it in a new
 * ContextHolder2. The container's cached instances are searched first, then a factory registered
 * for Context is run and its result cached. If any step throws, the same search runs on a scope
 * built from the module. If both fail, a DependencyNotFoundException propagates to the caller.
 */
package org.koin.generated.DefaultKy

import android.content.Context

internal class ContextProvider3(
    private val module: DependencyContainer2
) : () -> ContextHolder2 {
    override fun invoke(): ContextHolder2 {
        val module = module
        DiLogger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - ${Context::class}")
        val instance = runCatching {
            val container = DependencyContainer2.getContainer(module)
            // find returns the first cached object that is a Context, so a subclass instance also
            // matches.
            val instance = container.instances.find { it is Context }
                ?: container.factories[Context::class]?.invoke()?.also { container.instances.add(it) }
                ?: throw DependencyNotFoundException(container.registrationHint(Context::class.qualifiedName))

            instance as? Context
                ?: throw DependencyNotFoundException(container.registrationHint(Context::class.qualifiedName))
        }
            .recover {
            // recover catches every failure from the first block, including the
            // DependencyNotFoundException thrown there.
            val scope = ScopeFactory.create(module, module)
            (scope.instances.find { it is Context }
                ?: scope.factories[Context::class]?.invoke()?.also { scope.instances.add(it) }
                ?: throw DependencyNotFoundException(missingDependencyMessage(Context::class.java))
            ) as? Context
                ?: throw DependencyNotFoundException(missingDependencyMessage(Context::class.java))
        }
            .getOrThrow()
        return ContextHolder2(
            context = instance
        )
    }
}
