/*
 * Builds an AuthSession from four dependencies resolved in argument order: SecondDependency,
 * AuthRepository, ServiceOne and CoroutineScopes. Each lookup logs the request, then asks the
 * container's registry through find. If that throws, it retries against a registry made by
 * ScopeFactory.create from the same container. find returns the first cached instance of the type,
 * or else runs the registered factory and caches its result.
 */
package org.koin.generated.DefaultKy

/**
 * A new AuthSession is built on every invoke; only the dependencies inside it can be shared,
 * through the registry cache.
 */
class DependencyBundleFactory3(
    private val container: DependencyContainer
) : Function0<AuthSession> {
    // Returns a cached instance of T, or creates one with its registered factory and caches it.
    private inline fun <reified T : Any> DependencyRegistry.find(missingMessage: () -> String): T =
        (instances.firstOrNull { it is T } ?: (factories[T::class] as (() -> Any?)?)?.invoke()?.also {
            // Only factory-made values are added, so a later find of the same type matches them by
            // the is T check and skips the factory. A null factory result is not cached and leads
            // to the exception.
            instances += it
        } ?: throw DependencyNotFoundException(missingMessage()))
            .let { it as? T } ?: throw DependencyNotFoundException(missingMessage())

    override fun invoke(): AuthSession =
        AuthSession(
            DiLogger.log(
                "DI CONTAINER",
                "Запрошена зависимость с добавлением в контейнер - ${SecondDependency::class}"
            ).let {
                // runCatching catches any failure of the direct lookup, not only a missing
                // dependency, and switches to the fallback; the log call runs before either path.
                runCatching {
                    container.container.find<SecondDependency> {
                        DependencyRegistry.registrationHint(SecondDependency::class.qualifiedName)
                    }
                }.getOrElse {
                    ScopeFactory.create(
                        container,
                        container
                    ).find<SecondDependency> { ClassNames.nameOf(SecondDependency::class.java) }
                }
            },
            DiLogger.log(
                "DI CONTAINER",
                "Запрошена зависимость с добавлением в контейнер - ${AuthRepository::class}"
            ).let {
                runCatching {
                    container.container.find<AuthRepository> {
                        DependencyRegistry.registrationHint(AuthRepository::class.qualifiedName)
                    }
                }.getOrElse {
                    ScopeFactory.create(
                        container,
                        container
                    ).find<AuthRepository> { ClassNames.nameOf(AuthRepository::class.java) }
                }
            },
            DiLogger.log(
                "DI CONTAINER",
                "Запрошена зависимость с добавлением в контейнер - ${ServiceOne::class}"
            ).let {
                runCatching {
                    container.container.find<ServiceOne> {
                        DependencyRegistry.registrationHint(ServiceOne::class.qualifiedName)
                    }
                }.getOrElse {
                    ScopeFactory.create(
                        container,
                        container
                    ).find<ServiceOne> { ClassNames.nameOf(ServiceOne::class.java) }
                }
            },
            DiLogger.log(
                "DI CONTAINER",
                "Запрошена зависимость с добавлением в контейнер - ${CoroutineScopes::class}"
            ).let {
                runCatching {
                    container.container.find<CoroutineScopes> {
                        DependencyRegistry.registrationHint(CoroutineScopes::class.qualifiedName)
                    }
                }.getOrElse {
                    // If the fallback lookup also throws, the exception leaves invoke and no
                    // AuthSession is created.
                    ScopeFactory.create(
                        container,
                        container
                    ).find<CoroutineScopes> { ClassNames.nameOf(CoroutineScopes::class.java) }
                }
            }
        )
}
