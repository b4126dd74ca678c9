/*
 * getOrCreate logs the request, then resolves the type from the current locator's container and,
 * on any failure, from that locator's fallback container. resolve reuses the first stored instance
 * matching the type; otherwise it invokes the factory registered for the class and keeps the
 * result.
 */
package org.koin.generated.DefaultKy

internal inline fun <reified ResolvedServiceB> getOrCreate(): ResolvedServiceB {
    val locator = currentServiceLocator()
    DiLogger.log(
        "DI CONTAINER",
        "Запрошена зависимость с добавлением в контейнер - ${ResolvedServiceB::class}"
    )
    // Any throwable here, not only a missing dependency, sends the lookup to the fallback
    // container.
    return runCatching {
        resolve<ResolvedServiceB>(locator.container) {
            DependencyContainer.registrationHint(ResolvedServiceB::class.A())
        }
    }.getOrElse {
        // Повторный поиск в резервном контейнере
        resolve<ResolvedServiceB>(locator.fallbackContainer(locator)) {
            missingDependencyMessage(ResolvedServiceB::class.java)
        }
    }
}

@PublishedApi
internal inline fun <reified ResolvedServiceB> resolve(
    scope: DependencyContainer,
    notFoundMessage: () -> String,
): ResolvedServiceB {
    var cached: Any? = scope.instances.firstOrNull { it is ResolvedServiceB }
    if (cached == null) {
        val factory = scope.factories[ResolvedServiceB::class] as (() -> Any?)?
        cached = factory?.invoke() ?: throw DependencyNotFoundException(notFoundMessage())
        // Stored so later lookups in this container return the same instance.
        scope.instances.add(cached)
    }

    return cached as? ResolvedServiceB ?: throw DependencyNotFoundException(notFoundMessage())
}
