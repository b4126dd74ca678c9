/*
 * Keeps factory lambdas keyed by class plus a set of created instances, and builds the message
 * used when a requested service was never registered.
 */
package org.koin.generated.DefaultKy

import kotlin.reflect.KClass

class DependencyContainer {
    val factories: MutableMap<KClass<*>, () -> Any> = mutableMapOf()
    val instances: MutableSet<Any> = mutableSetOf()

    companion object {
        fun registrationHint(name: String?) = buildRegistrationHint(name)
        fun buildRegistrationHint(name: String?) = "В начале нужно зарегистрировать такой сервис - $name, перед тем как его вызвать"
    }

    /**
     * Runs the factory anew on every call and never touches instances; an unregistered class
     * throws with a hint naming its simple name.
     */
    fun resolve(clazz: KClass<*>): Any {
        return factories[clazz]?.invoke() ?: throw DependencyNotFoundException(
            buildRegistrationHint(clazz.simpleName)
        )
    }
}
