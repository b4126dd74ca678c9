/*
 * Resolves a DependencyComponentTwo for the parent and wraps it in a holder. It first looks in the
 * parent's own container. If that throws, it repeats the lookup in a scope built by
 * ScopeFactory.create, and a second failure propagates.
 */
package org.koin.generated.DefaultKy

class ContainerResolveLambda5(
	val parent: DependencyContainer2,
) : () -> DependencyComponentTwoHolder {
	override operator fun invoke(): DependencyComponentTwoHolder {
		DiLogger.log(
			tag = "DI CONTAINER", message = "Запрошена зависимость с добавлением в контейнер - ${DependencyComponentTwo::class}"
		)
		var content = runCatching {
				resolveComponent(parent.container, { DependencyContainer.registrationHint(DependencyComponentTwo::class.A()) })
			}
		// fall back to a freshly created scope when the own container can't provide the component
		if (content.isFailure) {
			content = Result.success(
					resolveComponent(ScopeFactory.create(parent, parent), {
						ClassNames.nameOf(DependencyComponentTwo::class.java)
					})
			)
		}
		return DependencyComponentTwoHolder(content.getOrThrow())
	}

	private fun resolveComponent(
		container: DependencyContainer,
		missingMessage: (DependencyContainer) -> String
	): DependencyComponentTwo {
		// An existing instance is preferred over the factory. A factory result is added to
		// instances, so later calls reuse it.
		val comp = container.instances.firstOrNull { it is DependencyComponentTwo }
			?: container.factories[DependencyComponentTwo::class]?.invoke()?.also { container.instances.add(it) }
			?: throw DependencyNotFoundException(missingMessage(container))

		return comp as? DependencyComponentTwo ?: throw DependencyNotFoundException(missingMessage(container))

	}
}
