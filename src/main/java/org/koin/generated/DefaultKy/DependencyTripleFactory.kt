/*
 * Builds an ElkDependencies value by resolving three objects, UiRamStorage2, CoroutineScopes and
 * ElkRepository, one after another from the container reached through the given scope. Each lookup
 * first reuses a matching object already in the container's instance list. Otherwise it calls the
 * factory registered for that class and stores the result in that list, so later lookups on the
 * same container get the same object. If anything in that attempt throws, the same lookup is
 * repeated against a container from ScopeFactory.createScope, and any failure there propagates to
 * the caller.
 */
package org.koin.generated.DefaultKy

/**
 * Implementing () -> ElkDependencies lets an instance be invoked like a plain zero-argument
 * factory lambda, with scope as its only state.
 */
public class DependencyTripleFactory(private val scope: DependencyContainer2) : () ->
    ElkDependencies {
    public override operator fun invoke(): ElkDependencies {
        // A log line is written before each of the three lookups, naming the class about to be
        // resolved.
        DiLogger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - ${UiRamStorage2::class}")
        // Look up in the scope's own container first, fall back to a freshly created scope container
        val uiRamStorage: UiRamStorage2 = runCatching {
            // The container is fetched again for each of the three lookups rather than held once
            // for the whole call.
            val container: DependencyContainer = DependencyContainer2.getContainer(scope)
            val instances: MutableList<Any?> = DependencyContainer.getInstances(container)
            // Matching uses is, so an instance of a subtype also satisfies the lookup and null
            // entries never match; the first match in list order wins.
            val instance: Any? = instances.firstOrNull({
                    instance ->
                instance is UiRamStorage2
            })
            (if (instance == null) {
                // Factories are keyed by KClass. A missing key and a factory that returns null
                // both end in DependencyNotFoundException, which runCatching then turns into the
                // fallback path.
                val factory = DependencyContainer.getFactories(container)[UiRamStorage2::class] as (()
                    -> Any?)?
                val created = factory?.invoke() ?:
                    throw DependencyNotFoundException(DependencyContainer.registrationHint(UiRamStorage2::class.simpleName))
                // Adding the created object to the instance list caches it, so the next invoke on
                // this container finds it at the firstOrNull step instead of calling the factory
                // again.
                instances.add(created)
                created
            } else instance)
                // The safe cast turns a factory result of another type into
                // DependencyNotFoundException rather than ClassCastException.
                as? UiRamStorage2
                ?: throw DependencyNotFoundException(DependencyContainer.registrationHint(UiRamStorage2::class.simpleName))
        }
												.getOrElse({
                // Reached only when the first attempt threw, including exceptions raised inside a
                // factory; exceptions thrown in this block are not caught and leave invoke.
                throwable ->
                val container: DependencyContainer = ScopeFactory.createScope(scope, scope)
                val instances: MutableList<Any?> = DependencyContainer.getInstances(container)
                val instance: Any? = instances.firstOrNull({
                        instance ->
                    instance is UiRamStorage2
                })
                (if (instance == null) {
                    // On this path the not-found message is built from ClassNames.nameOf on the
                    // Java class instead of from registrationHint.
                    val factory = DependencyContainer.getFactories(container)[UiRamStorage2::class] as (()
                        -> Any?)?
                    val created = factory?.invoke() ?:
                        throw DependencyNotFoundException(ClassNames.nameOf(UiRamStorage2::class.java))
                    instances.add(created)
                    created
                } else instance)
                    as? UiRamStorage2
                    ?: throw DependencyNotFoundException(ClassNames.nameOf(UiRamStorage2::class.java))
            })
        // CoroutineScopes uses the same two-step lookup. The three lookups are independent, so if
        // this one fails in its fallback, the UiRamStorage2 created above stays cached in its
        // container.
        DiLogger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - ${CoroutineScopes::class}")
        val coroutineScopes: CoroutineScopes = runCatching {
            val container: DependencyContainer = DependencyContainer2.getContainer(scope)
            val instances: MutableList<Any?> = DependencyContainer.getInstances(container)
            val instance: Any? = instances.firstOrNull({
                    instance ->
                instance is CoroutineScopes
            })
            (if (instance == null) {
                val factory = DependencyContainer.getFactories(container)[CoroutineScopes::class] as (()
                    -> Any?)?
                val created = factory?.invoke() ?:
                    throw DependencyNotFoundException(DependencyContainer.registrationHint(CoroutineScopes::class.simpleName))
                instances.add(created)
                created
            } else instance)
                as? CoroutineScopes
                ?: throw DependencyNotFoundException(DependencyContainer.registrationHint(CoroutineScopes::class.simpleName))
        }
												.getOrElse({
                throwable ->
                val container: DependencyContainer = ScopeFactory.createScope(scope, scope)
                val instances: MutableList<Any?> = DependencyContainer.getInstances(container)
                val instance: Any? = instances.firstOrNull({
                        instance ->
                    instance is CoroutineScopes
                })
                (if (instance == null) {
                    val factory = DependencyContainer.getFactories(container)[CoroutineScopes::class] as (()
                        -> Any?)?
                    val created = factory?.invoke() ?:
                        throw DependencyNotFoundException(ClassNames.nameOf(CoroutineScopes::class.java))
                    instances.add(created)
                    created
                } else instance)
                    as? CoroutineScopes
                    ?: throw DependencyNotFoundException(ClassNames.nameOf(CoroutineScopes::class.java))
            })
        // ElkRepository is resolved last, with the same reuse-then-factory rule and the same
        // fallback container.
        DiLogger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - ${ElkRepository::class}")
        val elkRepository: ElkRepository = runCatching {
            val container: DependencyContainer = DependencyContainer2.getContainer(scope)
            val instances: MutableList<Any?> = DependencyContainer.getInstances(container)
            val instance: Any? = instances.firstOrNull({
                    instance ->
                instance is ElkRepository
            })
            (if (instance == null) {
                val factory = DependencyContainer.getFactories(container)[ElkRepository::class] as (()
                    -> Any?)?
                val created = factory?.invoke() ?:
                    throw DependencyNotFoundException(DependencyContainer.registrationHint(ElkRepository::class.simpleName))
                instances.add(created)
                created
            } else instance)
                as? ElkRepository
                ?: throw DependencyNotFoundException(DependencyContainer.registrationHint(ElkRepository::class.simpleName))
        }
												.getOrElse({
                throwable ->
                val container: DependencyContainer = ScopeFactory.createScope(scope, scope)
                val instances: MutableList<Any?> = DependencyContainer.getInstances(container)
                val instance: Any? = instances.firstOrNull({
                        instance ->
                    instance is ElkRepository
                })
                (if (instance == null) {
                    val factory = DependencyContainer.getFactories(container)[ElkRepository::class] as (()
                        -> Any?)?
                    val created = factory?.invoke() ?:
                        throw DependencyNotFoundException(ClassNames.nameOf(ElkRepository::class.java))
                    instances.add(created)
                    created
                } else instance)
                    as? ElkRepository
                    ?: throw DependencyNotFoundException(ClassNames.nameOf(ElkRepository::class.java))
            })
        // The arguments go in a different order from resolution: repository, then coroutine
        // scopes, then storage.
        return ElkDependencies(elkRepository, coroutineScopes, uiRamStorage)
    }
}
