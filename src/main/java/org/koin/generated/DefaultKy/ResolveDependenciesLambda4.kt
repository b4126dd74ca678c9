/*
 * Builds a TokenViewModel on demand by resolving ServiceOne, UiRamStorage2 and AuthController2, in
 * that order, from a DependencyContainer2. Each lookup logs the request, then checks the container
 * registry's instance list, falls back to its factory map, and caches anything the factory builds.
 * If the first registry throws, the same lookup is repeated against the registry that
 * ScopeFactory.registryFor returns, and any failure there propagates out of invoke. Cached
 * instances stay in each registry's instance list, so later invocations reuse them instead of
 * building new ones.
 */
package org.koin.generated.DefaultKy

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * Zero-argument function type whose invoke builds the view model, holding the container it
 * resolves from.
 */
class ResolveDependenciesLambda4(
    @JvmField val `$this$providerOf`: DependencyContainer2
) : Lambda<TokenViewModel>(0), Function0<TokenViewModel> {
  override fun invoke(): TokenViewModel {
    // runCatching catches every Throwable, so a missing factory, an exception thrown inside a
    // factory, or a failed cast all route resolution to the fallback registry.
    val tmpRequired: ServiceOne = run {
      val tmpMsg = "Запрошена зависимость с добавлением в контейнер - ${ServiceOne::class}"
      DiLogger.log("DI CONTAINER", tmpMsg)
      runCatching {
        val registry = `$this$providerOf`.container
        // Reuse a cached instance, otherwise build it with the registered factory and cache it
        val tmpResolved = registry.instances.firstOrNull { it is ServiceOne }
            ?: (registry.factories[ServiceOne::class]?.invoke()
                ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(ServiceOne::class.A())))
                .also { registry.instances.add(it) }
        // The instance-list match already guarantees the type, so the cast can fail only when a
        // factory returned some other type; that object is already cached by then.
        tmpResolved as? ServiceOne
            ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(ServiceOne::class.A()))
      }.getOrElse {
        // The fallback registry is obtained by passing the same container as both arguments, and
        // its not-found message is built from the Java class rather than the Kotlin class.
        val registry = ScopeFactory.registryFor(`$this$providerOf`, `$this$providerOf`)
        val tmpResolved = registry.instances.firstOrNull { it is ServiceOne }
            ?: (registry.factories[ServiceOne::class]?.invoke()
                ?: throw DependencyNotFoundException(DiErrors.notFoundMessage(ServiceOne::class.java)))
                .also { registry.instances.add(it) }
        tmpResolved as? ServiceOne
            ?: throw DependencyNotFoundException(DiErrors.notFoundMessage(ServiceOne::class.java))
      }
    }
    // Resolved only after ServiceOne, so factories that depend on ServiceOne can find it cached.
    val tmpRequired1: UiRamStorage2 = run {
      val tmpMsg = "Запрошена зависимость с добавлением в контейнер - ${UiRamStorage2::class}"
      DiLogger.log("DI CONTAINER", tmpMsg)
      runCatching {
        val registry = `$this$providerOf`.container
        val tmpResolved = registry.instances.firstOrNull { it is UiRamStorage2 }
            ?: (registry.factories[UiRamStorage2::class]?.invoke()
                ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(UiRamStorage2::class.A())))
                .also { registry.instances.add(it) }
        tmpResolved as? UiRamStorage2
            ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(UiRamStorage2::class.A()))
      }.getOrElse {
        val registry = ScopeFactory.registryFor(`$this$providerOf`, `$this$providerOf`)
        val tmpResolved = registry.instances.firstOrNull { it is UiRamStorage2 }
            ?: (registry.factories[UiRamStorage2::class]?.invoke()
                ?: throw DependencyNotFoundException(DiErrors.notFoundMessage(UiRamStorage2::class.java)))
                .also { registry.instances.add(it) }
        tmpResolved as? UiRamStorage2
            ?: throw DependencyNotFoundException(DiErrors.notFoundMessage(UiRamStorage2::class.java))
      }
    }
    // Same two-registry lookup as above, applied to AuthController2.
    val tmpRequired2: AuthController2 = run {
      val tmpMsg = "Запрошена зависимость с добавлением в контейнер - ${AuthController2::class}"
      DiLogger.log("DI CONTAINER", tmpMsg)
      runCatching {
        val registry = `$this$providerOf`.container
        val tmpResolved = registry.instances.firstOrNull { it is AuthController2 }
            ?: (registry.factories[AuthController2::class]?.invoke()
                ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(AuthController2::class.A())))
                .also { registry.instances.add(it) }
        tmpResolved as? AuthController2
            ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(AuthController2::class.A()))
      }.getOrElse {
        val registry = ScopeFactory.registryFor(`$this$providerOf`, `$this$providerOf`)
        val tmpResolved = registry.instances.firstOrNull { it is AuthController2 }
            ?: (registry.factories[AuthController2::class]?.invoke()
                ?: throw DependencyNotFoundException(DiErrors.notFoundMessage(AuthController2::class.java)))
                .also { registry.instances.add(it) }
        tmpResolved as? AuthController2
            ?: throw DependencyNotFoundException(DiErrors.notFoundMessage(AuthController2::class.java))
      }
    }
    // Reached only when all three lookups succeed, with arguments in constructor parameter order.
    return TokenViewModel(tmpRequired, tmpRequired1, tmpRequired2)
  }
}
