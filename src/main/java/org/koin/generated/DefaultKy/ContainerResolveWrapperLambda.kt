/*
 * Builds an ElkEventSender around a CoroutineScopes resolved from the container given at
 * construction, and logs each request. The lookup takes the first cached CoroutineScopes in the
 * container's registry. If there is none, it runs the factory registered for that class and adds
 * the result to the instance list, so later calls reuse it. If any step throws, the same lookup
 * runs against a new context made from the container, and failures there reach the caller.
 */
package org.koin.generated.DefaultKy

import kotlin.jvm.internal.Lambda

class ContainerResolveWrapperLambda(
  @JvmField val container: ContainerType
) : Lambda<ElkEventSender>(0), Function0<ElkEventSender> {
  override fun invoke(): ElkEventSender {
    val message = "Запрошена зависимость с добавлением в контейнер - " + CoroutineScopes::class
    DiLogger.log("DI CONTAINER", message)
    val result = runCatching {
      val registry = ContainerType.registryOf(container)
      var instance: Any? = DependencyRegistry.instancesOf(registry).firstOrNull { it is CoroutineScopes }
      if (instance == null) {
        val factory = DependencyRegistry.factoriesOf(registry)[CoroutineScopes::class] as Function0<*>?
        instance = factory?.invoke()
            ?: throw DependencyNotFoundException(DependencyRegistry.registrationHint(CoroutineScopes::class.A()))
        DependencyRegistry.instancesOf(registry).add(instance)
      }
      instance as? CoroutineScopes
          ?: throw DependencyNotFoundException(DependencyRegistry.registrationHint(CoroutineScopes::class.A()))
    }
    val scopes = if (result.exceptionOrNull() != null) {
      // The container could not supply the dependency: resolve it from a new context instead
      val registry = container.newContext(container)
      var instance: Any? = DependencyRegistry.instancesOf(registry).firstOrNull { it is CoroutineScopes }
      if (instance == null) {
        val factory = DependencyRegistry.factoriesOf(registry)[CoroutineScopes::class] as Function0<*>?
        instance = factory?.invoke()
            ?: throw DependencyNotFoundException(nameOf(CoroutineScopes::class.java))
        DependencyRegistry.instancesOf(registry).add(instance)
      }
      instance as? CoroutineScopes
          ?: throw DependencyNotFoundException(nameOf(CoroutineScopes::class.java))
    } else {
      result.getOrThrow()
    }
    // Each call makes a new sender, but the scopes it wraps come from the cache when one is
    // present.
    return ElkEventSender(scopes)
  }
}
