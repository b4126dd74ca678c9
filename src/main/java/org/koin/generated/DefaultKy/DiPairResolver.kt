/*
 * Resolves a GeneralRamStorage and then a CoroutineScopes, and returns them together in a
 * StorageScopeHolder. Each lookup takes the first matching instance from the container's
 * singletons. If there is none, it runs the factory registered under that class and stores the
 * result for reuse. A failure in the primary container is retried on the container from
 * fallbackContainer, and a failure there propagates, so CoroutineScopes is not looked up when
 * GeneralRamStorage cannot be resolved.
 */
package org.koin.generated.DefaultKy

/** Получает из DI-контейнера GeneralRamStorage и CoroutineScopes; при ошибке берёт запасной контейнер. */
public class DiPairResolver(private val containerRef: DependencyContainer2) : Function0<StorageScopeHolder> {
  override fun invoke(): StorageScopeHolder {
    logMessage("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - " + GeneralRamStorage::class)
    // runCatching catches every throwable in this block, including the DependencyNotFoundException
    // thrown below, factory errors and a failed cast, so that message never reaches the caller.
    val first = runCatching {
      val container = containerRef.container
      var cached = container.singletons.firstOrNull { it is GeneralRamStorage }
      if (cached == null) {
        // A missing registration yields null and so the exception, while a registered value that
        // is not a Function0 fails this cast instead.
        val factory = container.factories[GeneralRamStorage::class] as Function0<*>?
        cached = factory?.invoke() ?: throw DependencyNotFoundException(
          DependencyContainer.registrationHint(GeneralRamStorage::class.simpleName)
        )
        container.singletons.add(cached)
      }
      // This check catches a factory result of another type; instances found by the is check in
      // singletons always pass it.
      cached as? GeneralRamStorage ?: throw DependencyNotFoundException(
        DependencyContainer.registrationHint(GeneralRamStorage::class.simpleName)
      )
    }.getOrElse {
      // The same lookup runs against the fallback container, and exceptions here are not caught,
      // so they leave invoke.
      val container = fallbackContainer(containerRef, containerRef)
      var cached = container.singletons.firstOrNull { it is GeneralRamStorage }
      if (cached == null) {
        val factory = container.factories[GeneralRamStorage::class] as Function0<*>?
        cached = factory?.invoke()
          ?: throw DependencyNotFoundException(missingDependencyMessage(GeneralRamStorage::class.java))
        container.singletons.add(cached)
      }
      cached as? GeneralRamStorage
        ?: throw DependencyNotFoundException(missingDependencyMessage(GeneralRamStorage::class.java))
    }
    logMessage("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - " + CoroutineScopes::class)
    val second = runCatching {
      val container = containerRef.container
      var cached = container.singletons.firstOrNull { it is CoroutineScopes }
      if (cached == null) {
        val factory = container.factories[CoroutineScopes::class] as Function0<*>?
        cached = factory?.invoke() ?: throw DependencyNotFoundException(
          DependencyContainer.registrationHint(CoroutineScopes::class.simpleName)
        )
        container.singletons.add(cached)
      }
      cached as? CoroutineScopes ?: throw DependencyNotFoundException(
        DependencyContainer.registrationHint(CoroutineScopes::class.simpleName)
      )
    }.getOrElse {
      val container = fallbackContainer(containerRef, containerRef)
      var cached = container.singletons.firstOrNull { it is CoroutineScopes }
      if (cached == null) {
        val factory = container.factories[CoroutineScopes::class] as Function0<*>?
        cached = factory?.invoke()
          ?: throw DependencyNotFoundException(missingDependencyMessage(CoroutineScopes::class.java))
        container.singletons.add(cached)
      }
      cached as? CoroutineScopes
        ?: throw DependencyNotFoundException(missingDependencyMessage(CoroutineScopes::class.java))
    }
    // Reached only when both lookups succeeded, each in either container.
    return StorageScopeHolder(first, second)
  }
}
