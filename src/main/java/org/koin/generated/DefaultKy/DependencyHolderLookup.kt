/*
 * Resolves a Dependency when invoked as a function and wraps it in a DependencyHolder. It first
 * searches the container's current scope for an existing instance of Dependency. If there is none,
 * it calls the factory registered under Dependency::class and adds the result to that scope's
 * instances. Any throwable from that step, including a missing factory or a result of another
 * type, falls back to a fresh request scope searched the same way. A failure there escapes as
 * DependencyNotFoundException.
 */
package org.koin.generated.DefaultKy

public class DependencyHolderLookup(
    private val container: DependencyContainer,
) : () -> DependencyHolder {

    /**
     * Factories are read untyped and cast to a nullable no-argument function, hence the
     * suppression.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): DependencyHolder {
        DiLogger.log(
            "DI CONTAINER",
            "Запрошена зависимость с добавлением в контейнер - " + Dependency::class,
        )
        val dependency = runCatching {
            // 1. Сначала пробуем найти в окружении (в текущем локальном скоупе)
            val scope = container.scope
            // The factory result is added to instances before the type check below. A later lookup
            // in this scope finds it first.
            val instance = scope.instances.firstOrNull { it is Dependency }
                ?: ((scope.factories[Dependency::class] as (() -> Any?)?)?.invoke()
                    ?: throw DependencyNotFoundException(
                        DependencyScope.missingDependencyMessage(Dependency::class.A()),
                    )).also { scope.instances.add(it) }
            instance as? Dependency
                ?: throw DependencyNotFoundException(
                    DependencyScope.missingDependencyMessage(Dependency::class.A()),
                )
        }.getOrElse {
            // Ошибка? тогда создаём новый скоуп запроса и ищем уже в нём
            val scope = ScopeFactory.createRequestScope(container, container)
            // The scope is built from the container twice, and the error text here comes from
            // ClassNames.nameOf.
            val instance = scope.instances.firstOrNull { it is Dependency }
                ?: ((scope.factories[Dependency::class] as (() -> Any?)?)?.invoke()
                    ?: throw DependencyNotFoundException(
                        ClassNames.nameOf(Dependency::class.java),
                    )).also { scope.instances.add(it) }
            instance as? Dependency
                ?: throw DependencyNotFoundException(ClassNames.nameOf(Dependency::class.java))
        }
        return DependencyHolder(dependency)
    }
}
