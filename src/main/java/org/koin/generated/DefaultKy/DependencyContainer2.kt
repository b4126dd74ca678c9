/*
 * Wraps one shared DependencyContainer: initialize registers dependencies through
 * DiContainerSetup, and get logs each request before resolving the type from that container.
 */
package org.koin.generated.DefaultKy

import kotlin.reflect.KClass

internal object DependencyContainer2 {

    val container = DependencyContainer()

    fun <T : Any> get(clazz: KClass<T>): T? {
        DiLogger.log("DI CONTAINER", "Запрошена зависимость без добавления с ошибкой - $clazz")
        @Suppress("UNCHECKED_CAST")
        return container.resolve(clazz) as T?
    }

    @JvmStatic
    fun initialize() {
        DiContainerSetup.registerDependencies()
    }

}
