/*
 * Builds a DependencyType from an EventTracker and a GeneralRamStorage resolved from the
 * container. Each one is looked up first in the container's own scope. If that lookup throws, it
 * is looked up again in a scope made by ScopeFactory. The two resolutions run in a fixed order, so
 * if EventTracker fails in both scopes the exception propagates and GeneralRamStorage is never
 * requested. The private resolve reuses a cached instance or creates one from a registered factory
 * and caches it.
 */
package org.koin.generated.DefaultKy

import kotlin.reflect.KClass
import kotlin.reflect.safeCast

internal class DependencyPairResolver2(private val container: DependencyContainer) : () -> DependencyType {
    override fun invoke(): DependencyType {
        DiLogger.log("DI CONTAINER", "\u0417\u0430\u043f\u0440\u043e\u0448\u0435\u043d\u0430 \u0437\u0430\u0432\u0438\u0441\u0438\u043c\u043e\u0441\u0442\u044c \u0441 \u0434\u043e\u0431\u0430\u0432\u043b\u0435\u043d\u0438\u0435\u043c \u0432 \u043a\u043e\u043d\u0442\u0435\u0439\u043d\u0435\u0440 - ${EventTracker::class}")
        // Any Throwable, not only a not-found error, sends the lookup to the fallback scope.
        val eventTracker = try {
            DependencyContainer.getContainer(container).resolve(EventTracker::class) {
                DependencyScope.registrationHint(EventTracker::class.qualifiedName)
            }
        } catch (e: Throwable) {
            ScopeFactory.create(container, container).resolve(EventTracker::class) {
                DependencyErrors.notFoundMessage(EventTracker::class.java)
            }
        }

        DiLogger.log("DI CONTAINER", "\u0417\u0430\u043f\u0440\u043e\u0448\u0435\u043d\u0430 \u0437\u0430\u0432\u0438\u0441\u0438\u043c\u043e\u0441\u0442\u044c \u0441 \u0434\u043e\u0431\u0430\u0432\u043b\u0435\u043d\u0438\u0435\u043c \u0432 \u043a\u043e\u043d\u0442\u0435\u0439\u043d\u0435\u0440 - ${GeneralRamStorage::class}")
        // Resolved independently of the tracker, so the two may come from different scopes.
        val general = try {
            DependencyContainer.getContainer(container).resolve(GeneralRamStorage::class) {
                DependencyScope.registrationHint(GeneralRamStorage::class.qualifiedName)
            }
        } catch (e: Throwable) {
            ScopeFactory.create(container, container).resolve(GeneralRamStorage::class) {
                DependencyErrors.notFoundMessage(GeneralRamStorage::class.java)
            }
        }

        return DependencyType(eventTracker, general)
    }

    // Takes an already created instance or creates one through its factory and caches it
    private fun <T : Any> DependencyScope.resolve(type: KClass<T>, notFound: () -> String): T {
        // isInstance lets a cached subclass instance satisfy the request; the first match in list
        // order is returned.
        val instance = instances.firstOrNull(type::isInstance) ?: run {
            val created = factories[type]?.invoke()
                ?: throw DependencyNotFoundException(notFound())
            // Stored so a later request for this type reuses the object instead of calling the
            // factory again.
            instances.add(created)
            created
        }
        return type.safeCast(instance) ?: throw DependencyNotFoundException(notFound())
    }
}
