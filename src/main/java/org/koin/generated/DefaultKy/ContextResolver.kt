package org.koin.generated.DefaultKy

import android.content.Context

/**
 * DI-резолвер для контекста Android.
 *
 * Разрешает зависимость типа [Context] из DI-контейнера.
 */
object ContextResolver : () -> Context {

    /**
     * Резолвит [Context] из DI-контейнера.
     *
     * Сначала ищет зависимость среди экземпляров и фабрик текущего контейнера, а при
     * ошибке — в контейнере, полученном через [createKoinScope].
     *
     * @return Разрешённый экземпляр [Context].
     * @throws DependencyNotFoundException если [Context] не найден во втором контейнере.
     */
    override fun invoke(): Context {
        val koin = KoinProvider.container()
        DiLogger.log(
            "DI CONTAINER",
            "Запрошена зависимость с добавлением в контейнер - " + Context::class
        )
        // Any failure in the first lookup, including a missing Context, falls through to the
        // container from createKoinScope. A failure there propagates to the caller.
        return koin.runCatching {
            val container = requireContainer()
            // An existing instance is reused. A factory result is added to instances, so later
            // calls return that same object instead of calling the factory again.
            var instance: Any? = container.instances.firstOrNull { it is Context }
            if (instance == null) {
                instance = container.factories[Context::class]?.invoke()
                    ?: throw DependencyNotFoundException(
                        DiContainer.dependencyNotFoundMessage(Context::class.qualifiedName)
                    )
                container.instances.add(instance)
            }
            instance as? Context
                ?: throw DependencyNotFoundException(
                    DiContainer.dependencyNotFoundMessage(Context::class.qualifiedName)
                )
        }.fold(
            onSuccess = { it },
            onFailure = {
                val container = createKoinScope(koin, koin)
                var instance: Any? = container.instances.firstOrNull { it is Context }
                if (instance == null) {
                    // Here a missing factory throws straight to the caller, with no further
                    // fallback.
                    instance = container.factories[Context::class]?.invoke()
                        ?: throw DependencyNotFoundException(
                            DiErrors.notFoundMessage(Context::class.java)
                        )
                    container.instances.add(instance)
                }
                instance as? Context
                    ?: throw DependencyNotFoundException(
                        DiErrors.notFoundMessage(Context::class.java)
                    )
            }
        )
    }
}
