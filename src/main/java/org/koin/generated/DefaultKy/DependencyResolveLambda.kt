/*
 * Resolves AuthAnalytics for the current DI scope. A stored instance is used first; otherwise the
 * registered factory creates one, which is stored for later calls. Any exception in that first
 * attempt, not only a missing entry, makes the same lookup run in fallbackContainer(scope, scope),
 * and failures there propagate.
 */
package org.koin.generated.DefaultKy

// Ищет AuthAnalytics в контейнере, при ошибке - в резервном контейнере
object DependencyResolveLambda : () -> AuthAnalytics
{
   override fun invoke(): AuthAnalytics
   {
      val scope = currentDiScope()
      SdkLogger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - ${AuthAnalytics::class}")
      return runCatching {
         val container = scope.container
         val instance = container.instances.firstOrNull { it is AuthAnalytics }
            ?: (container.factories[AuthAnalytics::class]?.invoke()
               ?: throw DependencyNotFoundException(DiContainer.notFoundMessage(AuthAnalytics::class.simpleName)))
               .also { container.instances.add(it) }
         instance as? AuthAnalytics
            ?: throw DependencyNotFoundException(DiContainer.notFoundMessage(AuthAnalytics::class.simpleName))
      }.getOrElse {
         // The fallback builds its not-found message with missingDependencyMessage and the Java
         // class, so its text differs from the first attempt's.
         val container = fallbackContainer(scope, scope)
         val instance = container.instances.firstOrNull { it is AuthAnalytics }
            ?: (container.factories[AuthAnalytics::class]?.invoke()
               ?: throw DependencyNotFoundException(missingDependencyMessage(AuthAnalytics::class.java)))
               .also { container.instances.add(it) }
         instance as? AuthAnalytics
            ?: throw DependencyNotFoundException(missingDependencyMessage(AuthAnalytics::class.java))
      }
   }
}
