/*
 * Resolves CoroutineScopes in two steps: DependencyContainer2 first, then a fresh scope built by
 * ScopeFactory if the first step throws. Nothing is looked up until invoke runs. Each successful
 * factory call adds its product to the instances list it came from.
 */
package org.koin.generated.DefaultKy

object DependencyResolveLambdaB : () -> Any? {
    override fun invoke(): Any? {
        val container = DependencyContainer2
        // The koin is fetched again on each invoke and reused for both the container request and
        // the fallback scope, so both steps see the same koin.
        val koin = KoinProvider.provide()

        DiLogger.log(
            "DI CONTAINER",
            message = "Запрошена зависимость с добавлением в контейнер - ${CoroutineScopes::class}"
        )

        // The instance list is searched as untyped objects, so the result is checked again with
        // as? before it is returned, and it throws if the cast fails.
        return runCatching { container.getContainer(koin = koin) }
            .mapCatching { ready ->
                (ready.getInstances().firstOrNull { it is CoroutineScopes }
                    ?: (ready.getFactories()[CoroutineScopes::class] as (() -> CoroutineScopes)?)
                        ?.invoke()
                        ?.also { ready.getInstances().add(it) }
                    ?: throw DependencyNotFoundException(
                        DependencyScope.registrationHint(CoroutineScopes::class.qualifiedName.orEmpty())
                    )) as? CoroutineScopes
                    ?: throw DependencyNotFoundException(
                        DependencyScope.registrationHint(
                            CoroutineScopes::class.qualifiedName.orEmpty()
                        )
                    )
            }.getOrElse {
                // On failure, resolve from a new scope linked to the same container
                val scope = ScopeFactory.createScope(koin = koin, linkedScopes = koin)
                (scope.getInstances().firstOrNull { it is CoroutineScopes }
                    ?: (scope.getFactories()[CoroutineScopes::class] as (() -> CoroutineScopes)?)
                        ?.invoke()
                        ?.also { scope.getInstances().add(it) }
                    ?: throw DependencyNotFoundException(
                        ClassNames.nameOf(CoroutineScopes::class.java)
                    )) as? CoroutineScopes
                    ?: throw DependencyNotFoundException(
                        ClassNames.nameOf(CoroutineScopes::class.java)
                    )
            }
    }
}
