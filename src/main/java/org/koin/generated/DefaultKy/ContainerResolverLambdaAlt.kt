/*
 * Produces a WebLinkStore on each invoke, passing it CoroutineScopes resolved through the given
 * DependencyContainer2. The request is logged, then looked up in the container's store; on any
 * exception the lookup is repeated on a store from ScopeFactory.create. A store returns its first
 * cached CoroutineScopes, or else builds one with the factory registered for that class and caches
 * it.
 */
package org.koin.generated.DefaultKy

class ContainerResolverLambdaAlt(
    private val scope: DependencyContainer2,
) : () -> WebLinkStore {

    override fun invoke(): WebLinkStore {
        return WebLinkStore(
            coroutineScopes = scope.resolveCoroutineScopes(),
        )
    }

    private fun DependencyContainer2.resolveCoroutineScopes(): CoroutineScopes {
        DiLogger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - ${CoroutineScopes::class}")
        return runCatching {
            container.findOrCreateCoroutineScopes {
                DependencyStore.missingDependencyMessage(CoroutineScopes::class.qualifiedName)
            }
        }.getOrElse {
            ScopeFactory.create(this, this).findOrCreateCoroutineScopes {
                DependencyErrors.missingMessage(CoroutineScopes::class.java)
            }
        }
    }

    // Takes a cached instance if there is one, otherwise builds it with the registered factory and caches it.
    private fun DependencyStore.findOrCreateCoroutineScopes(missingMessage: () -> String): CoroutineScopes {
        val instance = instances.firstOrNull { it is CoroutineScopes } ?: run {
            val created = (factories[CoroutineScopes::class] as Function0<*>?)?.invoke()
                ?: throw DependencyNotFoundException(missingMessage())
            instances.add(created)
            created
        }
        // Throws when the created object is not CoroutineScopes; the message lambda runs only when
        // a throw happens.
        return instance as? CoroutineScopes ?: throw DependencyNotFoundException(missingMessage())
    }
}
