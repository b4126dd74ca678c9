/*
 * Resolves a ConfigSyncer from the container that DependencyContainer.provideDi returns, logging
 * the request first. A direct lookup in its registry is tried first. Any exception there switches
 * to a registry built by ScopeFactory.create, and a failure in that fallback propagates to the
 * caller.
 */
package org.koin.generated.DefaultKy

object DependencyLookupLambda : Function0<Any?> {
    // Returns a cached instance of T, or creates one with its registered factory and caches it.
    private inline fun <reified T : Any> DependencyRegistry.find(missingMessage: () -> String): T =
        (instances.firstOrNull { it is T } ?: (factories[T::class] as (() -> Any?)?)?.invoke()?.also {
            instances += it
        } ?: throw DependencyNotFoundException(missingMessage()))
            .let { it as? T } ?: throw DependencyNotFoundException(missingMessage())

    override fun invoke(): Any? = DependencyContainer
            .provideDi()
            .run {
                DiLogger.log(
                    "DI CONTAINER",
                    "Запрошена зависимость с добавлением в контейнер - ${ConfigSyncer::class}"
                )
                runCatching {
                    container.find<ConfigSyncer> {
                        DependencyRegistry.registrationHint(ConfigSyncer::class.qualifiedName)
                    }
                }.getOrElse {
                    // Both arguments are the provided container, the receiver of run.
                    ScopeFactory.create(
                        this,
                        this
                    ).find<ConfigSyncer> { ClassNames.nameOf(ConfigSyncer::class.java) }
                }
            }
}
