/*
 * Resolves the AuthRamStorage dependency. It first tries the store of the main container, reusing
 * a cached instance or creating one through the registered factory and caching it. If anything in
 * that attempt throws, it repeats the same lookup on a store built by ScopeFactory from the same
 * container.
 */
package org.koin.generated.DefaultKy

class ContainerDependencyLookup() : () -> Any? {
    override fun invoke(): AuthRamStorage {
        val koin = KoinProvider.getContainer()
        DiLogger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - ${AuthRamStorage::class}")
        val result = runCatching {
            val store = DependencyContainer2.getStore(koin)
            // A factory result is added to instances before the cast, so later calls find it by
            // type without invoking the factory again.
            val instance = store.instances.firstOrNull { it is AuthRamStorage }
                ?: (store.factories[AuthRamStorage::class]?.invoke()
                    ?: throw DependencyNotFoundException(DependencyStore.notFoundMessage(AuthRamStorage::class.simpleName)))
                    .also { store.instances.add(it) }
            instance as? AuthRamStorage
                ?: throw DependencyNotFoundException(DependencyStore.notFoundMessage(AuthRamStorage::class.simpleName))
        }
        // Any exception from the first attempt switches to the scope store, including a missing
        // factory or a failed cast. Errors from the fallback reach the caller.
        if (result.exceptionOrNull() != null) {
            // в основном контейнере зависимость не получена — берём её из контейнера области видимости
            val store = ScopeFactory.create(koin, koin)
            val instance = store.instances.firstOrNull { it is AuthRamStorage }
                ?: (store.factories[AuthRamStorage::class]?.invoke()
                    ?: throw DependencyNotFoundException(ClassNames.missingDependencyMessage(AuthRamStorage::class.java)))
                    .also { store.instances.add(it) }
            return instance as? AuthRamStorage
                ?: throw DependencyNotFoundException(ClassNames.missingDependencyMessage(AuthRamStorage::class.java))
        }
        return result.getOrThrow()
    }
}
