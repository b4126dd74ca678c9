/*
 * Supplies a ButtonClickHolder around a ServiceOne from the dependency container, reusing a cached
 * instance or building and caching one through the registered factory. Any failure of that attempt
 * leads to one more try on a container from ScopeFactory.createScope.
 */
package org.koin.generated.DefaultKy

class DiContainerLookup(val container: DependencyContainer2) : Function0<ButtonClickHolder> {
  override fun invoke(): ButtonClickHolder {
    DiLogger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - " +
        ServiceOne::class, null, 12)
    return ButtonClickHolder(runCatching {
      val dependencyContainer: DependencyContainer = DependencyContainer2.getContainer(container)
      // firstOrNull picks the earliest cached object that is a ServiceOne, so if there are
      // duplicates the first one added wins.
      var instance: Any? = DependencyContainer.getInstances(dependencyContainer).firstOrNull {
        it is ServiceOne
      }
      if (instance == null) {
        val providerFun: Function0<Any>? = DependencyContainer.getFactories(dependencyContainer)[ServiceOne::class]
        instance = providerFun?.invoke() ?: throw DependencyNotFoundException(DependencyContainer.registrationHint(ServiceOne::class.A()))
        // Once it is cached, a later invoke against the same container reuses this object and does
        // not run the factory again.
        DependencyContainer.getInstances(dependencyContainer).add(instance)
      }
      (instance as? ServiceOne) ?: throw DependencyNotFoundException(DependencyContainer.registrationHint(ServiceOne::class.A()))
    }.getOrElse {
      // The first lookup failed: resolve again through a newly created scope
      val dependencyContainer: DependencyContainer = ScopeFactory.createScope(container,
          container)
      var instance: Any? = DependencyContainer.getInstances(dependencyContainer).firstOrNull {
        it is ServiceOne
      }
      if (instance == null) {
        val providerFun: Function0<Any>? = DependencyContainer.getFactories(dependencyContainer)[ServiceOne::class]
        // This exception is not caught and reaches the caller of invoke, with only
        // ClassNames.nameOf text rather than the registration hint.
        instance = providerFun?.invoke() ?: throw DependencyNotFoundException(ClassNames.nameOf(ServiceOne::class.java))
        DependencyContainer.getInstances(dependencyContainer).add(instance)
      }
      (instance as? ServiceOne) ?: throw DependencyNotFoundException(ClassNames.nameOf(ServiceOne::class.java))
    })
  }
}
