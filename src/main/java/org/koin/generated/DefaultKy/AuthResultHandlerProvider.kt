/*
 * Builds an AuthResultHandler from an AuthRamStorage and an AuthAnalytics taken from the
 * dependency container of the given scope. Each dependency is resolved the same way: the
 * container's instance list is scanned for an object of that type. If none is found, the factory
 * registered under its class is invoked and the result is appended to the list, so later lookups
 * reuse it. If that attempt throws, the same lookup runs against a container from
 * ScopeFactory.createScope, and a failure there leaves invoke. The storage is resolved before the
 * analytics, so a storage failure stops the analytics lookup.
 */
package org.koin.generated.DefaultKy

/**
 * Being a Function0, the provider is called like a zero-argument factory, and every call repeats
 * the whole resolution below.
 */
class AuthResultHandlerProvider(val scope: DependencyContainer2) : Function0<AuthResultHandler> {
    override fun invoke(): AuthResultHandler {
        var message = "Запрошена зависимость с добавлением в контейнер - " + AuthRamStorage::class
        DiLogger.log("DI CONTAINER", message, null, 12)

        // Поиск зависимости в контейнере скоупа, при отсутствии - создание через зарегистрированную фабрику
        val existInContainer = runCatching {
            val container = DependencyContainer2.getContainer(this.scope)
            var instance: Any? = null
            // The first matching element wins, so with duplicates the earliest added instance is
            // returned.
            for (element in DependencyContainer.getInstances(container)) {
                if (element is AuthRamStorage) {
                    instance = element
                    break
                }
            }
            if (instance == null) {
                val instancesKeys = DependencyContainer.getFactories(container)
                // A missing key yields null through the nullable cast, and a factory that returns
                // null is treated the same as a missing one.
                val creatingFunc = instancesKeys[AuthRamStorage::class] as Function0<*>?
                val createdInstance = creatingFunc?.invoke()
                if (createdInstance == null) {
                    val errorText = DependencyContainer.registrationHint(AuthRamStorage::class.simpleName)
                    throw DependencyNotFoundException(errorText)
                } else {
                    // Storing the created object makes it shared within this container: the next
                    // call finds it in the loop above instead of calling the factory again.
                    DependencyContainer.getInstances(container).add(createdInstance)
                    instance = createdInstance
                }
            }
            // This check also rejects a factory result of another type, and on success the
            // lambda's result is typed as AuthRamStorage.
            if (instance !is AuthRamStorage) {
                val errorText = DependencyContainer.registrationHint(AuthRamStorage::class.simpleName)
                throw DependencyNotFoundException(errorText)
            } else instance
        }

        val result = if (existInContainer.isFailure) {
            // Повторный поиск в контейнере, созданном ScopeFactory
            val secondContainer = ScopeFactory.createScope(this.scope, this.scope)
            var instance: Any? = null
            for (element in DependencyContainer.getInstances(secondContainer)) {
                if (element is AuthRamStorage) {
                    instance = element
                    break
                }
            }
            if (instance == null) {
                val instancesKeys = DependencyContainer.getFactories(secondContainer)
                val creatingFunc = instancesKeys[AuthRamStorage::class] as Function0<*>?
                val createdInstance = creatingFunc?.invoke()
                if (createdInstance == null) {
                    // Unlike the first attempt, the error text here is the class name from
                    // ClassNames.nameOf rather than a registration hint.
                    throw DependencyNotFoundException(ClassNames.nameOf(AuthRamStorage::class.java))
                } else {
                    DependencyContainer.getInstances(secondContainer).add(createdInstance)
                    instance = createdInstance
                }
            }
            if (instance !is AuthRamStorage) {
                throw DependencyNotFoundException(ClassNames.nameOf(AuthRamStorage::class.java))
            } else instance
        } else {
            // This branch is reached only on success, so getOrThrow just unwraps the value.
            existInContainer.getOrThrow()
        }

        val currentScope = this.scope
        message = "Запрошена зависимость с добавлением в контейнер - " + AuthAnalytics::class
        DiLogger.log("DI CONTAINER", message, null, 12)
        // Same two-stage procedure as above, applied to AuthAnalytics with its own factory key and
        // error texts.
        val analyticsInContainer = runCatching {
            val container = DependencyContainer2.getContainer(currentScope)
            var instance: Any? = null
            for (element in DependencyContainer.getInstances(container)) {
                if (element is AuthAnalytics) {
                    instance = element
                    break
                }
            }
            if (instance == null) {
                val instancesKeys = DependencyContainer.getFactories(container)
                val creatingFunc = instancesKeys[AuthAnalytics::class] as Function0<*>?
                val createdInstance = creatingFunc?.invoke()
                if (createdInstance == null) {
                    val errorText = DependencyContainer.registrationHint(AuthAnalytics::class.simpleName)
                    throw DependencyNotFoundException(errorText)
                } else {
                    DependencyContainer.getInstances(container).add(createdInstance)
                    instance = createdInstance
                }
            }
            if (instance !is AuthAnalytics) {
                val errorText = DependencyContainer.registrationHint(AuthAnalytics::class.simpleName)
                throw DependencyNotFoundException(errorText)
            } else instance
        }
        val okResult2 = if (analyticsInContainer.isFailure) {
            // Повторный поиск в контейнере, созданном ScopeFactory
            val secondContainer = ScopeFactory.createScope(currentScope, currentScope)
            var instance: Any? = null
            for (element in DependencyContainer.getInstances(secondContainer)) {
                if (element is AuthAnalytics) {
                    instance = element
                    break
                }
            }
            if (instance == null) {
                val instancesKeys = DependencyContainer.getFactories(secondContainer)
                val creatingFunc = instancesKeys[AuthAnalytics::class] as Function0<*>?
                val createdInstance = creatingFunc?.invoke()
                if (createdInstance == null) {
                    throw DependencyNotFoundException(ClassNames.nameOf(AuthAnalytics::class.java))
                } else {
                    DependencyContainer.getInstances(secondContainer).add(createdInstance)
                    instance = createdInstance
                }
            }
            if (instance !is AuthAnalytics) {
                throw DependencyNotFoundException(ClassNames.nameOf(AuthAnalytics::class.java))
            } else instance
        } else {
            analyticsInContainer.getOrThrow()
        }
        // The constructor takes the storage first and the analytics second.
        val injectedClass = AuthResultHandler(result, okResult2)
        return injectedClass
    }
}
