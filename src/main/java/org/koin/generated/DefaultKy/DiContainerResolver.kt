/*
 * Resolves a DependencyType instance when invoked. It searches the container from
 * DiScope.container and, if that attempt throws, repeats the search in a container from
 * ScopeFactory.create with a different not-found message.
 */
package org.koin.generated.DefaultKy

/**
 * Достаёт зависимость из контейнера; при ошибке ищет её в заново созданном контейнере.
 */
object DiContainerResolver : (() -> Any) {
    override fun invoke(): Any {
        val koin = KoinProvider.koin()
        DiLogger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - ${DependencyType::class}")

        return runCatching {
            lookup(DiScope.container(koin = koin)) { DependencyContainer.notFoundMessage(DependencyType::class.simpleName) }
        }.getOrElse {
            lookup(ScopeFactory.create(koin, koin)) { ClassNames.nameOf(DependencyType::class.java) }
        }
    }
    private fun lookup(cont: DependencyContainer, missingMessage: () -> String) : DependencyType {
        // A cached match wins; otherwise the class's factory result is stored in instances so
        // later lookups reuse it.
        val instance = cont.instances.firstOrNull { it is DependencyType }
            ?: (cont.factories[DependencyType::class]?.invoke()
                ?: throw DependencyNotFoundException(missingMessage()))
                .also { cont.instances.add(it) }
        return (instance as? DependencyType) ?: throw DependencyNotFoundException(missingMessage())
    }
}
