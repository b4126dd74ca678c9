/*
 * Supplies a Context from the DI container and logs each request. AppContextProvider instead
 * returns the Context given to its constructor.
 */
package org.koin.generated.DefaultKy

import android.content.Context
import kotlin.jvm.functions.Function0

internal object ContextProvider5 : Function0<Any?> {
    override fun invoke(): Any? {
        val koinInstance = extractKoin()
        DiLogger.log(
            tag = "DI CONTAINER",
            msg = "Запрошена зависимость с добавлением в контейнер - ${Context::class}",
        )
        // A failure in the container lookup falls back to resolving Context from a fresh
        // ScopeFactory scope built over the same Koin instance.
        return runCatching { DependencyContainer2.getContainer(koinInstance).resolve<Context>() }
            .getOrElse {
                val koinScope = ScopeFactory.create(koinInstance, koinInstance)
                return koinScope.resolve<Context>()
            }
    }
}

public class AppContextProvider(
    private val context: Context,
) : () -> Context {
    override fun invoke(): Context {
        return context
    }
}
