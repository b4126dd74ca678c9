/*
 * Builds a ConfigStore around a CoroutineScopes instance taken from the dependency container. The
 * lookup checks the container's instance list first and then its factory map, and it caches any
 * instance it newly creates. If anything in that path throws, the same lookup runs again on the
 * store that ScopeFactory.create returns.
 */
package org.koin.generated.DefaultKy

class DiResolveLambda2(
    val container: DependencyContainer2
) : Function0<ConfigStore> {
    override fun invoke(): ConfigStore {
        val msg = "Запрошена зависимость с добавлением в контейнер - " + CoroutineScopes::class
        DiLogger.log("DI CONTAINER", msg, null, 12)
        val typeScopes: CoroutineScopes = try {
            val store = container.container
            // Uses the first registered instance of a matching type, so repeated calls share one
            // CoroutineScopes.
            var instance = store.instances.firstOrNull { it is CoroutineScopes }
            if (instance == null) {
                instance = store.factories[CoroutineScopes::class]?.invoke()
                    ?: throw DependencyNotFoundException(DependencyStore.notFoundMessage(CoroutineScopes::class.A()))
                // Once the created instance is cached, later resolves find it in instances and
                // don't call the factory again.
                store.instances.add(instance)
            }
            instance as? CoroutineScopes
                ?: throw DependencyNotFoundException(DependencyStore.notFoundMessage(CoroutineScopes::class.A()))
        } catch (e: Throwable) {
            // lookup failed: resolve again through the store created by ScopeFactory
            val store = ScopeFactory.create(container, container)
            // Any Throwable from the first lookup lands here, including its not-found exception.
            // If this second lookup also fails, its exception goes to the caller uncaught.
            var instance = store.instances.firstOrNull { it is CoroutineScopes }
            if (instance == null) {
                instance = store.factories[CoroutineScopes::class]?.invoke()
                    ?: throw DependencyNotFoundException(DependencyErrors.notFound(CoroutineScopes::class.java))
                store.instances.add(instance)
            }
            instance as? CoroutineScopes
                ?: throw DependencyNotFoundException(DependencyErrors.notFound(CoroutineScopes::class.java))
        }
        return ConfigStore(typeScopes)
    }
}
