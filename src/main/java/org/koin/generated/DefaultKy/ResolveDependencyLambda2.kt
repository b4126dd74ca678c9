/*
 * Provides an AppTokenViewModel built around an AuthController2 from the dependency container. The
 * controller is first looked up among existing instances; if none is found, it is made by its
 * registered factory and stored for reuse. If that lookup fails on the held container, it is
 * retried on the container from ScopeFactory.createContainer with a different error hint.
 */
package org.koin.generated.DefaultKy

import kotlin.reflect.KClass

class ResolveDependencyLambda2(
    val container: DependencyContainer2,
) : Function0<AppTokenViewModel> {
    override fun invoke(): AppTokenViewModel {
        DiLogger.log(
            "DI CONTAINER",
            "Запрошена зависимость с добавлением в контейнер - %s".format(*arrayOf<Any?>(
                AuthController2::class,
            )),
            null as Throwable?,
            12,
        )
        // Any failure in the current container falls back to a newly created one
        val controller = try {
            resolveAuth(
                container.container,
                DependencyContainer.missingDependencyMessage(AuthController2::class.simpleName),
            )
        } catch (e: Throwable) {
            resolveAuth(
                ScopeFactory.createContainer(container, container),
                ClassNames.nameOf(AuthController2::class.java),
            )
        }
        return AppTokenViewModel(controller)
    }

    private fun resolveAuth(c: DependencyContainer, hint: String): AuthController2 {
        var it: Any?
        val objects = c.instances
        // Only the first AuthController2 in instances is used; any later duplicates are ignored.
        val found2 = (objects as Iterable<*>).firstOrNull { x -> x is AuthController2 }
        if (found2 == null) {
            val factories = c.factories as MutableMap<KClass<*>, Function0<Any?>>
            val invoke = factories.get(AuthController2::class)?.invoke()
            // A missing factory and a factory that returns null both end in
            // DependencyNotFoundException carrying the given hint.
            if (invoke == null) {
                val hint2 = hint
                throw DependencyNotFoundException(hint2)
            }

            val instance = invoke
            // Storing the factory's product lets later calls find it in the lookup above instead
            // of calling the factory again.
            c.instances.add(instance)
            it = instance
        } else {
            it = found2
        }
        // A factory result of another type has already been added to instances before this cast
        // throws.
        return (it as? AuthController2) ?: throw DependencyNotFoundException(hint)
    }
}
