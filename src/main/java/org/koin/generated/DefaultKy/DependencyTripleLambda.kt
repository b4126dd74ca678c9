/*
 * Builds a Repository by resolving CoroutineScopes, ElkRepository and DependencyC from a
 * container, logging each request first. Each lookup scans the container's cached instances for
 * the wanted type, otherwise calls the factory registered under that class and caches the result.
 * If any step of that throws, the same scan-then-factory lookup runs again on the container
 * returned by createScope, and only a failure there propagates.
 */
package org.koin.generated.DefaultKy

/**
 * Holds the container used for every lookup and, after a failure, passed as both arguments to
 * createScope.
 */
class DependencyTripleLambda(private val `container`: DependencyContainer2) : Function0<Repository> {
  override fun invoke(): Repository {
    logMessage("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - ${CoroutineScopes::class}")
    val coroutineScopes1 = run {
        var instance: Any? = null
        try {
            // Read inside the try, so a failure to obtain the container also leads to the scoped
            // retry below.
            val container = container.getContainer

    // Linear scan where the first cached object of the type wins, so with duplicates the earliest
    // added one is used.
    for (obj in container.instances) {
        if (obj is CoroutineScopes) {
            instance = obj
            break
        }
    }

    if (instance == null) {
        // A missing key gives null, while an entry that is not a Function0 throws
        // ClassCastException, which the catch also handles.
        val factory = container.factories[CoroutineScopes::class] as Function0<*>?
        val newInstance = factory?.invoke()
        // A factory returning null counts as missing; a new instance is cached so later lookups in
        // this container reuse it.
        if (factory != null && newInstance != null) {
            instance = newInstance
            container.instances.add(instance)
        } else {
            // Thrown inside the try, so it does not leave run: the catch retries on a created
            // scope.
            throw DependencyNotFoundException(DiContainer.registrationHint(CoroutineScopes::class.simpleName))
        }
    }

    instance as? CoroutineScopes
        ?: throw DependencyNotFoundException(DiContainer.registrationHint(CoroutineScopes::class.simpleName))
}
 catch (e: Throwable) {
            // Lookup failed: resolve again from a freshly created scope
            val container = createScope(container, container)
            // Cleared because the try may have failed after setting instance, for example while
            // adding it, and the scan below relies on it starting as null.
            instance = null

    for (obj in container.instances) {
        if (obj is CoroutineScopes) {
            instance = obj
            break
        }
    }

    if (instance == null) {
        val factory = container.factories[CoroutineScopes::class] as Function0<*>?
        val newInstance = factory?.invoke()
        if (factory != null && newInstance != null) {
            instance = newInstance
            container.instances.add(instance)
        } else {
            // Only failures here escape invoke, and they carry missingDependencyMessage text
            // instead of the registration hint.
            throw DependencyNotFoundException(missingDependencyMessage(CoroutineScopes::class.java))
        }
    }

    instance as? CoroutineScopes
        ?: throw DependencyNotFoundException(missingDependencyMessage(CoroutineScopes::class.java))
        }
    }

    // Repeats the two-stage lookup for ElkRepository; anything cached in the container by the step
    // above stays visible here.
    logMessage("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - ${ElkRepository::class}")
    val elkRepository1 = run {
        var instance: Any? = null
        try {
            val container = container.getContainer

    for (obj in container.instances) {
        if (obj is ElkRepository) {
            instance = obj
            break
        }
    }

    if (instance == null) {
        val factory = container.factories[ElkRepository::class] as Function0<*>?
        val newInstance = factory?.invoke()
        if (factory != null && newInstance != null) {
            instance = newInstance
            container.instances.add(instance)
        } else {
            throw DependencyNotFoundException(DiContainer.registrationHint(ElkRepository::class.simpleName))
        }
    }

    instance as? ElkRepository
        ?: throw DependencyNotFoundException(DiContainer.registrationHint(ElkRepository::class.simpleName))
}
 catch (e: Throwable) {
            val container = createScope(container, container)
            instance = null

    for (obj in container.instances) {
        if (obj is ElkRepository) {
            instance = obj
            break
        }
    }

    if (instance == null) {
        val factory = container.factories[ElkRepository::class] as Function0<*>?
        val newInstance = factory?.invoke()
        if (factory != null && newInstance != null) {
            instance = newInstance
            container.instances.add(instance)
        } else {
            throw DependencyNotFoundException(missingDependencyMessage(ElkRepository::class.java))
        }
    }

    instance as? ElkRepository
        ?: throw DependencyNotFoundException(missingDependencyMessage(ElkRepository::class.java))
        }
    }

    logMessage("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - ${DependencyC::class}")
    // Third lookup, identical in shape; it is reached only after both earlier dependencies
    // resolved.
    val dependencyC1 = run {
        var instance: Any? = null
        try {
            val container = container.getContainer

    for (obj in container.instances) {
        if (obj is DependencyC) {
            instance = obj
            break
        }
    }

    if (instance == null) {
        val factory = container.factories[DependencyC::class] as Function0<*>?
        val newInstance = factory?.invoke()
        if (factory != null && newInstance != null) {
            instance = newInstance
            container.instances.add(instance)
        } else {
            throw DependencyNotFoundException(DiContainer.registrationHint(DependencyC::class.simpleName))
        }
    }

    instance as? DependencyC
        ?: throw DependencyNotFoundException(DiContainer.registrationHint(DependencyC::class.simpleName))
}
 catch (e: Throwable) {
            val container = createScope(container, container)
            instance = null

    for (obj in container.instances) {
        if (obj is DependencyC) {
            instance = obj
            break
        }
    }

    if (instance == null) {
        val factory = container.factories[DependencyC::class] as Function0<*>?
        val newInstance = factory?.invoke()
        if (factory != null && newInstance != null) {
            instance = newInstance
            container.instances.add(instance)
        } else {
            throw DependencyNotFoundException(missingDependencyMessage(DependencyC::class.java))
        }
    }

    instance as? DependencyC
        ?: throw DependencyNotFoundException(missingDependencyMessage(DependencyC::class.java))
        }
    }

    // Constructor order differs from resolution order: ElkRepository first, then CoroutineScopes,
    // then DependencyC.
    return Repository(elkRepository1,
        coroutineScopes1, dependencyC1)
  }
}
