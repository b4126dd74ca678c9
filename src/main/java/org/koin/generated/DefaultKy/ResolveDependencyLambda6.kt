package org.koin.generated.DefaultKy

/**
 * Лямбда для получения зависимости [ElkDataHandler] из контейнера зависимостей.
 */
object ResolveDependencyLambda6 : Function0<ElkDataHandler> {

    /**
     * Возвращает реализацию [ElkDataHandler].
     *
     * Стратегия:
     * 1) Ищем уже созданный экземпляр в области контейнера; если его нет — создаём фабрикой
     *    и сохраняем в области.
     * 2) Если это не удалось — повторяем то же в запасной области контейнера.
     *
     * @throws DependencyNotFoundException если зависимость не найдена.
     */
    override fun invoke(): ElkDataHandler {
        val container = ContainerProvider.getContainer()
        SdkLogger.log(
            "DI CONTAINER",
            "Запрошена зависимость с добавлением в контейнер - ${ElkDataHandler::class}"
        )
        // Any exception thrown here is caught, whether the factory fails, no factory is
        // registered, or the cast fails. The first failure is then dropped and the fallback scope
        // is tried.
        val result = runCatching {
            val scope = container.scope
            // If several stored instances match, the first one in list order is used.
            var instance = scope.instances.firstOrNull { it is ElkDataHandler }
            if (instance == null) {
                instance = scope.factories[ElkDataHandler::class]?.invoke()
                    ?: throw DependencyNotFoundException(
                        DependencyScope.notFoundMessage(ElkDataHandler::class.qualifiedName)
                    )
                // The created instance is stored so that later calls reuse it instead of calling
                // the factory again.
                scope.instances.add(instance)
            }
            instance as? ElkDataHandler
                ?: throw DependencyNotFoundException(
                    DependencyScope.notFoundMessage(ElkDataHandler::class.qualifiedName)
                )
        }
        // Errors thrown in the fallback are not caught and reach the caller, with a different
        // message builder.
        if (result.exceptionOrNull() != null) {
            val fallbackScope = ScopeResolver.resolveScope(container, container)
            var instance = fallbackScope.instances.firstOrNull { it is ElkDataHandler }
            if (instance == null) {
                instance = fallbackScope.factories[ElkDataHandler::class]?.invoke()
                    ?: throw DependencyNotFoundException(
                        DependencyErrors.missingDependencyMessage(ElkDataHandler::class.java)
                    )
                fallbackScope.instances.add(instance)
            }
            return instance as? ElkDataHandler
                ?: throw DependencyNotFoundException(
                    DependencyErrors.missingDependencyMessage(ElkDataHandler::class.java)
                )
        }
        return result.getOrThrow()
    }
}
