package org.koin.generated.DefaultKy

/**
 * Creates a [PdfScreenHolder] from dependencies taken from the given scope.
 */
internal class DependencyPairResolver(private val scope: DiScope) : () -> PdfScreenHolder {
    override fun invoke(): PdfScreenHolder {
        val coroutineScopes = scope.resolveDependency<CoroutineScopes>()

        val elkRepository = scope.resolveDependency<ElkRepository>()

        return PdfScreenHolder(coroutineScopes = coroutineScopes, repository = elkRepository)
    }
}

/**
 * Returns the instance of [T] held by the scope's container, creating it with its registered
 * factory and storing it when there is none yet. If that fails, the fallback container is used.
 */
internal inline fun <reified T : Any> DiScope.resolveDependency(): T {
    DiLogger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - ${T::class}")

    // Any exception in the primary lookup, including a failing factory or a failed cast, sends the
    // lookup to the fallback container. A failure there propagates to the caller.
    return runCatching {
        val primary = container
        // The first stored instance that is a T wins, so a stored subtype also satisfies the
        // request. Factories are looked up by the exact class.
        val instance = primary.instances.firstOrNull { it is T }
            ?: (primary.factories[T::class]?.invoke()
                ?: throw DependencyNotFoundException(DiContainer.notFoundMessage(T::class.A())))
                .also { primary.instances.add(it) }
        instance as? T ?: throw DependencyNotFoundException(DiContainer.notFoundMessage(T::class.A()))
    }.getOrElse {
        val fallback = fallbackContainer(this, this)
        val instance = fallback.instances.firstOrNull { it is T }
            ?: (fallback.factories[T::class]?.invoke()
                ?: throw DependencyNotFoundException(notRegisteredMessage(T::class.java)))
                .also { fallback.instances.add(it) }
        instance as? T ?: throw DependencyNotFoundException(notRegisteredMessage(T::class.java))
    }
}
