/*
 * Builds an ElkViewModel by resolving five dependencies in a fixed order: UI RAM storage, data
 * handler, storage bundle, event tracker and coroutine scopes. Each one is first looked up in the
 * container returned for the scope. An existing instance of that type is reused; otherwise the
 * registered factory creates one, which is then cached in the container's instance list. If that
 * attempt throws anything, a scope built by ScopeFactory.createScope(scope, scope) is searched the
 * same way, and errors there propagate to the caller. A log line is written before each dependency
 * is resolved.
 */
package org.koin.generated.DefaultKy

class DependencyBundleFactory4(val scope: DependencyContainer2) : () -> ElkViewModel {
  /**
   * Every call repeats all five lookups. Instances cached by earlier calls are found again, so
   * repeated calls share them, while a fresh fallback scope is requested for each dependency that
   * needs one.
   */
  override fun invoke(): ElkViewModel {
    // Logs the class being requested under the "DI CONTAINER" tag before any lookup, so the entry
    // appears even if resolution then fails.
    DiLogger.log(tag = "DI CONTAINER", message = "Запрошена зависимость с добавлением в контейнер - ${UiRamStorage2::class}")
    var res_UiRamStorage: Result<UiRamStorage2>

    // runCatching captures every exception, including a missing registration, a failed cast and
    // errors thrown inside the factory itself, so any of them sends resolution to the fallback
    // scope instead of ending the call.
    res_UiRamStorage = runCatching {
      val currentContainer = DependencyContainer2.getContainer(scope)
      // The as? cast makes an object of the wrong type count as not found and throw the same
      // exception; only the primary path uses the registrationHint message.
      run {
        // The is check also matches subclasses, so the first instance in the list that can be
        // assigned to UiRamStorage2 is reused.
        val it = DependencyContainer.getInstances(currentContainer).firstOrNull { it is UiRamStorage2 }
        it
          ?: run {
            // Factories are keyed by exact KClass, so a factory registered only under a subtype or
            // supertype is not found here.
            val factory = DependencyContainer.getFactories(currentContainer)[UiRamStorage2::class]

            val created = factory?.invoke()

            // A factory that returns null is treated the same as a missing factory. Only non-null
            // results are cached, so a null result is retried on the next call.
            if (factory != null && created != null) {
              DependencyContainer.getInstances(currentContainer).add(created)
              created
            } else {
              throw DependencyNotFoundException(DependencyContainer.registrationHint(UiRamStorage2::class.A()))
            }
          }
      } as? UiRamStorage2
        ?: throw DependencyNotFoundException(DependencyContainer.registrationHint(UiRamStorage2::class.A()))
    }

    // The fallback branch runs outside runCatching, so a failure here leaves invoke. The primary
    // path's exception is discarded and only the fallback's error reaches the caller.
    val uiRamStorage = if (res_UiRamStorage.isFailure) {
      // fallback
      val fallbackScope = ScopeFactory.createScope(scope, scope)
      // Same reuse-or-create-and-cache steps as the primary path, but against the fallback scope's
      // instance and factory lists.
      run {
        val it = DependencyContainer.getInstances(fallbackScope).firstOrNull { it is UiRamStorage2 }
        it
          ?: run {
            val factory = DependencyContainer.getFactories(fallbackScope)[UiRamStorage2::class]

            val created = factory?.invoke()

            if (factory != null && created != null) {
              DependencyContainer.getInstances(fallbackScope).add(created)
              created
            } else {
              // The fallback errors name the class through ClassNames.nameOf rather than the
              // registration hint used on the primary path.
              throw DependencyNotFoundException(ClassNames.nameOf(UiRamStorage2::class.java))
            }
          }
      } as? UiRamStorage2
        ?: throw DependencyNotFoundException(ClassNames.nameOf(UiRamStorage2::class.java))
    } else {
      // On success, getOrThrow just unwraps the value resolved in the primary container.
      res_UiRamStorage.getOrThrow()
    }
    // Resolution is sequential: if a later dependency fails in both scopes, the ones resolved
    // earlier stay cached in their containers even though no view model is built.
    DiLogger.log(tag = "DI CONTAINER", message = "Запрошена зависимость с добавлением в контейнер - ${ElkDataHandler2::class}")
    var res_ElkDataHandler: Result<ElkDataHandler2>

    res_ElkDataHandler = runCatching {
      val currentContainer = DependencyContainer2.getContainer(scope)
      run {
        val it = DependencyContainer.getInstances(currentContainer).firstOrNull { it is ElkDataHandler2 }
        it
          ?: run {
            val factory = DependencyContainer.getFactories(currentContainer)[ElkDataHandler2::class]

            val created = factory?.invoke()

            if (factory != null && created != null) {
              DependencyContainer.getInstances(currentContainer).add(created)
              created
            } else {
              throw DependencyNotFoundException(DependencyContainer.registrationHint(ElkDataHandler2::class.A()))
            }
          }
      } as? ElkDataHandler2
        ?: throw DependencyNotFoundException(DependencyContainer.registrationHint(ElkDataHandler2::class.A()))
    }

    // The fallback applies only to this dependency; the storage resolved above keeps whichever
    // scope supplied it.
    val elkDataHandler = if (res_ElkDataHandler.isFailure) {
      // fallback
      val fallbackScope = ScopeFactory.createScope(scope, scope)
      run {
        val it = DependencyContainer.getInstances(fallbackScope).firstOrNull { it is ElkDataHandler2 }
        it
          ?: run {
            val factory = DependencyContainer.getFactories(fallbackScope)[ElkDataHandler2::class]

            val created = factory?.invoke()

            if (factory != null && created != null) {
              DependencyContainer.getInstances(fallbackScope).add(created)
              created
            } else {
              throw DependencyNotFoundException(ClassNames.nameOf(ElkDataHandler2::class.java))
            }
          }
      } as? ElkDataHandler2
        ?: throw DependencyNotFoundException(ClassNames.nameOf(ElkDataHandler2::class.java))
    } else {
      res_ElkDataHandler.getOrThrow()
    }
    // StorageBundle follows the same primary-then-fallback pattern and the same caching rules.
    DiLogger.log(tag = "DI CONTAINER", message = "Запрошена зависимость с добавлением в контейнер - ${StorageBundle::class}")
    var res_StorageBundle: Result<StorageBundle>

    res_StorageBundle = runCatching {
      val currentContainer = DependencyContainer2.getContainer(scope)
      run {
        val it = DependencyContainer.getInstances(currentContainer).firstOrNull { it is StorageBundle }
        it
          ?: run {
            val factory = DependencyContainer.getFactories(currentContainer)[StorageBundle::class]

            val created = factory?.invoke()

            if (factory != null && created != null) {
              DependencyContainer.getInstances(currentContainer).add(created)
              created
            } else {
              throw DependencyNotFoundException(DependencyContainer.registrationHint(StorageBundle::class.A()))
            }
          }
      } as? StorageBundle
        ?: throw DependencyNotFoundException(DependencyContainer.registrationHint(StorageBundle::class.A()))
    }

    val storageBundle = if (res_StorageBundle.isFailure) {
      // fallback
      val fallbackScope = ScopeFactory.createScope(scope, scope)
      run {
        val it = DependencyContainer.getInstances(fallbackScope).firstOrNull { it is StorageBundle }
        it
          ?: run {
            val factory = DependencyContainer.getFactories(fallbackScope)[StorageBundle::class]

            val created = factory?.invoke()

            if (factory != null && created != null) {
              DependencyContainer.getInstances(fallbackScope).add(created)
              created
            } else {
              throw DependencyNotFoundException(ClassNames.nameOf(StorageBundle::class.java))
            }
          }
      } as? StorageBundle
        ?: throw DependencyNotFoundException(ClassNames.nameOf(StorageBundle::class.java))
    } else {
      res_StorageBundle.getOrThrow()
    }
    // EventTracker is resolved the same way; a factory that throws here also triggers the
    // fallback.
    DiLogger.log(tag = "DI CONTAINER", message = "Запрошена зависимость с добавлением в контейнер - ${EventTracker::class}")
    var res_EventTracker: Result<EventTracker>

    res_EventTracker = runCatching {
      val currentContainer = DependencyContainer2.getContainer(scope)
      run {
        val it = DependencyContainer.getInstances(currentContainer).firstOrNull { it is EventTracker }
        it
          ?: run {
            val factory = DependencyContainer.getFactories(currentContainer)[EventTracker::class]

            val created = factory?.invoke()

            if (factory != null && created != null) {
              DependencyContainer.getInstances(currentContainer).add(created)
              created
            } else {
              throw DependencyNotFoundException(DependencyContainer.registrationHint(EventTracker::class.A()))
            }
          }
      } as? EventTracker
        ?: throw DependencyNotFoundException(DependencyContainer.registrationHint(EventTracker::class.A()))
    }

    val eventTracker = if (res_EventTracker.isFailure) {
      // fallback
      val fallbackScope = ScopeFactory.createScope(scope, scope)
      run {
        val it = DependencyContainer.getInstances(fallbackScope).firstOrNull { it is EventTracker }
        it
          ?: run {
            val factory = DependencyContainer.getFactories(fallbackScope)[EventTracker::class]

            val created = factory?.invoke()

            if (factory != null && created != null) {
              DependencyContainer.getInstances(fallbackScope).add(created)
              created
            } else {
              throw DependencyNotFoundException(ClassNames.nameOf(EventTracker::class.java))
            }
          }
      } as? EventTracker
        ?: throw DependencyNotFoundException(ClassNames.nameOf(EventTracker::class.java))
    } else {
      res_EventTracker.getOrThrow()
    }
    // CoroutineScopes is resolved last, so it is created after the other four whenever its factory
    // has to run.
    DiLogger.log(tag = "DI CONTAINER", message = "Запрошена зависимость с добавлением в контейнер - ${CoroutineScopes::class}")
    var res_CoroutineScopes: Result<CoroutineScopes>

    res_CoroutineScopes = runCatching {
      val currentContainer = DependencyContainer2.getContainer(scope)
      run {
        val it = DependencyContainer.getInstances(currentContainer).firstOrNull { it is CoroutineScopes }
        it
          ?: run {
            val factory = DependencyContainer.getFactories(currentContainer)[CoroutineScopes::class]

            val created = factory?.invoke()

            if (factory != null && created != null) {
              DependencyContainer.getInstances(currentContainer).add(created)
              created
            } else {
              throw DependencyNotFoundException(DependencyContainer.registrationHint(CoroutineScopes::class.A()))
            }
          }
      } as? CoroutineScopes
        ?: throw DependencyNotFoundException(DependencyContainer.registrationHint(CoroutineScopes::class.A()))
    }

    val coroutineScopes = if (res_CoroutineScopes.isFailure) {
      // fallback
      val fallbackScope = ScopeFactory.createScope(scope, scope)
      run {
        val it = DependencyContainer.getInstances(fallbackScope).firstOrNull { it is CoroutineScopes }
        it
          ?: run {
            val factory = DependencyContainer.getFactories(fallbackScope)[CoroutineScopes::class]

            val created = factory?.invoke()

            if (factory != null && created != null) {
              DependencyContainer.getInstances(fallbackScope).add(created)
              created
            } else {
              throw DependencyNotFoundException(ClassNames.nameOf(CoroutineScopes::class.java))
            }
          }
      } as? CoroutineScopes
        ?: throw DependencyNotFoundException(ClassNames.nameOf(CoroutineScopes::class.java))
    } else {
      res_CoroutineScopes.getOrThrow()
    }
    // The argument order matches the resolution order. The view model itself is built anew on each
    // call and is not added to any container.
    return ElkViewModel(uiRamStorage, elkDataHandler, storageBundle, eventTracker, coroutineScopes)
  }
}
