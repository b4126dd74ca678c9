/*
 * Builds a LoadingState around a LoadingState2 that is resolved each time the function is invoked.
 * Resolution first asks DependencyContainer2 for its container. It reuses a stored LoadingState2,
 * or builds one from the registered factory and stores it. If that throws for any reason,
 * including a missing registration, a scope is created through ScopeFactory and searched in the
 * same way.
 */
package org.koin.generated.DefaultKy

/**
 * The held container is passed as the koin argument to getContainer and createScope, and also as
 * linkedScopes, so it decides where both lookups happen.
 */
class ContainerProviderLambda(
    val container: DependencyContainer2
) : () -> LoadingState {
    override fun invoke(): LoadingState {
        return run {

            DiLogger.log(
                "DI CONTAINER",
                message = "Запрошена зависимость с добавлением в контейнер - ${LoadingState2::class}"
            )

            // Every call returns a new LoadingState, while the wrapped LoadingState2 is shared
            // through the instances list once it has been created. If the fallback scope also
            // lacks it, DependencyNotFoundException escapes invoke.
            LoadingState(
                service = runCatching { DependencyContainer2.getContainer(koin = container) }
                    .mapCatching { ready ->
                        (ready.getInstances().firstOrNull { it is LoadingState2 }
                            ?: (ready.getFactories()[LoadingState2::class] as (() -> LoadingState2)?)
                                ?.invoke()
                                ?.also { ready.getInstances().add(it) }
                            ?: throw DependencyNotFoundException(
                                DependencyScope.registrationHint(LoadingState2::class.qualifiedName.orEmpty())
                            )) as? LoadingState2
                            ?: throw DependencyNotFoundException(
                                DependencyScope.registrationHint(
                                    LoadingState2::class.qualifiedName.orEmpty()
                                )
                            )
                    }.getOrElse {
                        // On failure, resolve from a new scope linked to the same container
                        val scope = ScopeFactory.createScope(
                            koin = container,
                            linkedScopes = container
                        )
                        (scope.getInstances().firstOrNull { it is LoadingState2 }
                            ?: (scope.getFactories()[LoadingState2::class] as (() -> LoadingState2)?)
                                ?.invoke()
                                ?.also { scope.getInstances().add(it) }
                            ?: throw DependencyNotFoundException(
                                ClassNames.nameOf(LoadingState2::class.java)
                            )) as? LoadingState2
                            ?: throw DependencyNotFoundException(
                                ClassNames.nameOf(
                                    LoadingState2::class.java
                                )
                            )
                    }
            )
        }
    }
}
