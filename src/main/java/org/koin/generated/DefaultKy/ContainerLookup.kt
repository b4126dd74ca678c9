/*
 * Resolves a UiRamStorage2 for KoinProvider's holder, logging the request first. It tries the
 * holder's container: it reuses the first stored instance of that type, or else calls the
 * registered factory and stores the result so later calls reuse it. Any exception in that attempt
 * is swallowed by runCatching. The same lookup then runs against a scope from ScopeFactory.create,
 * where failure propagates as DependencyNotFoundException.
 */
package org.koin.generated.DefaultKy

object ContainerLookup : Function0<Any?> {
    override operator fun invoke(): Any? {
        val holder = KoinProvider.get()
        DiLogger.log(
            tag = "DI CONTAINER",
            message = "Запрошена зависимость с добавлением в контейнер - " + UiRamStorage2::class,
        )
        val resolvedLevel1 =
            runCatching {
                val tempContainer = holder.container
                val found =
                    tempContainer.instances.firstOrNull { it is UiRamStorage2 }
                        ?: run {
                            @Suppress("UNCHECKED_CAST")
                            val factory = tempContainer.factories[UiRamStorage2::class] as (() -> Any?)?
                            val created =
                                factory?.invoke()
                                    ?: throw DependencyNotFoundException(
                                        DependencyContainer.registrationHint(UiRamStorage2::class.qualifiedName),
                                    )
                            tempContainer.instances.add(created)
                            created
                        }
                // A factory result of another type throws here, and runCatching turns that into
                // null as well.
                found as? UiRamStorage2
                    ?: throw DependencyNotFoundException(
                        DependencyContainer.registrationHint(UiRamStorage2::class.qualifiedName),
                    )
            }.getOrNull()
        val level1 = resolvedLevel1
        if (level1 != null) {
            return level1
        }
        // The holder's own container failed, so resolve from a freshly created scope instead.
        val scopes = ScopeFactory.create(holder, holder)
        val found =
            scopes.instances.firstOrNull { it is UiRamStorage2 }
                ?: run {
                    @Suppress("UNCHECKED_CAST")
                    val factory = scopes.factories[UiRamStorage2::class] as (() -> Any?)?
                    val created =
                        factory?.invoke()
                            ?: throw DependencyNotFoundException(ClassNames.nameOf(UiRamStorage2::class.java))
                    scopes.instances.add(created)
                    created
                }
        // Unlike the first attempt, this throw reaches the caller, and its message uses
        // ClassNames.nameOf instead of the registration hint.
        return found as? UiRamStorage2
            ?: throw DependencyNotFoundException(ClassNames.nameOf(UiRamStorage2::class.java))
    }
}
