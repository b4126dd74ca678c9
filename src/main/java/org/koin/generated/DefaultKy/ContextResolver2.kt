/*
 * Supplies an Android Context from the DI container and logs each request. It first searches the
 * registry from DiContainer.getContainer. If that attempt throws for any reason, including a
 * missing Context, it retries in a registry that ContainerScopeFactory builds from the same
 * container. In each registry, ensureContext reuses a stored Context or builds one with the
 * registered factory and stores it.
 */
package org.koin.generated.DefaultKy

import android.content.Context

object ContextResolver2 : () -> Context {
    override fun invoke(): Context {
        val container = ContainerHolder.get()
        DiLogger.d(
            "DI CONTAINER",
            "Запрошена зависимость с добавлением в контейнер - ${Context::class}"
        )

        return runCatching {
            ensureContext(DiContainer.getContainer(container)) {
                DependencyNotFoundException(
                    InstanceRegistry.registrationHint(Context::class.qualifiedName)
                )
            }
        }.getOrElse {
            ensureContext(
                ContainerScopeFactory.create(container, container)
            ) {
                DependencyNotFoundException(
                    ClassNameFormatter.nameOf(Context::class.java)
                )
            }
        }
    }

    // Ищет Context среди созданных экземпляров, иначе создаёт его фабрикой и сохраняет
    private fun ensureContext(registry: InstanceRegistry, notFound: () -> Throwable): Context {
        val existed = registry.instances
            .firstOrNull { it is Context }

        if (existed != null) return existed as Context

        @Suppress("UNCHECKED_CAST")
        val factory =
            registry.factories[Context::class]
                    as (() -> Any?)?

        val created = factory?.invoke()
            ?: throw notFound()

        registry.instances.add(created)
        return created as? Context ?: throw notFound()
    }
}
