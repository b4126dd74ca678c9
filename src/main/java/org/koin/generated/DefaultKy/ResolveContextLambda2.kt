/*
 * Resolves an android Context and wraps it in an AppContextHolder. The lookup scans the
 * container's stored instances first, then calls the factory registered for Context and stores its
 * result. If anything in the first attempt throws, the same lookup runs on a container built by
 * ScopeFactory.
 */
package org.koin.generated.DefaultKy

import android.content.Context
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * Получение зависимости из контейнера скоупа с добавлением в контейнер,
 * при ошибке — из контейнера, созданного через ScopeFactory
 */
internal class ResolveContextLambda2(
    private val scopeHolder: DependencyContainer2
) : Lambda<AppContextHolder>(0), Function0<AppContextHolder> {
    override fun invoke(): AppContextHolder {
        logMessage(
            "DI CONTAINER",
            "Запрошена зависимость с добавлением в контейнер - " + Context::class
        )
        val context: Context
        // runCatching catches every Throwable here, including one from getContainer or from the
        // factory itself, so any failure switches to the fallback container instead of reaching
        // the caller.
        context = runCatching {
            val container: SetContainer = this.scopeHolder.getContainer()
            val iterator: Iterator<*> = container.getInstances().iterator()
            var found: Any? = null
            while (iterator.hasNext()) {
                val next: Any? = iterator.next()
                // The first stored instance that is a Context is taken, so when several are
                // stored, the iteration order of the instances decides which one is returned.
                if (next is Context) {
                    found = next
                    break
                }
            }
            if (found == null) {
                val factory: Function0<*>? = container.getFactories().get(Context::class)
                found = factory?.invoke()
                if (found == null) {
                    throw DependencyNotFoundException(SetContainer.registrationHint(Context::class.A()))
                }

                // Storing the created object means a later scan of this same container finds it
                // and the factory is not called again for it.
                container.getInstances().add(found)
            }

            val resolved: Context? = found as? Context
            if (resolved == null) {
                throw DependencyNotFoundException(SetContainer.registrationHint(Context::class.A()))
            }

            resolved
        }.getOrElse {
            // Nothing catches errors in this branch, so they reach the caller; its messages use
            // ClassNames.nameOf rather than the registration hint.
            val container: SetContainer = ScopeFactory.create(this.scopeHolder, this.scopeHolder)
            val iterator: Iterator<*> = container.getInstances().iterator()
            var found: Any? = null
            while (iterator.hasNext()) {
                val next: Any? = iterator.next()
                if (next is Context) {
                    found = next
                    break
                }
            }
            if (found == null) {
                val factory: Function0<*>? = container.getFactories().get(Context::class)
                found = factory?.invoke()
                if (found == null) {
                    throw DependencyNotFoundException(ClassNames.nameOf(Context::class.java))
                }

                container.getInstances().add(found)
            }

            val resolved: Context
            val candidate: Context? = found as? Context
            if (candidate == null) {
                throw DependencyNotFoundException(ClassNames.nameOf(Context::class.java))
            } else {
                resolved = candidate
            }

            resolved
        }
        return AppContextHolder(context)
    }
}
