/*
 * Returns the AuthSessionManager from the container given by SdkContext.getContainer, creating it
 * once from the registered factory if no instance exists yet. Any exception in that first attempt
 * switches to a container from ScopeFactory.createContainer(context, context) with the same
 * lookup. That includes a missing factory, a factory that throws, or a failed cast. Errors from
 * this second lookup reach the caller.
 */
package org.koin.generated.DefaultKy

object ResolveDependencyLambda5 : Function0<AuthSessionManager> {
    override fun invoke(): AuthSessionManager {
        val sdkContext = SdkContext.INSTANCE
        val context = KoinProvider.getContext()
        SdkLogger.log(
            "DI CONTAINER",
            "Запрошена зависимость с добавлением в контейнер - ${AuthSessionManager::class}",
            null,
            12
        )
        val result = runCatching {
            val container = SdkContext.getContainer(context)
            val found = DependencyContainer.getInstances(container).firstOrNull { it is AuthSessionManager }
                ?: run {
                    val factory = DependencyContainer.getFactories(container)[AuthSessionManager::class] as Function0<*>?
                    val created = factory?.invoke()
                        ?: throw DependencyNotFoundException(DependencyContainer.registrationHint(AuthSessionManager::class.A()))
                    // Adding the created object to the instances list means the next call finds it
                    // at the firstOrNull step. Two calls therefore cause only one factory
                    // invocation per container.
                    DependencyContainer.getInstances(container).add(created)
                    created
                }
            // A created object of another type stays in the instances list but fails this cast,
            // which sends the call to the fallback container.
            found as? AuthSessionManager
                ?: throw DependencyNotFoundException(DependencyContainer.registrationHint(AuthSessionManager::class.A()))
        }
        if (result.exceptionOrNull() != null) {
            // Fall back to a container built from the context itself
            val container = ScopeFactory.createContainer(context, context)
            val found = DependencyContainer.getInstances(container).firstOrNull { it is AuthSessionManager }
                ?: run {
                    val factory = DependencyContainer.getFactories(container)[AuthSessionManager::class] as Function0<*>?
                    val created = factory?.invoke()
                        ?: throw DependencyNotFoundException(DiErrors.notFoundMessage(AuthSessionManager::class.java))
                    DependencyContainer.getInstances(container).add(created)
                    created
                }
            return found as? AuthSessionManager
                ?: throw DependencyNotFoundException(DiErrors.notFoundMessage(AuthSessionManager::class.java))
        }
        return result.getOrThrow()
    }
}
