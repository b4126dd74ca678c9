/*
 * Turns a Java class into a name by passing a value derived from its KClass to
 * DependencyContainer.formatName.
 */
package org.koin.generated.DefaultKy

object ClassNames {
    fun nameOf(clazz: Class<*>): String {
        return DependencyContainer.formatName(clazz.kotlin.A())
    }
}
