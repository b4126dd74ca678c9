/*
 * Resolves an OkHttpClient.Builder from the DI container, logging each request first. It looks in
 * the container from getContainer, reusing an instance already held or creating one from the
 * registered factory and caching it. If that path throws for any reason, the same lookup is
 * repeated on a container that ScopeFactory builds from the same context, and a failure there
 * throws DependencyNotFoundException.
 */
package org.koin.generated.DefaultKy

import okhttp3.OkHttpClient.Builder

internal object OkHttpClientBuilderResolver : Function0<Any?> {
  override fun invoke(): Any? {
    val ctx = KoinProvider.provideContainer()
    DiLogger.log(
      "DI CONTAINER",
      "\u0417\u0430\u043f\u0440\u043e\u0448\u0435\u043d\u0430 \u0437\u0430\u0432\u0438\u0441\u0438\u043c\u043e\u0441\u0442\u044c \u0441 \u0434\u043e\u0431\u0430\u0432\u043b\u0435\u043d\u0438\u0435\u043c \u0432 \u043a\u043e\u043d\u0442\u0435\u0439\u043d\u0435\u0440 - ${Builder::class}",
    )
    // runCatching absorbs every exception here, including a missing registration, so control falls
    // through to the scope path.
    val viaRegistrar = runCatching {
      val cont = getContainer(ctx)
      val instances = cont.instances
      var bean: Any? = instances.firstOrNull { it is Builder }
      if (bean == null) {
        val factory = cont.factories[Builder::class] as (() -> Any?)?
        bean = factory?.invoke()
        // Caching the new bean makes later calls return the same Builder without invoking the
        // factory again.
        if (bean != null) instances += bean
        if (bean == null) {
          throw DependencyNotFoundException(
            DependencyContainer.registrationHint(Builder::class.simpleName)
          )
        }
      }
      // This guards against a factory that returns a value that is not a Builder.
      bean as? Builder
        ?: throw DependencyNotFoundException(
          DependencyContainer.registrationHint(Builder::class.simpleName)
        )
    }
    if (viaRegistrar.isSuccess) return viaRegistrar.getOrThrow()
    val cont = ScopeFactory.create(ctx, ctx)
    val instances = cont.instances
    var bean: Any? = instances.firstOrNull { it is Builder }
    if (bean == null) {
      val factory = cont.factories[Builder::class] as (() -> Any?)?
      bean = factory?.invoke()
      if (bean != null) instances += bean
      if (bean == null) {
        // Unlike the first path, this message holds only the class name, not a registration hint.
        throw DependencyNotFoundException(ClassNames.nameOf(Builder::class.java))
      }
    }
    return bean as? Builder
      ?: throw DependencyNotFoundException(ClassNames.nameOf(Builder::class.java))
  }
}
