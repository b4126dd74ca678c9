/*
 * Returns an AuthController2 by reusing an instance already cached in a container, or by creating
 * one from the factory registered for that class and caching it. The root container is tried
 * first. Only if that attempt throws does the code build a scoped container with ScopeFactory and
 * repeat the same find-or-create steps there. Failures in the scoped lookup propagate to the
 * caller.
 */
package org.koin.generated.DefaultKy

import kotlin.jvm.internal.Lambda

public object AuthController2Resolver : Lambda<AuthController2>(0), Function0<AuthController2> {
    override fun invoke(): AuthController2 {
        val koinContainer = KoinProvider.provideContainer()

        DiLogger.log(
            "DI CONTAINER",
            "Запрошена зависимость с добавлением в контейнер - ${AuthController2::class}"
        )

        // Any exception inside this block, including the DependencyNotFoundException thrown here,
        // is swallowed, so control falls through to the scoped lookup below.
        kotlin.runCatching {
            val rootContainer = koinContainer.container

            var inst = rootContainer.instances.find { it is AuthController2 }
            if (inst == null) {
                val definition = rootContainer.factories[AuthController2::class] as Function0<*>?
                inst = definition?.invoke()
                    ?: throw DependencyNotFoundException(DiContainer.registrationHint(AuthController2::class.A()))
                // Caching the new instance lets later calls return the same object through the
                // find above instead of invoking the factory again.
                rootContainer.instances.add(inst)
            }

            inst as? AuthController2
                ?: throw DependencyNotFoundException(DiContainer.registrationHint(AuthController2::class.A()))
        }.onSuccess { return it }

        // Не нашли в корневом контейнере: ищем в контейнере области видимости
        val appScopedContainer = ScopeFactory.create(koinContainer, koinContainer)

        var inst = appScopedContainer.instances.find { it is AuthController2 }
        if (inst == null) {
            val definition = appScopedContainer.factories[AuthController2::class] as Function0<*>?
            inst = definition?.invoke()
                ?: throw DependencyNotFoundException(ClassNames.nameOf(AuthController2::class.java))
            appScopedContainer.instances.add(inst)
        }

        return inst as? AuthController2
            ?: throw DependencyNotFoundException(ClassNames.nameOf(AuthController2::class.java))
    }
}
