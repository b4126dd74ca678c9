/*
 * Creates a new LoginWithPhoneNumberUseCase per call from a Dependency found in a container. A
 * stored instance is reused; otherwise the registered factory builds one and it is cached. If the
 * primary lookup throws, the same search is repeated on a fallback container.
 */
package org.koin.generated.DefaultKy

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class ResolveProviderLambda(
    private val scope: DependencyContainer2,
) : Lambda<LoginWithPhoneNumberUseCase>(0), Function0<LoginWithPhoneNumberUseCase> {
    override fun invoke(): LoginWithPhoneNumberUseCase {
        val dependencyContainer2 = scope
        DiLogger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - ${Dependency::class}")
        // Anything thrown inside this block is caught and sends resolution to the fallback,
        // whether it comes from the container lookup, the factory or the not-found checks.
        val dependency = runCatching {
            val scope2 = DependencyContainer2.getContainer(dependencyContainer2)
            (scope2.getInstances().find { it is Dependency } ?: run {
                val factory = scope2.getFactories()[Dependency::class] as (() -> Any?)?
                val instance = factory?.invoke()
                    ?: throw DependencyNotFoundException(DependencyContainer.registrationHint(Dependency::class.qualifiedName))
                // Caching the new object lets the next call find it instead of running the factory
                // again.
                scope2.getInstances().add(instance)
                instance
            }) as? Dependency
                ?: throw DependencyNotFoundException(DependencyContainer.registrationHint(Dependency::class.qualifiedName))
        }.getOrElse {
            // Primary lookup failed: resolve through the fallback container instead
            val fallbackScope = FallbackContainerResolver.resolve(dependencyContainer2, dependencyContainer2)
            (fallbackScope.getInstances().find { it is Dependency } ?: run {
                // Failures in this fallback search are not caught and propagate to the caller.
                val factory = fallbackScope.getFactories()[Dependency::class] as (() -> Any?)?
                val instance = factory?.invoke()
                    ?: throw DependencyNotFoundException(MissingDependencyMessage.forClass(Dependency::class.java))
                fallbackScope.getInstances().add(instance)
                instance
            }) as? Dependency
                ?: throw DependencyNotFoundException(MissingDependencyMessage.forClass(Dependency::class.java))
        }
        return LoginWithPhoneNumberUseCase(dependency)
    }
}
