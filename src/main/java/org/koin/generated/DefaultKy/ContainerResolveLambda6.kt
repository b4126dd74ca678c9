/*
 * Resolves an AuthController from the default container on demand and logs each request. It first
 * looks in the container's registry for a cached instance. If there is none, it runs the factory
 * registered for that class and caches the result in the registry's instance list, so later calls
 * reuse it. If that attempt fails, the same lookup runs against a new context built from the
 * container, and a failure there is thrown to the caller.
 */
package org.koin.generated.DefaultKy

import kotlin.jvm.internal.Lambda

class ContainerResolveLambda6 : Lambda<Any?>(0), Function0<Any?> {
  override fun invoke(): Any? {
    val this_ = ContainerType
    val owner = defaultContainer()
    val message = "Запрошена зависимость с добавлением в контейнер - " + AuthController::class
    DiLogger.log("DI CONTAINER", message)
    val result = runCatching {
      val registry = ContainerType.registryOf(owner)
      var instance: Any? = DependencyRegistry.instancesOf(registry).firstOrNull { it is AuthController }
      if (instance == null) {
        val factory = DependencyRegistry.factoriesOf(registry)[AuthController::class] as Function0<*>?
        instance = factory?.invoke()
            ?: throw DependencyNotFoundException(DependencyRegistry.registrationHint(AuthController::class.A()))
        DependencyRegistry.instancesOf(registry).add(instance)
      }
      instance as? AuthController
          ?: throw DependencyNotFoundException(DependencyRegistry.registrationHint(AuthController::class.A()))
    }
    // runCatching catches any Throwable, so a missing factory, a result of the wrong type and an
    // exception thrown by the factory all end up here.
    return if (result.exceptionOrNull() != null) {
      // The container could not supply the dependency: resolve it from a new context instead
      val registry = owner.newContext(owner)
      var instance: Any? = DependencyRegistry.instancesOf(registry).firstOrNull { it is AuthController }
      if (instance == null) {
        val factory = DependencyRegistry.factoriesOf(registry)[AuthController::class] as Function0<*>?
        instance = factory?.invoke()
            ?: throw DependencyNotFoundException(nameOf(AuthController::class.java))
        DependencyRegistry.instancesOf(registry).add(instance)
      }
      instance as? AuthController
          ?: throw DependencyNotFoundException(nameOf(AuthController::class.java))
    } else {
      result.getOrThrow()
    }
  }

  companion object {
    @JvmField
    val INSTANCE = ContainerResolveLambda6()
  }
}
