/*
 * Acts as a zero-argument provider that produces a ServiceWrapper around a UiRamStorage taken from
 * the DependencyContainer2 scope. The storage is looked up by type among the container's stored
 * instances, then by class among its factories, and a newly made instance is stored. Any failure
 * on the scope's own container is retried once against a container built by ScopeFactory.create.
 */
package org.koin.generated.DefaultKy

class ResolveProviderLambda2(@JvmField val scope: DependencyContainer2) : Function0<ServiceWrapper> {
  override fun invoke(): ServiceWrapper {
    val scopeLocal = scope
    DiLogger.log("DI CONTAINER",
        "\u0417\u0430\u043f\u0440\u043e\u0448\u0435\u043d\u0430 \u0437\u0430\u0432\u0438\u0441\u0438\u043c\u043e\u0441\u0442\u044c \u0441 \u0434\u043e\u0431\u0430\u0432\u043b\u0435\u043d\u0438\u0435\u043c \u0432 \u043a\u043e\u043d\u0442\u0435\u0439\u043d\u0435\u0440 - " + UiRamStorage::class)
    // Resolve from the scope's own container first, then fall back to a freshly created scope container
    val storage: UiRamStorage = runCatching {
      val cont = scopeLocal.getContainer()
      var instance: Any? = cont.getInstances().find {
        it is UiRamStorage
      }
      // Reaching this branch means no stored object is a UiRamStorage, so a missing factory entry
      // ends this attempt with an exception.
      if (instance == null) {
        val factory = cont.getFactories()[UiRamStorage::class]
        instance = factory?.invoke()
            ?: throw DependencyNotFoundException(cont.registrationHint(UiRamStorage::class.A()))
        cont.getInstances().add(instance)
      }
      instance as? UiRamStorage
          ?: throw DependencyNotFoundException(cont.registrationHint(UiRamStorage::class.A()))
    }.getOrElse {
      val scopedContainer = ScopeFactory.create(scopeLocal, scopeLocal)
      var fallbackInstance: Any? = scopedContainer.getInstances().find {
        it is UiRamStorage
      }
      if (fallbackInstance == null) {
        val fallbackFactory = scopedContainer.getFactories()[UiRamStorage::class]
        fallbackInstance = fallbackFactory?.invoke()
            ?: throw DependencyNotFoundException(ClassNames.nameOf(UiRamStorage::class.java))
        scopedContainer.getInstances().add(fallbackInstance)
      }
      fallbackInstance as? UiRamStorage ?: throw
          DependencyNotFoundException(ClassNames.nameOf(UiRamStorage::class.java))
    }
    return ServiceWrapper(storage)
  }
}
