/*
 * Supplies GeneralRamStorage through an untyped no-argument function. It asks DependencyContainer2
 * for its container using the koin from KoinProvider. It returns the first stored
 * GeneralRamStorage, or else builds one from the factory registered under its class and stores it
 * for later calls.
 */
package org.koin.generated.DefaultKy

object DependencyResolveLambdaA : () -> Any? {
    override fun invoke(): Any? {
        val container = DependencyContainer2
        val koin = KoinProvider.provide()

        DiLogger.log(
            "DI CONTAINER",
            message = "Запрошена зависимость с добавлением в контейнер - ${GeneralRamStorage::class}"
        )

        // An exception on the container route switches to a scope created from, and linked to, the
        // same koin, which is searched in the same order. That exception may come from
        // getContainer, from the factory or from the not-found throw. A failure in the scope
        // throws DependencyNotFoundException carrying ClassNames.nameOf instead of the
        // registration hint.
        return runCatching { container.getContainer(koin = koin) }
            .mapCatching { ready ->
                (ready.getInstances().firstOrNull { it is GeneralRamStorage }
                    ?: (ready.getFactories()[GeneralRamStorage::class] as (() -> GeneralRamStorage)?)
                        ?.invoke()
                        ?.also { ready.getInstances().add(it) }
                    ?: throw DependencyNotFoundException(
                        DependencyScope.registrationHint(GeneralRamStorage::class.qualifiedName.orEmpty())
                    )) as? GeneralRamStorage
                    ?: throw DependencyNotFoundException(
                        DependencyScope.registrationHint(
                            GeneralRamStorage::class.qualifiedName.orEmpty()
                        )
                    )
            }.getOrElse {
                // On failure, resolve from a new scope linked to the same container
                val scope = ScopeFactory.createScope(koin = koin, linkedScopes = koin)
                (scope.getInstances().firstOrNull { it is GeneralRamStorage }
                    ?: (scope.getFactories()[GeneralRamStorage::class] as (() -> GeneralRamStorage)?)
                        ?.invoke()
                        ?.also { scope.getInstances().add(it) }
                    ?: throw DependencyNotFoundException(
                        ClassNames.nameOf(GeneralRamStorage::class.java)
                    )) as? GeneralRamStorage
                    ?: throw DependencyNotFoundException(
                        ClassNames.nameOf(
                            GeneralRamStorage::class
                                .java
                        )
                    )
            }
    }
}
