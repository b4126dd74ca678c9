/*
 * Resolves five dependencies from a DI container and packs them into one DependencyBundle. Each is
 * looked up the same way, in a fixed order: first among the container registry's stored instances
 * by type, then through that registry's factory keyed by the class, with the new object stored
 * back into instances. If anything in that path throws, the same lookup runs against the registry
 * returned by ScopeFactory.create. Objects built by factories stay in their registry, so later
 * resolutions reuse them.
 */
package org.koin.generated.DefaultKy

/**
 * As a Function0, the resolver can be passed wherever a no-argument producer of DependencyBundle
 * is expected, and every call of invoke repeats all five lookups against what the registries hold
 * at that moment.
 */
class BundleResolver(
    val container: DependencyContainer
) : Function0<DependencyBundle> {
    /**
     * Dependencies are resolved one after another, so if a later one fails in both registries the
     * exception leaves invoke and no bundle is returned, while instances already created for
     * earlier ones remain stored.
     */
    override fun invoke(): DependencyBundle {
            DiLogger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - ${CoroutineScopes::class}")
        // The catch takes any Throwable, including the DependencyNotFoundException thrown inside
        // the try, so a type missing from the container registry, a failing factory, or a failed
        // type check all lead to the fallback.
        val coroutineScopes = try {
            val registry = container.registry
            // An existing instance wins via firstOrNull, and the factory runs only when none
            // matches. The also clause applies to the parenthesised factory result alone, so a
            // found instance is not added again. Example: on the first call instances holds no
            // CoroutineScopes, so the factory builds one and it is added; on the second call
            // firstOrNull returns that same object.
            val instance = registry.instances.firstOrNull { it is CoroutineScopes }
                ?: (registry.factories[CoroutineScopes::class]?.invoke()
                    ?: throw DependencyNotFoundException(DependencyRegistry.notFoundMessage(CoroutineScopes::class.simpleName)))
                    .also { registry.instances.add(it) }
            // The safe cast turns a result of another type into a not-found error instead of a
            // ClassCastException.
            instance as? CoroutineScopes
                ?: throw DependencyNotFoundException(DependencyRegistry.notFoundMessage(CoroutineScopes::class.simpleName))
        } catch (e: Throwable) {
            // The container's own registry failed, so resolve through the scope registry instead
            val registry = ScopeFactory.create(container, container)
            // Same lookup as the try branch, but against the registry from ScopeFactory.create,
            // with the message built by ClassNames.nameOf on the Java class; an exception here is
            // not caught and ends invoke.
            val instance = registry.instances.firstOrNull { it is CoroutineScopes }
                ?: (registry.factories[CoroutineScopes::class]?.invoke()
                    ?: throw DependencyNotFoundException(ClassNames.nameOf(CoroutineScopes::class.java)))
                    .also { registry.instances.add(it) }
            instance as? CoroutineScopes
                ?: throw DependencyNotFoundException(ClassNames.nameOf(CoroutineScopes::class.java))
        }
            // Each log call runs before its own lookup, so the last logged class shows which type
            // was being resolved when a failure happens.
            DiLogger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - ${ElkRepository::class}")
        val elkRepository = try {
            val registry = container.registry
            val instance = registry.instances.firstOrNull { it is ElkRepository }
                ?: (registry.factories[ElkRepository::class]?.invoke()
                    ?: throw DependencyNotFoundException(DependencyRegistry.notFoundMessage(ElkRepository::class.simpleName)))
                    .also { registry.instances.add(it) }
            instance as? ElkRepository
                ?: throw DependencyNotFoundException(DependencyRegistry.notFoundMessage(ElkRepository::class.simpleName))
        } catch (e: Throwable) {
            val registry = ScopeFactory.create(container, container)
            val instance = registry.instances.firstOrNull { it is ElkRepository }
                ?: (registry.factories[ElkRepository::class]?.invoke()
                    ?: throw DependencyNotFoundException(ClassNames.nameOf(ElkRepository::class.java)))
                    .also { registry.instances.add(it) }
            instance as? ElkRepository
                ?: throw DependencyNotFoundException(ClassNames.nameOf(ElkRepository::class.java))
        }
            DiLogger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - ${UiRamStorage2::class}")
        val uiRamStorage2 = try {
            val registry = container.registry
            val instance = registry.instances.firstOrNull { it is UiRamStorage2 }
                ?: (registry.factories[UiRamStorage2::class]?.invoke()
                    ?: throw DependencyNotFoundException(DependencyRegistry.notFoundMessage(UiRamStorage2::class.simpleName)))
                    .also { registry.instances.add(it) }
            instance as? UiRamStorage2
                ?: throw DependencyNotFoundException(DependencyRegistry.notFoundMessage(UiRamStorage2::class.simpleName))
        } catch (e: Throwable) {
            val registry = ScopeFactory.create(container, container)
            val instance = registry.instances.firstOrNull { it is UiRamStorage2 }
                ?: (registry.factories[UiRamStorage2::class]?.invoke()
                    ?: throw DependencyNotFoundException(ClassNames.nameOf(UiRamStorage2::class.java)))
                    .also { registry.instances.add(it) }
            instance as? UiRamStorage2
                ?: throw DependencyNotFoundException(ClassNames.nameOf(UiRamStorage2::class.java))
        }
            DiLogger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - ${FourthDependency::class}")
        // The remaining blocks repeat the identical try-then-fallback pattern, so a change to the
        // lookup has to be made in all five blocks and in both branches of each.
        val fourthDependency = try {
            val registry = container.registry
            val instance = registry.instances.firstOrNull { it is FourthDependency }
                ?: (registry.factories[FourthDependency::class]?.invoke()
                    ?: throw DependencyNotFoundException(DependencyRegistry.notFoundMessage(FourthDependency::class.simpleName)))
                    .also { registry.instances.add(it) }
            instance as? FourthDependency
                ?: throw DependencyNotFoundException(DependencyRegistry.notFoundMessage(FourthDependency::class.simpleName))
        } catch (e: Throwable) {
            val registry = ScopeFactory.create(container, container)
            val instance = registry.instances.firstOrNull { it is FourthDependency }
                ?: (registry.factories[FourthDependency::class]?.invoke()
                    ?: throw DependencyNotFoundException(ClassNames.nameOf(FourthDependency::class.java)))
                    .also { registry.instances.add(it) }
            instance as? FourthDependency
                ?: throw DependencyNotFoundException(ClassNames.nameOf(FourthDependency::class.java))
        }
            DiLogger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - ${FifthDependency::class}")
        val fifthDependency = try {
            val registry = container.registry
            val instance = registry.instances.firstOrNull { it is FifthDependency }
                ?: (registry.factories[FifthDependency::class]?.invoke()
                    ?: throw DependencyNotFoundException(DependencyRegistry.notFoundMessage(FifthDependency::class.simpleName)))
                    .also { registry.instances.add(it) }
            instance as? FifthDependency
                ?: throw DependencyNotFoundException(DependencyRegistry.notFoundMessage(FifthDependency::class.simpleName))
        } catch (e: Throwable) {
            val registry = ScopeFactory.create(container, container)
            val instance = registry.instances.firstOrNull { it is FifthDependency }
                ?: (registry.factories[FifthDependency::class]?.invoke()
                    ?: throw DependencyNotFoundException(ClassNames.nameOf(FifthDependency::class.java)))
                    .also { registry.instances.add(it) }
            instance as? FifthDependency
                ?: throw DependencyNotFoundException(ClassNames.nameOf(FifthDependency::class.java))
        }
        // Arguments are passed by name, so their order here need not match the DependencyBundle
        // constructor, and each value is non-null because every lookup either yields an object or
        // throws.
        return DependencyBundle(
            coroutineScopesDep =             coroutineScopes,
            elkRepositoryDep = elkRepository, uiRamStorage2Dep = uiRamStorage2, fourthDependencyDep = fourthDependency, fifthDependencyDep = fifthDependency
        )
    }
}
