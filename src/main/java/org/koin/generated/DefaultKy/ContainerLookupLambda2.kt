/*
 * Resolves a CoroutineScopes instance through DependencyContainer2 and, if that step throws,
 * through a newly created scope. In each place a stored instance wins. Otherwise the factory
 * registered under the class builds one, which is added to the instances list so later calls reuse
 * it. DependencyNotFoundException escapes invoke only when both routes have neither an instance
 * nor a factory.
 */
package org.koin.generated.DefaultKy

object ContainerLookupLambda2 : () -> Any? {
    override fun invoke(): Any? {
        val container = DependencyContainer2
        val koin = KoinProvider.provide()

        DiLogger.log(
            "DI CONTAINER",
            message = "Запрошена зависимость с добавлением в контейнер - ${CoroutineScopes::class}"
        )

        // mapCatching also catches the DependencyNotFoundException thrown inside it, so a type
        // merely unregistered in the container still reaches the fallback. An exception raised
        // inside the fallback is not caught and goes to the caller.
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
                        DependencyScope.registrationHint(CoroutineScopes::class.qualifiedName.orEmpty())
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
                    ?: throw DependencyNotFoundException(ClassNames.nameOf(CoroutineScopes::class.java))
            }
    }
}
