/*
 * Resolves a Context from the default dependency container and logs each request. It first checks
 * the stored instances, then falls back to a factory registered for Context, and the factory
 * result is cached. If any step throws, the same search runs in the fallback storage.
 */
package org.koin.generated.DefaultKy

import android.content.Context

/**
 * Лямбда для resolve Context
 */
private object ResolveContextLambda : () -> Any? {
    override fun invoke(): Any? {
        val scope = defaultDependencyContainer()
        DiLogger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - ${Context::class}")
        // Any exception inside runCatching switches to the fallback storage, whether it comes from
        // a factory or from the not-found throw.
        val rawValue = runCatching {
            val container = DependencyContainer2.storageOf(scope)
            // The first stored Context wins, and the factory runs only when none is stored.
            val value = ListSectionData.instancesOf(container).firstOrNull { provider -> provider is Context }
                ?: ListSectionData.factoriesOf(container)[Context::class]?.invoke()?.also { element ->
                    ListSectionData.instancesOf(container).add(element)
                }
            value as? Context
                ?: throw DependencyNotFoundException(ListSectionData.notFoundMessage(Context::class.A()))
        }.getOrElse {
            // Повторный поиск в резервном контейнере
            val container = fallbackStorageOf(scope, scope)
            val value = ListSectionData.instancesOf(container).firstOrNull { provider -> provider is Context }
                ?: ListSectionData.factoriesOf(container)[Context::class]?.invoke()?.also { element ->
                    ListSectionData.instancesOf(container).add(element)
                }
            // If the fallback also finds nothing, DependencyNotFoundException propagates to the
            // caller.
            value as? Context
                ?: throw DependencyNotFoundException(ClassNames.nameOf(Context::class.java))
        }
        return rawValue
    }
}
