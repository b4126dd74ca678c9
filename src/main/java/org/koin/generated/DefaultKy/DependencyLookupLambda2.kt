/*
 * Resolves CoroutineScopes on demand and wraps it in an AuthHolder. Each attempt reuses a cached
 * instance, or else runs the registered factory and caches the result. If the first attempt fails,
 * the lookup is tried once more on a container from ScopeFactory.createScope.
 */
package org.koin.generated.DefaultKy

class DependencyLookupLambda2(val container: DependencyContainer2) : Function0<AuthHolder> {
  override fun invoke(): AuthHolder {
    DiLogger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - " +
        CoroutineScopes::class, null, 12)
    // runCatching also catches the DependencyNotFoundException thrown inside this block, so a
    // missing entry in the first container only sends control to the second attempt.
    return AuthHolder(runCatching {
      val dependencyContainer: DependencyContainer = DependencyContainer2.getContainer(container)
      var instance: Any? = DependencyContainer.getInstances(dependencyContainer).firstOrNull {
        it is CoroutineScopes
      }
      if (instance == null) {
        val providerFun: Function0<Any>? = DependencyContainer.getFactories(dependencyContainer)[CoroutineScopes::class]
        // invoke returns a non-null Any, so only a missing factory reaches this throw.
        instance = providerFun?.invoke() ?: throw DependencyNotFoundException(DependencyContainer.registrationHint(CoroutineScopes::class.A()))
        DependencyContainer.getInstances(dependencyContainer).add(instance)
      }
      (instance as? CoroutineScopes) ?: throw DependencyNotFoundException(DependencyContainer.registrationHint(CoroutineScopes::class.A()))
    }.getOrElse {
      // The first lookup failed: resolve again through a newly created scope
      val dependencyContainer: DependencyContainer = ScopeFactory.createScope(container,
          container)
      var instance: Any? = DependencyContainer.getInstances(dependencyContainer).firstOrNull {
        it is CoroutineScopes
      }
      if (instance == null) {
        val providerFun: Function0<Any>? = DependencyContainer.getFactories(dependencyContainer)[CoroutineScopes::class]
        // Nothing catches this second attempt, so this exception, which carries only the class
        // name, reaches the caller of invoke.
        instance = providerFun?.invoke() ?: throw DependencyNotFoundException(ClassNames.nameOf(CoroutineScopes::class.java))
        DependencyContainer.getInstances(dependencyContainer).add(instance)
      }
      (instance as? CoroutineScopes) ?: throw DependencyNotFoundException(ClassNames.nameOf(CoroutineScopes::class.java))
    })
  }
}
