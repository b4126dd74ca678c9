/*
 * A singleton that resolves AuthRamStorage from the container returned by KoinProvider.module() on
 * each call. It uses the same order: cached instance, then a registered factory whose result is
 * cached, then a fallback scope built from the module. The declared return type is Any?, but it
 * returns only a resolved AuthRamStorage or throws DependencyNotFoundException.
 */
package org.koin.generated.DefaultKy

internal object ResolvedServiceProvider : () -> Any? {
    override fun invoke(): Any? {
        val module = KoinProvider.module()
        DiLogger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - ${AuthRamStorage::class}")
        val instance = runCatching {
            val container = DependencyContainer2.getContainer(module)
            // Caching the factory result means later calls find it here and do not run the factory
            // again.
            val instance = container.instances.find { it is AuthRamStorage }
                ?: container.factories[AuthRamStorage::class]?.invoke()?.also { container.instances.add(it) }
                ?: throw DependencyNotFoundException(container.registrationHint(AuthRamStorage::class.qualifiedName))

            (instance as? AuthRamStorage)
                ?: throw DependencyNotFoundException(container.registrationHint(AuthRamStorage::class.qualifiedName))
        }
            .recover {
            // The scope is searched only after the container lookup failed or its result was not
            // an AuthRamStorage.
            val scope = ScopeFactory.create(module, module)
            (scope.instances.find { it is AuthRamStorage }
                ?: scope.factories[AuthRamStorage::class]?.invoke()?.also { scope.instances.add(it) }
                ?: throw DependencyNotFoundException(missingDependencyMessage(AuthRamStorage::class.java))
            ) as? AuthRamStorage
                ?: throw DependencyNotFoundException(missingDependencyMessage(AuthRamStorage::class.java))
        }
            .getOrThrow()
        return instance
    }
}
