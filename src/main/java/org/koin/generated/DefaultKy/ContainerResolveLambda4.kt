/*
 * Builds a PdfBitmapLoader from an OkConnectorHolder and a PdfPageRenderer, and resolves each one
 * by the same two-stage lookup. The first stage searches container.registry instances for an
 * object of the required type. If none is found, it invokes the factory registered for that class
 * and adds the result to the instances list, so later lookups return the same object. Any
 * exception in the first stage moves control to a second stage, which repeats the search on a
 * provider from ScopeFactory.create(container, container). The holder is resolved and logged
 * first, then the renderer.
 */
package org.koin.generated.DefaultKy

/**
 * Создаёт PdfBitmapLoader, запрашивая из контейнера OkConnectorHolder и PdfPageRenderer.
 */
class ContainerResolveLambda4(
    val container: DependencyContainer2,
) : Function0<PdfBitmapLoader> {

    override fun invoke(): PdfBitmapLoader {

        DiLogger.log(
            "DI CONTAINER",
            "Запрошена зависимость с добавлением в контейнер - ${OkConnectorHolder::class}",
        )
		
        // runCatching catches every throw in this block, including DependencyNotFoundException and
        // exceptions from the factory itself, and routes it to getOrElse.
        val clsInst = runCatching {
            val registry = container.registry
            // The first matching instance in list order is returned, so any later duplicates of
            // the type are never reached.
            val o = registry.instances.firstOrNull { obj -> obj is OkConnectorHolder }
            if (o != null) {
                return@runCatching o as? OkConnectorHolder
                    ?: throw DependencyNotFoundException(DependencyRegistry.registrationHint(OkConnectorHolder::class.A()))
            }
            // The factory is looked up by exact class key; a missing entry or a null result
            // throws, which starts the fallback.
            val f = registry.factories[OkConnectorHolder::class] as Function0<*>?
            val created = f?.invoke()
                ?: throw DependencyNotFoundException(DependencyRegistry.registrationHint(OkConnectorHolder::class.A()))
            // The new object is added to instances before its type is checked, so later lookups in
            // this registry see it.
            registry.instances.add(created)
            created as? OkConnectorHolder
                ?: throw DependencyNotFoundException(DependencyRegistry.registrationHint(OkConnectorHolder::class.A()))
        }
			.getOrElse {
                // при ошибке — поиск в реестре, созданном ScopeFactory
                val prov = ScopeFactory.create(container, container)
                // The fallback searches instances first and then the factory, in the same order as
                // the first stage, but nothing here is caught, so failures propagate out of
                // invoke.
                val o2 = prov.instances.firstOrNull { it is OkConnectorHolder }
                if (o2 != null) return@getOrElse (o2 as? OkConnectorHolder)
                    ?: throw DependencyNotFoundException(missingDependencyMessage(OkConnectorHolder::class.java))

                val f2 = prov.factories[OkConnectorHolder::class] as Function0<*>?
                val fromProvider = f2?.invoke()
                    ?: throw DependencyNotFoundException(missingDependencyMessage(OkConnectorHolder::class.java))
                // Caches the factory result in the provider's instances list.
                prov.instances.add(fromProvider)
                fromProvider as? OkConnectorHolder
                    ?: throw DependencyNotFoundException(missingDependencyMessage(OkConnectorHolder::class.java))
            }

        DiLogger.log(
            "DI CONTAINER",
            "Запрошена зависимость с добавлением в контейнер - ${PdfPageRenderer::class}",
        )
		
        // Runs only after the holder was resolved, because a failure there has already thrown out
        // of invoke.
        val clsInst2 = runCatching {
            val registry = container.registry
            val o = registry.instances.firstOrNull { obj -> obj is PdfPageRenderer }
            if (o != null) {
                return@runCatching o as? PdfPageRenderer
                    ?: throw DependencyNotFoundException(DependencyRegistry.registrationHint(PdfPageRenderer::class.A()))
            }
            val f = registry.factories[PdfPageRenderer::class] as Function0<*>?
            val created = f?.invoke()
                ?: throw DependencyNotFoundException(DependencyRegistry.registrationHint(PdfPageRenderer::class.A()))
            registry.instances.add(created)
            created as? PdfPageRenderer
                ?: throw DependencyNotFoundException(DependencyRegistry.registrationHint(PdfPageRenderer::class.A()))
        }
			.getOrElse {
                // при ошибке — поиск в реестре, созданном ScopeFactory
                val prov = ScopeFactory.create(container, container)
                val o2 = prov.instances.firstOrNull { it is PdfPageRenderer }
                if (o2 != null) return@getOrElse (o2 as? PdfPageRenderer)
                    ?: throw DependencyNotFoundException(missingDependencyMessage(PdfPageRenderer::class.java))

                val f2 = prov.factories[PdfPageRenderer::class] as Function0<*>?
                val fromProvider = f2?.invoke()
                    ?: throw DependencyNotFoundException(missingDependencyMessage(PdfPageRenderer::class.java))
                prov.instances.add(fromProvider)
                fromProvider as? PdfPageRenderer
                    ?: throw DependencyNotFoundException(missingDependencyMessage(PdfPageRenderer::class.java))
            }

        // Constructor arguments follow resolution order: holder, then renderer.
        return PdfBitmapLoader(clsInst, clsInst2)
    }

}
