/*
 * Builds a PartnerConfigStorage from a Context found in a dependency container. It looks in the
 * holder's container first. If that lookup throws, it tries a new scope created by ScopeFactory
 * from the holder. Each lookup reuses a stored Context or runs the registered Context factory and
 * stores the result.
 */
package org.koin.generated.DefaultKy

import android.content.Context

internal class PartnerConfigStorageProvider(
    private val holder: DependencyContainer2
) : () -> PartnerConfigStorage {
    override fun invoke(): PartnerConfigStorage {
        DiLogger.log(
            "DI CONTAINER",
            "Запрошена зависимость с добавлением в контейнер - ${Context::class}"
        )

        fun findContext(container: DependencyContainer, missingMessage: () -> String): Context {
            // An existing Context instance wins. Otherwise the Context factory runs and its
            // non-null result is added to instances, even if it then fails the Context check
            // below. A missing factory or a null result throws.
            val existing = container.instances.firstOrNull { it is Context }
                ?: (container.factories[Context::class]?.invoke()
                    ?: throw DependencyNotFoundException(missingMessage()))
                    .also(container.instances::add)
            return existing as? Context ?: throw DependencyNotFoundException(missingMessage())
        }
        // runCatching catches any failure, including exceptions thrown inside the factory, and not
        // only DependencyNotFoundException. A failure in the fallback lookup propagates to the
        // caller.
        val context = runCatching {
            findContext(holder.container) {
                DependencyContainer.registrationHint(Context::class.qualifiedName)
            }
        }.getOrElse {
            // Falls back to a freshly created scope when the holder's container cannot supply a Context
            findContext(ScopeFactory.create(holder, holder)) {
                missingDependencyMessage(Context::class.java)
            }
        }

        return PartnerConfigStorage(context)
    }
}
