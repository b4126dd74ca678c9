/*
 * Builds a PdfViewModel by resolving three dependencies one after another, in the order the
 * constructor takes them. Each dependency gets the same two-stage lookup. It first tries the scope
 * from DependencyContainer2.getContainer, then, on any failure, the scope from
 * ScopeFactory.resolve. Within a scope, an existing instance in that scope's instance list is
 * reused; otherwise the factory registered for the class creates one and the instance is appended,
 * so later requests in that scope get the same object. If both scopes fail, the exception from the
 * fallback leaves invoke and no view model is built.
 */
package org.koin.generated.DefaultKy

/**
 * Создаёт [PdfViewModel], получая его зависимости из DI-контейнера.
 */
private class DependencyResolver5(
    private val container: DependencyContainer2
) : Function0<PdfViewModel> {
    /**
     * Each resolution is logged before its lookup, so the log shows which dependency was being
     * requested when a failure occurs.
     */
    override fun invoke(): PdfViewModel {
// Пытаемся найти зависимость в контейнере
        DiLogger.log(
            "DI CONTAINER",
            message = "Запрошена зависимость с добавлением в контейнер - ${UiRamStorage2::class}"
        )

        // runCatching catches every throwable, including a failing factory or the
        // DependencyNotFoundException thrown below, and either one sends control to the fallback
        // scope.
        val uiRamStorage: UiRamStorage2 = runCatching {
            val scope = DependencyContainer2.getContainer(container)
            val instances = DependencyContainer.getInstances(scope)
            val factory =
                DependencyContainer.getFactories(scope)[UiRamStorage2::class]

            // Matches the first stored object that is a UiRamStorage2 or a subtype, while the
            // factory below is keyed by the exact class.
            var instance = instances.firstOrNull { it is UiRamStorage2 }

            // The factory runs only when nothing suitable is stored yet, so the instance is
            // created lazily on first request.
            if (instance == null) {
                instance = factory?.invoke()
                    ?: throw DependencyNotFoundException(DependencyContainer.registrationHint(UiRamStorage2::class.qualifiedName))

                // Stores the new instance in the scope's shared list, which makes later lookups
                // reuse it instead of calling the factory again.
                instances.add(instance)
            }

            instance as? UiRamStorage2
                ?: throw DependencyNotFoundException(DependencyContainer.registrationHint(UiRamStorage2::class.qualifiedName))
        }.getOrElse {
            // Если не нашли, ищем в резервном контейнере
            val fallback = ScopeFactory.resolve(container, container)
            // Fallback with the same steps on the scope ScopeFactory.resolve gives for this
            // container; its errors use DiMessages.missingDependency rather than the registration
            // hint.
            val instances = DependencyContainer.getInstances(fallback)
            val factory =
                DependencyContainer.getFactories(fallback)[UiRamStorage2::class]

            var instance = instances.firstOrNull { it is UiRamStorage2 }

            if (instance == null) {
                instance = factory?.invoke()
                    ?: throw DependencyNotFoundException(DiMessages.missingDependency(UiRamStorage2::class.java))

                instances.add(instance)
            }

            instance as? UiRamStorage2
                ?: throw DependencyNotFoundException(DiMessages.missingDependency(UiRamStorage2::class.java))
        }
        DiLogger.log(
            "DI CONTAINER",
            message = "Запрошена зависимость с добавлением в контейнер - ${PdfInteractor::class}"
        )

        // Same primary-then-fallback lookup as above, for PdfInteractor.
        val pdfInteractor: PdfInteractor = runCatching {
            val scope = DependencyContainer2.getContainer(container)
            val instances = DependencyContainer.getInstances(scope)
            val factory =
                DependencyContainer.getFactories(scope)[PdfInteractor::class]

            var instance = instances.firstOrNull { it is PdfInteractor }

            if (instance == null) {
                instance = factory?.invoke()
                    ?: throw DependencyNotFoundException(DependencyContainer.registrationHint(PdfInteractor::class.qualifiedName))

                instances.add(instance)
            }

            instance as? PdfInteractor
                ?: throw DependencyNotFoundException(DependencyContainer.registrationHint(PdfInteractor::class.qualifiedName))
        }.getOrElse {
            // Если не нашли, ищем в резервном контейнере
            val fallback = ScopeFactory.resolve(container, container)
            val instances = DependencyContainer.getInstances(fallback)
            val factory =
                DependencyContainer.getFactories(fallback)[PdfInteractor::class]

            var instance = instances.firstOrNull { it is PdfInteractor }

            if (instance == null) {
                instance = factory?.invoke()
                    ?: throw DependencyNotFoundException(DiMessages.missingDependency(PdfInteractor::class.java))

                instances.add(instance)
            }

            instance as? PdfInteractor
                ?: throw DependencyNotFoundException(DiMessages.missingDependency(PdfInteractor::class.java))
        }
        DiLogger.log(
            "DI CONTAINER",
            message = "Запрошена зависимость с добавлением в контейнер - ${LoadingState2::class}"
        )

        // Same lookup again, for LoadingState2.
        val loadingState: LoadingState2 = runCatching {
            val scope = DependencyContainer2.getContainer(container)
            val instances = DependencyContainer.getInstances(scope)
            val factory =
                DependencyContainer.getFactories(scope)[LoadingState2::class]

            var instance = instances.firstOrNull { it is LoadingState2 }

            if (instance == null) {
                instance = factory?.invoke()
                    ?: throw DependencyNotFoundException(DependencyContainer.registrationHint(LoadingState2::class.qualifiedName))

                instances.add(instance)
            }

            instance as? LoadingState2
                ?: throw DependencyNotFoundException(DependencyContainer.registrationHint(LoadingState2::class.qualifiedName))
        }.getOrElse {
            // Если не нашли, ищем в резервном контейнере
            val fallback = ScopeFactory.resolve(container, container)
            val instances = DependencyContainer.getInstances(fallback)
            val factory =
                DependencyContainer.getFactories(fallback)[LoadingState2::class]

            var instance = instances.firstOrNull { it is LoadingState2 }

            if (instance == null) {
                instance = factory?.invoke()
                    ?: throw DependencyNotFoundException(DiMessages.missingDependency(LoadingState2::class.java))

                instances.add(instance)
            }

            instance as? LoadingState2
                ?: throw DependencyNotFoundException(DiMessages.missingDependency(LoadingState2::class.java))
        }


        // Runs only when all three lookups succeeded; positions follow the constructor order.
        return PdfViewModel(
            uiRamStorage,
            pdfInteractor,
            loadingState
        )
    }
}
