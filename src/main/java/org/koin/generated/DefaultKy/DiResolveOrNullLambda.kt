/*
 * Builds an AuthFeaturesHolder around a Dependency resolved from the container. It looks in the
 * instance list, then calls the factory from the factory map and caches the result. If any step
 * throws, it repeats the lookup on the store from ScopeFactory.create. The result is never null:
 * when both lookups fail, a DependencyNotFoundException is thrown.
 */
package org.koin.generated.DefaultKy

class DiResolveOrNullLambda(
    val container: DependencyContainer2
) : Function0<AuthFeaturesHolder> {
    override fun invoke(): AuthFeaturesHolder {
        val msg = "Запрошена зависимость с добавлением в контейнер - " + Dependency::class
        DiLogger.log("DI CONTAINER", msg, null, 12)
        val dependency = try {
            val store = container.container
            // Any instance whose type is Dependency counts, and the earliest one added wins.
            var instance = store.instances.firstOrNull { it is Dependency }
            if (instance == null) {
                instance = store.factories[Dependency::class]?.invoke()
                    ?: throw DependencyNotFoundException(DependencyStore.notFoundMessage(Dependency::class.A()))
                // The new instance is added before the type check below, so it stays cached even
                // if that check throws.
                store.instances.add(instance)
            }
            instance as? Dependency
                ?: throw DependencyNotFoundException(DependencyStore.notFoundMessage(Dependency::class.A()))
        } catch (e: Throwable) {
            // lookup failed: resolve again through the store created by ScopeFactory
            val store = ScopeFactory.create(container, container)
            // The fallback uses a fresh store from ScopeFactory.create, and whatever it caches
            // goes there.
            var instance = store.instances.firstOrNull { it is Dependency }
            if (instance == null) {
                instance = store.factories[Dependency::class]?.invoke()
                    ?: throw DependencyNotFoundException(DependencyErrors.notFound(Dependency::class.java))
                store.instances.add(instance)
            }
            instance as? Dependency
                ?: throw DependencyNotFoundException(DependencyErrors.notFound(Dependency::class.java))
        }
        return AuthFeaturesHolder(dependency)
    }
}
