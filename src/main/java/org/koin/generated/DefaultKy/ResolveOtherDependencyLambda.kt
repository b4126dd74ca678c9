package org.koin.generated.DefaultKy

/**
 * Лямбда для получения зависимости [AuthAnalytics] из контейнера зависимостей.
 */
object ResolveOtherDependencyLambda : Function0<AuthAnalytics> {

    /**
     * Запрашивает реализацию [AuthAnalytics] из контейнера.
     *
     * Алгоритм:
     * 1) Ищет уже созданный экземпляр в области контейнера; если его нет — создаёт его фабрикой
     *    и сохраняет в области.
     * 2) Если это не удалось — повторяет то же в запасной области контейнера.
     *
     * @throws DependencyNotFoundException если [AuthAnalytics] не найден.
     */
    override fun invoke(): AuthAnalytics {
        val container = ContainerProvider.getContainer()
        SdkLogger.log(
            "DI CONTAINER",
            "Запрошена зависимость с добавлением в контейнер - ${AuthAnalytics::class}"
        )
        // Any exception thrown here is caught, whether the factory fails, no factory is
        // registered, or the cast fails. The first failure is then dropped and the fallback scope
        // is tried.
        val result = runCatching {
            val scope = container.scope
            // If several stored instances match, the first one in list order is used.
            var instance = scope.instances.firstOrNull { it is AuthAnalytics }
            if (instance == null) {
                instance = scope.factories[AuthAnalytics::class]?.invoke()
                    ?: throw DependencyNotFoundException(
                        DependencyScope.notFoundMessage(AuthAnalytics::class.qualifiedName)
                    )
                // The created instance is stored so that later calls reuse it instead of calling
                // the factory again.
                scope.instances.add(instance)
            }
            instance as? AuthAnalytics
                ?: throw DependencyNotFoundException(
                    DependencyScope.notFoundMessage(AuthAnalytics::class.qualifiedName)
                )
        }
        // Errors thrown in the fallback are not caught and reach the caller, with a different
        // message builder.
        if (result.exceptionOrNull() != null) {
            val fallbackScope = ScopeResolver.resolveScope(container, container)
            var instance = fallbackScope.instances.firstOrNull { it is AuthAnalytics }
            if (instance == null) {
                instance = fallbackScope.factories[AuthAnalytics::class]?.invoke()
                    ?: throw DependencyNotFoundException(
                        DependencyErrors.missingDependencyMessage(AuthAnalytics::class.java)
                    )
                fallbackScope.instances.add(instance)
            }
            return instance as? AuthAnalytics
                ?: throw DependencyNotFoundException(
                    DependencyErrors.missingDependencyMessage(AuthAnalytics::class.java)
                )
        }
        return result.getOrThrow()
    }

}
