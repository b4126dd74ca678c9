/*
 * Resolves a UiRamStorage2 and wraps it in a UiRamStorageHolder. A stored instance of that type is
 * preferred, and a registered factory is the second choice, with its result kept in the container.
 * On any exception from the first attempt, the lookup is retried once against a container that
 * ScopeFactory creates from the scope holder.
 */
package org.koin.generated.DefaultKy

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * Получение зависимости из контейнера скоупа с добавлением в контейнер,
 * при ошибке — из контейнера, созданного через ScopeFactory
 */
internal class ResolveDependencyLambda4(
    private val scopeHolder: DependencyContainer2
) : Lambda<UiRamStorageHolder>(0), Function0<UiRamStorageHolder> {
    override fun invoke(): UiRamStorageHolder {
        logMessage(
            "DI CONTAINER",
            "Запрошена зависимость с добавлением в контейнер - " + UiRamStorage2::class
        )
        val storage: UiRamStorage2
        // Every Throwable from this block, including one thrown by getContainer or by the factory,
        // is turned into the fallback path by getOrElse.
        storage = runCatching {
            val container: SetContainer = this.scopeHolder.getContainer()
            val iterator: Iterator<*> = container.getInstances().iterator()
            var found: Any? = null
            while (iterator.hasNext()) {
                val next: Any? = iterator.next()
                // The scan stops at the first match, so only one of several stored UiRamStorage2
                // instances is ever returned.
                if (next is UiRamStorage2) {
                    found = next
                    break
                }
            }
            if (found == null) {
                val factory: Function0<*>? = container.getFactories().get(UiRamStorage2::class)
                // A missing factory and a factory that returns null both end in the same
                // DependencyNotFoundException.
                found = factory?.invoke()
                if (found == null) {
                    throw DependencyNotFoundException(SetContainer.registrationHint(UiRamStorage2::class.A()))
                }

                // Adding the new object to the instances lets later lookups in this container
                // return it without invoking the factory again.
                container.getInstances().add(found)
            }

            val resolved: UiRamStorage2? = found as? UiRamStorage2
            if (resolved == null) {
                throw DependencyNotFoundException(SetContainer.registrationHint(UiRamStorage2::class.A()))
            }

            resolved
        }.getOrElse {
            // Exceptions thrown in this fallback are not caught, so a missing dependency here
            // fails the whole call.
            val container: SetContainer = ScopeFactory.create(this.scopeHolder, this.scopeHolder)
            val iterator: Iterator<*> = container.getInstances().iterator()
            var found: Any? = null
            while (iterator.hasNext()) {
                val next: Any? = iterator.next()
                if (next is UiRamStorage2) {
                    found = next
                    break
                }
            }
            if (found == null) {
                val factory: Function0<*>? = container.getFactories().get(UiRamStorage2::class)
                found = factory?.invoke()
                if (found == null) {
                    throw DependencyNotFoundException(ClassNames.nameOf(UiRamStorage2::class.java))
                }

                container.getInstances().add(found)
            }

            val resolved: UiRamStorage2
            val candidate: UiRamStorage2? = found as? UiRamStorage2
            if (candidate == null) {
                throw DependencyNotFoundException(ClassNames.nameOf(UiRamStorage2::class.java))
            } else {
                resolved = candidate
            }

            resolved
        }
        return UiRamStorageHolder(storage)
    }
}
