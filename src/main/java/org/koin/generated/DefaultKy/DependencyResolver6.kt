/*
 * Builds a FifthDependency by resolving its four dependencies, in argument order, through the same
 * two-stage lookup. For each type it logs the request, then looks in container.container for an
 * existing instance or a registered factory, caching what the factory creates in that container's
 * instances list. Any Throwable from that first stage is dropped and the lookup is repeated in the
 * object returned by ScopeFactory.create(container, container). An exception there is not caught
 * and leaves invoke without building anything.
 */
package org.koin.generated.DefaultKy

/**
 * Implements Function0, so an instance can be passed wherever a () -> FifthDependency is expected
 * and runs when called.
 */
class DependencyResolver6(private val container: DependencyContainer2) : Function0<FifthDependency> {
    /**
     * Every call constructs a new FifthDependency. Only the four parts are cached, in the
     * containers' instances lists, and this result is not stored here.
     */
    override fun invoke(): FifthDependency {
        // Named arguments are evaluated in the order written, so eventTracker is resolved first
        // and uiStorage last. If a later one throws, instances cached by earlier ones stay in
        // their lists.
        return FifthDependency(
            eventTracker = run {
                // Logged once per dependency, before either stage, so a fallback lookup adds no
                // second log line.
                DiLogger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - ${EventTracker2::class}")
                // The catch below covers everything inside this try, including exceptions thrown
                // by the factory itself and the DependencyNotFoundException thrown here, so each
                // of them leads to the ScopeFactory lookup.
                try {
                    run {
                        // Проверяем существующие инстансы
                        container.container.let { depContainer ->
                            val existing = depContainer.instances.find { it is EventTracker2 }
                            // find returns the first element, in list order, that is an
                            // EventTracker2 or a subtype, so if two such objects were cached the
                            // earlier one wins.
                            if (existing != null) {
                                existing as? EventTracker2 
                                    ?: throw DependencyNotFoundException(depContainer.registrationHint(EventTracker2::class.qualifiedName))
                            } else {
                                // Проверяем фабрики для создания
                                val factory = depContainer.factories[EventTracker2::class]
                                // Factories are looked up by the EventTracker2 KClass key, so a
                                // factory stored under any other KClass key is not found here.
                                if (factory != null) {
                                    // A null result throws before anything is cached, so a later
                                    // call will invoke the factory again.
                                    val instance = factory.invoke()
                                        ?: throw DependencyNotFoundException(depContainer.registrationHint(EventTracker2::class.qualifiedName))
                                    // Cached before the type check on the next line, so a result
                                    // of another type stays in instances even when that check
                                    // throws. Example: with an empty list and a factory present,
                                    // the first invoke creates and caches the tracker, and the
                                    // second invoke finds it without calling the factory.
                                    depContainer.instances.add(instance as Any)
                                    instance as? EventTracker2
                                        ?: throw DependencyNotFoundException(depContainer.registrationHint(EventTracker2::class.qualifiedName))
                                } else {
                                    // No instance and no factory: this throw is caught below and
                                    // sends the lookup to ScopeFactory.
                                    throw DependencyNotFoundException(depContainer.registrationHint(EventTracker2::class.qualifiedName))
                                }
                            }
                        }
                    }
                } catch (e: Throwable) {
                    // При ошибке повторяем поиск в контейнере из ScopeFactory
                    ScopeFactory.create(container, container).let { depContainer ->
                        // Проверяем существующие инстансы
                        val existing = depContainer.instances.find { it is EventTracker2 }
                        // The exception from the first stage is not used. The fallback searches
                        // the object that ScopeFactory.create(container, container) returns, and
                        // whatever it throws propagates out of invoke.
                        if (existing != null) {
                            existing as? EventTracker2 
                                ?: throw DependencyNotFoundException(ClassNames.nameOf(EventTracker2::class.java))
                        } else {
                            // Проверяем фабрики для создания
                            val factory = depContainer.factories[EventTracker2::class]
                            if (factory != null) {
                                val instance = factory.invoke()
                                    ?: throw DependencyNotFoundException(ClassNames.nameOf(EventTracker2::class.java))
                                // Cached in the fallback object's instances list, so the first
                                // stage of a later call finds it only if that list is also
                                // container.container's.
                                depContainer.instances.add(instance as Any)
                                instance as? EventTracker2
                                    ?: throw DependencyNotFoundException(ClassNames.nameOf(EventTracker2::class.java))
                            } else {
                                // Not caught: with neither stage able to supply an EventTracker2,
                                // invoke fails and no FifthDependency is created.
                                throw DependencyNotFoundException(ClassNames.nameOf(EventTracker2::class.java))
                            }
                        }
                    }
                }
            },
            generalStorage = run {
                // Runs only after eventTracker has resolved. The lookup below repeats the
                // eventTracker steps, with GeneralRamStorage as the searched type and factory key.
                DiLogger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - ${GeneralRamStorage::class}")
                try {
                    run {
                        // Проверяем существующие инстансы
                        container.container.let { depContainer ->
                            val existing = depContainer.instances.find { it is GeneralRamStorage }
                            // A GeneralRamStorage already cached, for example by an earlier invoke
                            // of this resolver, is reused as is.
                            if (existing != null) {
                                existing as? GeneralRamStorage 
                                    ?: throw DependencyNotFoundException(depContainer.registrationHint(GeneralRamStorage::class.qualifiedName))
                            } else {
                                // Проверяем фабрики для создания
                                val factory = depContainer.factories[GeneralRamStorage::class]
                                if (factory != null) {
                                    val instance = factory.invoke()
                                        ?: throw DependencyNotFoundException(depContainer.registrationHint(GeneralRamStorage::class.qualifiedName))
                                    // Cached so that the next invoke, and any later lookup of
                                    // GeneralRamStorage in this container, reuses this object
                                    // instead of calling the factory.
                                    depContainer.instances.add(instance as Any)
                                    instance as? GeneralRamStorage
                                        ?: throw DependencyNotFoundException(depContainer.registrationHint(GeneralRamStorage::class.qualifiedName))
                                } else {
                                    throw DependencyNotFoundException(depContainer.registrationHint(GeneralRamStorage::class.qualifiedName))
                                }
                            }
                        }
                    }
                } catch (e: Throwable) {
                    // При ошибке повторяем поиск в контейнере из ScopeFactory
                    ScopeFactory.create(container, container).let { depContainer ->
                        // Проверяем существующие инстансы
                        val existing = depContainer.instances.find { it is GeneralRamStorage }
                        // Reached after any failure of the first stage, including one raised
                        // inside the GeneralRamStorage factory there.
                        if (existing != null) {
                            existing as? GeneralRamStorage 
                                ?: throw DependencyNotFoundException(ClassNames.nameOf(GeneralRamStorage::class.java))
                        } else {
                            // Проверяем фабрики для создания
                            val factory = depContainer.factories[GeneralRamStorage::class]
                            if (factory != null) {
                                val instance = factory.invoke()
                                    ?: throw DependencyNotFoundException(ClassNames.nameOf(GeneralRamStorage::class.java))
                                depContainer.instances.add(instance as Any)
                                instance as? GeneralRamStorage
                                    ?: throw DependencyNotFoundException(ClassNames.nameOf(GeneralRamStorage::class.java))
                            } else {
                                // Escapes invoke. The eventTracker resolved just before is
                                // discarded, though any instance it cached remains.
                                throw DependencyNotFoundException(ClassNames.nameOf(GeneralRamStorage::class.java))
                            }
                        }
                    }
                }
            },
            authStorage = run {
                // Third argument. It resolves AuthRamStorage with the same two-stage lookup, and
                // the logged message names the class through its KClass string.
                DiLogger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - ${AuthRamStorage::class}")
                try {
                    run {
                        // Проверяем существующие инстансы
                        container.container.let { depContainer ->
                            val existing = depContainer.instances.find { it is AuthRamStorage }
                            if (existing != null) {
                                existing as? AuthRamStorage 
                                    ?: throw DependencyNotFoundException(depContainer.registrationHint(AuthRamStorage::class.qualifiedName))
                            } else {
                                // Проверяем фабрики для создания
                                val factory = depContainer.factories[AuthRamStorage::class]
                                if (factory != null) {
                                    // If this factory throws, that exception is caught below too,
                                    // and the fallback may still succeed with its own instance or
                                    // factory.
                                    val instance = factory.invoke()
                                        ?: throw DependencyNotFoundException(depContainer.registrationHint(AuthRamStorage::class.qualifiedName))
                                    depContainer.instances.add(instance as Any)
                                    instance as? AuthRamStorage
                                        ?: throw DependencyNotFoundException(depContainer.registrationHint(AuthRamStorage::class.qualifiedName))
                                } else {
                                    throw DependencyNotFoundException(depContainer.registrationHint(AuthRamStorage::class.qualifiedName))
                                }
                            }
                        }
                    }
                } catch (e: Throwable) {
                    // При ошибке повторяем поиск в контейнере из ScopeFactory
                    ScopeFactory.create(container, container).let { depContainer ->
                        // Проверяем существующие инстансы
                        val existing = depContainer.instances.find { it is AuthRamStorage }
                        // The fallback searches its own instances list first, so an AuthRamStorage
                        // cached there by an earlier fallback is reused.
                        if (existing != null) {
                            existing as? AuthRamStorage 
                                ?: throw DependencyNotFoundException(ClassNames.nameOf(AuthRamStorage::class.java))
                        } else {
                            // Проверяем фабрики для создания
                            val factory = depContainer.factories[AuthRamStorage::class]
                            if (factory != null) {
                                val instance = factory.invoke()
                                    ?: throw DependencyNotFoundException(ClassNames.nameOf(AuthRamStorage::class.java))
                                depContainer.instances.add(instance as Any)
                                instance as? AuthRamStorage
                                    ?: throw DependencyNotFoundException(ClassNames.nameOf(AuthRamStorage::class.java))
                            } else {
                                throw DependencyNotFoundException(ClassNames.nameOf(AuthRamStorage::class.java))
                            }
                        }
                    }
                }
            },
            uiStorage = run {
                // Resolved last, so it runs only after the other three have succeeded. The
                // searched type and factory key are UiRamStorage2.
                DiLogger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - ${UiRamStorage2::class}")
                try {
                    run {
                        // Проверяем существующие инстансы
                        container.container.let { depContainer ->
                            val existing = depContainer.instances.find { it is UiRamStorage2 }
                            if (existing != null) {
                                existing as? UiRamStorage2 
                                    ?: throw DependencyNotFoundException(depContainer.registrationHint(UiRamStorage2::class.qualifiedName))
                            } else {
                                // Проверяем фабрики для создания
                                val factory = depContainer.factories[UiRamStorage2::class]
                                if (factory != null) {
                                    // The factory result is nullable here, and a null is reported
                                    // as not found rather than passed into FifthDependency.
                                    val instance = factory.invoke()
                                        ?: throw DependencyNotFoundException(depContainer.registrationHint(UiRamStorage2::class.qualifiedName))
                                    depContainer.instances.add(instance as Any)
                                    instance as? UiRamStorage2
                                        ?: throw DependencyNotFoundException(depContainer.registrationHint(UiRamStorage2::class.qualifiedName))
                                } else {
                                    throw DependencyNotFoundException(depContainer.registrationHint(UiRamStorage2::class.qualifiedName))
                                }
                            }
                        }
                    }
                } catch (e: Throwable) {
                    // При ошибке повторяем поиск в контейнере из ScopeFactory
                    ScopeFactory.create(container, container).let { depContainer ->
                        // Проверяем существующие инстансы
                        val existing = depContainer.instances.find { it is UiRamStorage2 }
                        if (existing != null) {
                            existing as? UiRamStorage2 
                                ?: throw DependencyNotFoundException(ClassNames.nameOf(UiRamStorage2::class.java))
                        } else {
                            // Проверяем фабрики для создания
                            val factory = depContainer.factories[UiRamStorage2::class]
                            if (factory != null) {
                                val instance = factory.invoke()
                                    ?: throw DependencyNotFoundException(ClassNames.nameOf(UiRamStorage2::class.java))
                                // Cached in the fallback container before the cast check, as in
                                // the other fallback branches.
                                depContainer.instances.add(instance as Any)
                                instance as? UiRamStorage2
                                    ?: throw DependencyNotFoundException(ClassNames.nameOf(UiRamStorage2::class.java))
                            } else {
                                // Final failure point: the three dependencies resolved before it
                                // are dropped along with the unfinished FifthDependency.
                                throw DependencyNotFoundException(ClassNames.nameOf(UiRamStorage2::class.java))
                            }
                        }
                    }
                }
            }
        )
    }
}
