/*
 * Builds a SecureClientProvider from two dependencies, first ResolvedServiceA and then
 * ResolvedServiceB, each taken from the child container held by `$container`. For each type, the
 * lookup reuses a cached instance if one exists. Otherwise it runs the registered factory and adds
 * the result to that container's instances, so later lookups get the same object. If the child
 * lookup fails in any way, a second container from ScopeFactory.createContainer is searched the
 * same way, and a failure there escapes invoke.
 */
package org.koin.generated.DefaultKy

internal class DependencyResolveLambda4(
    @JvmField val `$container`: DependencyContainer2
    ) : Function0<SecureClientProvider> {
    override  operator fun invoke(): SecureClientProvider {
        DiLogger.log(
            "DI CONTAINER",
            "Запрошена зависимость с добавлением в контейнер - " + ResolvedServiceA::class
        )
        // runCatching catches every Throwable, including exceptions thrown by the factory itself,
        // so a failing factory also sends resolution to the fallback container.
        val a = runCatching {
            val childContainer = `$container`.container
            // The first instance that is a ResolvedServiceA wins. The factory map is keyed by
            // KClass, so only a registration under exactly ResolvedServiceA::class is used, and
            // its result is added to instances before the type check below.
            val instance = childContainer.instances.firstOrNull { it is ResolvedServiceA }
                ?: (childContainer.factories[ResolvedServiceA::class]?.invoke()
                    ?: throw DependencyNotFoundException(
                        DependencyContainer.registrationHint(ResolvedServiceA::class.simpleName)
                    )).also { childContainer.instances.add(it) }
            instance as? ResolvedServiceA ?: throw DependencyNotFoundException(
                DependencyContainer.registrationHint(ResolvedServiceA::class.simpleName)
            )
        }.getOrElse {
            // Повторный поиск в контейнере, полученном через ScopeFactory
            val fallbackContainer = ScopeFactory.createContainer(`$container`, `$container`)
            val instance = fallbackContainer.instances.firstOrNull { it is ResolvedServiceA }
                ?: (fallbackContainer.factories[ResolvedServiceA::class]?.invoke()
                    ?: throw DependencyNotFoundException(
                        ClassNames.nameOf(ResolvedServiceA::class.java)
                    )).also { fallbackContainer.instances.add(it) }
            instance as? ResolvedServiceA ?: throw DependencyNotFoundException(
                ClassNames.nameOf(ResolvedServiceA::class.java)
            )
        }
        DiLogger.log(
            "DI CONTAINER",
            "Запрошена зависимость с добавлением в контейнер - " + ResolvedServiceB::class
        )
        // B is looked up only after A has resolved, directly or through the fallback; if A's
        // fallback throws, B is never requested.
        val b = runCatching {
            val childContainer = `$container`.container
            val instance = childContainer.instances.firstOrNull { it is ResolvedServiceB }
                ?: (childContainer.factories[ResolvedServiceB::class]?.invoke()
                    ?: throw DependencyNotFoundException(
                        DependencyContainer.registrationHint(ResolvedServiceB::class.simpleName)
                    )).also { childContainer.instances.add(it) }
            instance as? ResolvedServiceB ?: throw DependencyNotFoundException(
                DependencyContainer.registrationHint(ResolvedServiceB::class.simpleName)
            )
        }.getOrElse {
            // Повторный поиск в контейнере, полученном через ScopeFactory
            val fallbackContainer = ScopeFactory.createContainer(`$container`, `$container`)
            val instance = fallbackContainer.instances.firstOrNull { it is ResolvedServiceB }
                ?: (fallbackContainer.factories[ResolvedServiceB::class]?.invoke()
                    ?: throw DependencyNotFoundException(
                        ClassNames.nameOf(ResolvedServiceB::class.java)
                    )).also { fallbackContainer.instances.add(it) }
            instance as? ResolvedServiceB ?: throw DependencyNotFoundException(
                ClassNames.nameOf(ResolvedServiceB::class.java)
            )
        }
        return SecureClientProvider(a, b)
    }
}
