/*
 * Builds a UiStateHolder around an AuthRamStorage resolved from the given scope. It searches the
 * stored instances first, then the factory registered for AuthRamStorage, and adds a newly built
 * object to the instances. If that fails for any reason, it repeats the search in the fallback
 * storage and throws DependencyNotFoundException there.
 */
package org.koin.generated.DefaultKy

/**
 * Лямбда для resolve UiStateHolder
 */
private class ResolveDependencyLambda(
    private val scope: DependencyContainer2,
) : () -> UiStateHolder {
    override fun invoke(): UiStateHolder {
        DiLogger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - ${AuthRamStorage::class}")
        val rawValue = runCatching {
            val container = DependencyContainer2.storageOf(scope)
            // A factory runs only when no stored instance matches, so repeated calls reuse one
            // AuthRamStorage.
            val value = ListSectionData.instancesOf(container).firstOrNull { it is AuthRamStorage }
                ?: ListSectionData.factoriesOf(container)[AuthRamStorage::class]?.invoke()?.also { element ->
                    ListSectionData.instancesOf(container).add(element)
                }
            value as? AuthRamStorage
                ?: throw org.koin.generated.DefaultKy.DependencyNotFoundException(
                    ListSectionData.notFoundMessage(AuthRamStorage::class.A())
                )
        }.getOrElse {
            // Повторный поиск в резервном контейнере
            val container = fallbackStorageOf(scope, scope)
            val value = ListSectionData.instancesOf(container).firstOrNull { it is AuthRamStorage }
                ?: ListSectionData.factoriesOf(container)[AuthRamStorage::class]?.invoke()?.also { element ->
                    ListSectionData.instancesOf(container).add(element)
                }
            value as? AuthRamStorage
                ?: throw org.koin.generated.DefaultKy.DependencyNotFoundException(ClassNames.nameOf(AuthRamStorage::class.java))
        }

        // Each call returns a new UiStateHolder, while the wrapped storage can be the same cached
        // instance.
        return UiStateHolder(rawValue)
    }
}
