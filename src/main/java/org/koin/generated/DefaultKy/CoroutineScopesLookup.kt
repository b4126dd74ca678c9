/*
 * Looks up a CoroutineScopes instance in the Koin-backed dependency container, creating it through
 * a registered factory and caching it on first request. The main container is tried first. If
 * resolving there throws anything, the same lookup runs against a container built by
 * ScopeFactory.create.
 */
package org.koin.generated.DefaultKy

object CoroutineScopesLookup : Function0<CoroutineScopes> {
    override fun invoke(): CoroutineScopes {
        val koin = KoinProvider.koin()
        SdkLogger.debug("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - ${CoroutineScopes::class}")
        // runCatching catches every exception, not only DependencyNotFoundException, so any
        // failure in the main container leads to the fallback.
        return runCatching {
            resolve(koin.container) { DependencyContainer.registrationHint(CoroutineScopes::class.qualifiedName) }
        }.getOrElse {
            resolve(ScopeFactory.create(koin, koin)) { CoroutineScopes::class.java.nameOf() }
        }
    }

    // Returns the cached instance or creates it with the registered factory and caches it
    private fun resolve(container: DependencyContainer, missingMessage: () -> String): CoroutineScopes {
        val existing = container.instances.firstOrNull { it is CoroutineScopes }
        if (existing != null) {
            return existing as? CoroutineScopes
            ?: throw DependencyNotFoundException(missingMessage())
        }
        val factory = container.factories[CoroutineScopes::class] as Function0<*>?
            ?: throw DependencyNotFoundException(missingMessage())

        val created = factory.invoke()
            ?: throw DependencyNotFoundException(missingMessage())
        container.instances.add(created)

        return created  as? CoroutineScopes
            ?: throw DependencyNotFoundException(missingMessage())
    }
}
