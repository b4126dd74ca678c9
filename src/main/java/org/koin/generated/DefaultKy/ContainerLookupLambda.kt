/*
 * Builds a ClickstreamTracker by resolving four dependencies from the DI container in a fixed
 * order: Context, GeneralRamStorage, NetworkService, then CoroutineScopes. Each lookup is logged
 * first and tried on the container from DependencyScope.getContainer; if that throws, a scope from
 * ScopeFactory.create is tried instead. Both paths use resolveOrCreate, so an instance made once
 * is reused by later lookups on the same container.
 */
package org.koin.generated.DefaultKy

import android.content.Context

class ContainerLookupLambda(
    val container: DependencyScope
) : () -> ClickstreamTracker {
    override fun invoke(): ClickstreamTracker {
        DiLogger.log(
            tag = "DI CONTAINER",
            text = "Запрошена зависимость с добавлением в контейнер - ${Context::class}"
        )
        // getOrElse catches every throwable from the first lookup, including a missing-dependency
        // exception, so the fallback also runs on a plain miss; an exception from the fallback
        // escapes invoke, while instances already resolved above stay cached.
        val contextAvailable = runCatching {
            DependencyScope.getContainer(container).resolveOrCreate<Context> {
                ServiceContainer.notFoundMessage(Context::class.qualifiedName)
            }
        }.getOrElse {
            ScopeFactory.create(container, container).resolveOrCreate<Context> {
                DiErrorMessages.notFound(Context::class.java)
            }
        }
        DiLogger.log(
            tag = "DI CONTAINER",
            text = "Запрошена зависимость с добавлением в контейнер - ${GeneralRamStorage::class}"
        )
        val generalRamStorageAvailable = runCatching {
            DependencyScope.getContainer(container).resolveOrCreate<GeneralRamStorage> {
                ServiceContainer.notFoundMessage(GeneralRamStorage::class.qualifiedName)
            }
        }.getOrElse {
            ScopeFactory.create(container, container).resolveOrCreate<GeneralRamStorage> {
                DiErrorMessages.notFound(GeneralRamStorage::class.java)
            }
        }
        DiLogger.log(
            tag = "DI CONTAINER",
            text = "Запрошена зависимость с добавлением в контейнер - ${NetworkService::class}"
        )
        val networkServiceAvailable = runCatching {
            DependencyScope.getContainer(container).resolveOrCreate<NetworkService> {
                ServiceContainer.notFoundMessage(NetworkService::class.qualifiedName)
            }
        }.getOrElse {
            ScopeFactory.create(container, container).resolveOrCreate<NetworkService> {
                DiErrorMessages.notFound(NetworkService::class.java)
            }
        }
        DiLogger.log(
            tag = "DI CONTAINER",
            text = "Запрошена зависимость с добавлением в контейнер - ${CoroutineScopes::class}"
        )
        val coroutineScopesAvailable = runCatching {
            DependencyScope.getContainer(container).resolveOrCreate<CoroutineScopes> {
                ServiceContainer.notFoundMessage(CoroutineScopes::class.qualifiedName)
            }
        }.getOrElse {
            ScopeFactory.create(container, container).resolveOrCreate<CoroutineScopes> {
                DiErrorMessages.notFound(CoroutineScopes::class.java)
            }
        }
        // The tracker itself is created anew on each invoke; only its dependencies come from the
        // container caches.
        val kyClient = ClickstreamTracker(
            context = contextAvailable,
            generalRamStorage = generalRamStorageAvailable,
            networkService = networkServiceAvailable,
            coroutineScopes = coroutineScopesAvailable
        )
        return kyClient
    }
}

// Returns the cached instance of T, or creates one from the registered factory and caches it
private inline fun <reified T : Any> ServiceContainer.resolveOrCreate(message: () -> String): T {
    // Matching uses is, so a cached subtype satisfies a request for its supertype, and the
    // earliest cached match in list order wins.
    var instance: Any? = instances.firstOrNull { it is T }
    if (instance == null) {
        // Factories are looked up by exact class, and the new object is cached before the type
        // check below runs.
        instance = factories[T::class]?.invoke()
            ?: throw DependencyNotFoundException(message())
        instances.add(instance)
    }
    // The cast can fail only when a factory returns something that is not a T; that throws, yet
    // the object stays in instances.
    return instance as? T ?: throw DependencyNotFoundException(message())
}
