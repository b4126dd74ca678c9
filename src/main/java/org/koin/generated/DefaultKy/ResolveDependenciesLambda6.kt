/*
 * Builds a PdfInteractor from two dependencies, PdfDependencies and SecondaryDependencyType,
 * resolved in that order from the container held by the wrapped DependencyContainer2. Each lookup
 * first scans the cached instances for one assignable to the wanted type, and otherwise calls the
 * registered factory and caches its result. If any step against the primary container throws, the
 * whole lookup is repeated against the container from ContainerFallback.
 */
package org.koin.generated.DefaultKy

class ResolveDependenciesLambda6(private val container: DependencyContainer2) : Function0<PdfInteractor> {
    override fun invoke(): PdfInteractor {
        DiLogger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - " + PdfDependencies::class)
        // runCatching sends any throw here, including the not-found exceptions below, to the
        // fallback branch, so a missing registration in the primary container does not fail the
        // call by itself.
        val dependency1 = runCatching {
            val dc = DependencyContainer2.getContainer(container)
            val instances = DependencyContainer.getInstances(dc)
            var instance: Any? = null
            for (element in instances) {
                // isAssignableFrom also matches subclasses and implementations, so the first
                // compatible cached instance wins, not only an exact class match.
                if (PdfDependencies::class.java.isAssignableFrom(element::class.java)) {
                    instance = element
                    break
                }
            }
            if (instance == null) {
                // The factory map is keyed by the exact class; a missing factory or a null result
                // throws.
                instance = DependencyContainer.getFactories(dc)[PdfDependencies::class]?.invoke()
                    ?: throw DependencyNotFoundException(DependencyContainer.registrationHint(PdfDependencies::class.qualifiedName))
                // Caching the new instance means the next request finds it in the scan above
                // instead of calling the factory again.
                DependencyContainer.getInstances(dc).add(instance)
            }
            // The safe cast checks the type of factory results, which the scan never filtered.
            instance as? PdfDependencies
                ?: throw DependencyNotFoundException(DependencyContainer.registrationHint(PdfDependencies::class.qualifiedName))
        }.getOrElse {
            // При ошибке повторяем поиск в резервном контейнере
            val dc = ContainerFallback.containerFor(container, container)
            val instances = DependencyContainer.getInstances(dc)
            var instance: Any? = null
            for (element in instances) {
                if (PdfDependencies::class.java.isAssignableFrom(element::class.java)) {
                    instance = element
                    break
                }
            }
            if (instance == null) {
                // Exceptions in this fallback branch are not caught and leave invoke; here the
                // message uses ClassNames.nameOf instead of the registration hint.
                instance = DependencyContainer.getFactories(dc)[PdfDependencies::class]?.invoke()
                    ?: throw DependencyNotFoundException(ClassNames.nameOf(PdfDependencies::class.java))
                DependencyContainer.getInstances(dc).add(instance)
            }
            instance as? PdfDependencies
                ?: throw DependencyNotFoundException(ClassNames.nameOf(PdfDependencies::class.java))
        }

        DiLogger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - " + SecondaryDependencyType::class)
        // This runs only if the first dependency resolved, because a failure there has already
        // thrown.
        val dependency2 = runCatching {
            val dc = DependencyContainer2.getContainer(container)
            val instances2 = DependencyContainer.getInstances(dc)
            var instance2: Any? = null
            for (element in instances2) {
                if (SecondaryDependencyType::class.java.isAssignableFrom(element::class.java)) {
                    instance2 = element
                    break
                }
            }
            if (instance2 == null) {
                instance2 = DependencyContainer.getFactories(dc)[SecondaryDependencyType::class]?.invoke()
                    ?: throw DependencyNotFoundException(DependencyContainer.registrationHint(SecondaryDependencyType::class.qualifiedName))
                DependencyContainer.getInstances(dc).add(instance2)
            }
            instance2 as? SecondaryDependencyType
                ?: throw DependencyNotFoundException(DependencyContainer.registrationHint(SecondaryDependencyType::class.qualifiedName))
        }.getOrElse {
            // При ошибке повторяем поиск в резервном контейнере
            val dc = ContainerFallback.containerFor(container, container)
            val instances2 = DependencyContainer.getInstances(dc)
            var instance2: Any? = null
            for (element in instances2) {
                if (SecondaryDependencyType::class.java.isAssignableFrom(element::class.java)) {
                    instance2 = element
                    break
                }
            }
            if (instance2 == null) {
                instance2 = DependencyContainer.getFactories(dc)[SecondaryDependencyType::class]?.invoke()
                    ?: throw DependencyNotFoundException(ClassNames.nameOf(SecondaryDependencyType::class.java))
                DependencyContainer.getInstances(dc).add(instance2)
            }
            instance2 as? SecondaryDependencyType
                ?: throw DependencyNotFoundException(ClassNames.nameOf(SecondaryDependencyType::class.java))
        }

        // Возвращаем PdfInteractor с вычисленными зависимостями
        return PdfInteractor(dependency1, dependency2)
    }
}
