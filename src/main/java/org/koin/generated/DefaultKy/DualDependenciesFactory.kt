/*
 * Builds a DualDependencies from a GeneralRamStorage and a CoroutineScopes. Each is resolved in
 * two steps: first the holder's own container, then, if that step throws, the container from
 * ScopeResolver.parentContainer. Within a container, an object already in instances is reused by
 * type. Otherwise the factory keyed by the class is invoked and its result appended to instances
 * for later requests. The storage is resolved before the scopes.
 */
package org.koin.generated.DefaultKy

import kotlin.jvm.functions.Function0

class DualDependenciesFactory(
	private val containerHolder: DependencyContainer2
) : Function0<DualDependencies> {

	override fun invoke(): DualDependencies {
		SdkLogger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - ${GeneralRamStorage::class}")
		val generalRamStorageResult = runCatching {
			val container = containerHolder.container
			// The match is by type, so any stored object that is a GeneralRamStorage, subclass
			// included, satisfies the request.
			var instance = container.instances.firstOrNull { it is GeneralRamStorage }
			if (instance == null) {
				val factory = container.factories[GeneralRamStorage::class] as Function0<*>?
				instance = factory?.invoke()
					?: throw DependencyNotFoundException(DependencyRegistry.registrationHint(GeneralRamStorage::class.simpleName))
				container.instances.add(instance)
			}
			instance as? GeneralRamStorage
				?: throw DependencyNotFoundException(DependencyRegistry.registrationHint(GeneralRamStorage::class.simpleName))
		}
		// При ошибке ищем зависимость в резервном контейнере
		val generalRamStorage = if (generalRamStorageResult.exceptionOrNull() != null) {
			// Reached on any failure above: no factory, a null result, a wrong type, or an
			// exception from the factory. Here the error text comes from DependencyNames, not the
			// registration hint.
			val container = ScopeResolver.parentContainer(containerHolder, containerHolder)
			var instance = container.instances.firstOrNull { it is GeneralRamStorage }
			if (instance == null) {
				val factory = container.factories[GeneralRamStorage::class] as Function0<*>?
				instance = factory?.invoke()
					?: throw DependencyNotFoundException(DependencyNames.nameOf(GeneralRamStorage::class.java))
				container.instances.add(instance)
			}
			instance as? GeneralRamStorage
				?: throw DependencyNotFoundException(DependencyNames.nameOf(GeneralRamStorage::class.java))
		} else {
			generalRamStorageResult.getOrThrow()
		}

		// This runs only after the storage resolved, because a throw in the storage fallback
		// leaves invoke before this point.
		SdkLogger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - ${CoroutineScopes::class}")
		val coroutineScopesResult = runCatching {
			val container = containerHolder.container
			var instance = container.instances.firstOrNull { it is CoroutineScopes }
			if (instance == null) {
				val factory = container.factories[CoroutineScopes::class] as Function0<*>?
				instance = factory?.invoke()
					?: throw DependencyNotFoundException(DependencyRegistry.registrationHint(CoroutineScopes::class.simpleName))
				container.instances.add(instance)
			}
			instance as? CoroutineScopes
				?: throw DependencyNotFoundException(DependencyRegistry.registrationHint(CoroutineScopes::class.simpleName))
		}
		// Same fallback rule as for the storage: any exception from the first container sends the
		// lookup to the parent container.
		val coroutineScopes = if (coroutineScopesResult.exceptionOrNull() != null) {
			val container = ScopeResolver.parentContainer(containerHolder, containerHolder)
			var instance = container.instances.firstOrNull { it is CoroutineScopes }
			if (instance == null) {
				val factory = container.factories[CoroutineScopes::class] as Function0<*>?
				instance = factory?.invoke()
					?: throw DependencyNotFoundException(DependencyNames.nameOf(CoroutineScopes::class.java))
				container.instances.add(instance)
			}
			instance as? CoroutineScopes
				?: throw DependencyNotFoundException(DependencyNames.nameOf(CoroutineScopes::class.java))
		} else {
			coroutineScopesResult.getOrThrow()
		}

		// Neither argument can be null here, since each branch above either yields a typed
		// instance or throws.
		return DualDependencies(generalRamStorage, coroutineScopes)
	}
}
