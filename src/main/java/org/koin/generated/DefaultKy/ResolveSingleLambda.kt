/*
 * Resolves a UiRamStorageHolder and wraps it in a UiStorageHolderResult. The instance comes from
 * the container's singletons if one is present; otherwise the registered factory creates it and it
 * is stored as a singleton. Any failure with the primary container is caught and the lookup is
 * repeated on the container from fallbackContainer, whose failure propagates to the caller.
 */
package org.koin.generated.DefaultKy

/**
 * Получает из DI-контейнера UiRamStorageHolder; при ошибке берёт запасной контейнер.
 */
public class ResolveSingleLambda(private val containerRef: DependencyContainer2) :
    Function0<UiStorageHolderResult> {
  override fun invoke(): UiStorageHolderResult {
    logMessage("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - " + UiRamStorageHolder::class)
    val uiRamStorage = runCatching {
      val container = containerRef.container
      var cached = container.singletons.firstOrNull { it is UiRamStorageHolder }
      // Only the first successful lookup per container runs the factory, since its result is
      // appended to singletons.
      if (cached == null) {
        val factory = container.factories[UiRamStorageHolder::class] as Function0<*>?
        cached = factory?.invoke() ?: throw DependencyNotFoundException(
            DependencyContainer.registrationHint(UiRamStorageHolder::class.simpleName))
        container.singletons.add(cached)
      }
      cached as? UiRamStorageHolder ?: throw DependencyNotFoundException(
          DependencyContainer.registrationHint(UiRamStorageHolder::class.simpleName))
    }.getOrElse {
      // The primary exception is discarded here; only an error from this retry reaches the caller.
      val container = fallbackContainer(containerRef, containerRef)
      var cached = container.singletons.firstOrNull { it is UiRamStorageHolder }
      if (cached == null) {
        val factory = container.factories[UiRamStorageHolder::class] as Function0<*>?
        cached = factory?.invoke()
            ?: throw DependencyNotFoundException(missingDependencyMessage(UiRamStorageHolder::class.java))
        container.singletons.add(cached)
      }
      cached as? UiRamStorageHolder
          ?: throw DependencyNotFoundException(missingDependencyMessage(UiRamStorageHolder::class.java))
    }
    return UiStorageHolderResult(uiRamStorage)
  }
}
