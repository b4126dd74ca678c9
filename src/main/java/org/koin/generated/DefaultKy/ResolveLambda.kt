/*
 * Factory lambda that produces a UiRamHolder2 around a UiRamStorage2 resolved from the dependency
 * container. It logs the request and then tries the container's own registry: it reuses an
 * existing instance of the type, or it invokes the registered factory and remembers the product.
 * If that throws for any reason, it searches the global registry from SdkLifecycle the same way.
 */
package org.koin.generated.DefaultKy

class ResolveLambda(private val container: DependencyContainer2) : () -> UiRamHolder2 {
    override fun invoke(): UiRamHolder2 {
        DiLogger.log(
            "DI CONTAINER",
            "Запрошена зависимость с добавлением в контейнер - ${UiRamStorage2::class}"
        )
        val resolved: UiRamStorage2 = try {
            val registry = container.registry
            val instance = registry.instances.find { it is UiRamStorage2 }
                ?: (registry.factories[UiRamStorage2::class]?.invoke()
                    ?: throw DependencyNotFoundException(
                        DependencyRegistry.registrationHint(UiRamStorage2::class.A())
                    )).also { registry.instances.add(it) }
            // A factory product of the wrong type fails this check, and that error also sends
            // resolution to the global registry.
            instance as? UiRamStorage2
                ?: throw DependencyNotFoundException(
                    DependencyRegistry.registrationHint(UiRamStorage2::class.A())
                )
        } catch (e: Throwable) {
            // Not resolvable in the local container: fall back to the global one
            val registry = SdkLifecycle.globalRegistry(container, container)
            val instance = registry.instances.find { it is UiRamStorage2 }
                ?: (registry.factories[UiRamStorage2::class]?.invoke()
                    ?: throw DependencyNotFoundException(
                        DependencyMessages.notFound(UiRamStorage2::class.java)
                    )).also { registry.instances.add(it) }
            instance as? UiRamStorage2
                ?: throw DependencyNotFoundException(
                    DependencyMessages.notFound(UiRamStorage2::class.java)
                )
        }
        return UiRamHolder2(resolved)
    }
}
