/*
 * Resolves the Android Context from the DI container. It tries the current registry first, then
 * the registry from ScopeResolver.parentContainer. In each registry a stored Context is reused.
 * Otherwise the factory under Context::class is invoked and its result added to instances.
 */
package org.koin.generated.DefaultKy

import android.content.Context
import kotlin.jvm.functions.Function0

object ContextProvider2 : Function0<Context> {

	override fun invoke(): Context {
		val container = KoinProvider.getContainer()
		SdkLogger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - ${Context::class}")
		val contextResult = runCatching {
			val registry = container.container
			var instance = registry.instances.firstOrNull { it is Context }
			if (instance == null) {
				val factory = registry.factories[Context::class] as Function0<*>?
				instance = factory?.invoke()
					?: throw DependencyNotFoundException(DependencyRegistry.registrationHint(Context::class.simpleName))
				registry.instances.add(instance)
			}
			instance as? Context
				?: throw DependencyNotFoundException(DependencyRegistry.registrationHint(Context::class.simpleName))
		}
		// При ошибке ищем зависимость в резервном контейнере
		return if (contextResult.exceptionOrNull() != null) {
			// Any exception in the first attempt leads here, including one thrown by the factory.
			// Failures here carry the DependencyNames name instead of the registration hint.
			val registry = ScopeResolver.parentContainer(container, container)
			var instance = registry.instances.firstOrNull { it is Context }
			if (instance == null) {
				val factory = registry.factories[Context::class] as Function0<*>?
				instance = factory?.invoke()
					?: throw DependencyNotFoundException(DependencyNames.nameOf(Context::class.java))
				registry.instances.add(instance)
			}
			instance as? Context
				?: throw DependencyNotFoundException(DependencyNames.nameOf(Context::class.java))
		} else {
			contextResult.getOrThrow()
		}
	}
}
