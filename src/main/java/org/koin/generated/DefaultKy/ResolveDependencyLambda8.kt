/*
 * Supplies an AuthRepository for the owner after logging the request under the DI CONTAINER tag.
 * It first tries the owner's container and, if that throws anything, retries against a container
 * built by ScopeFactory. Within a container, an AuthRepository already in the instance list is
 * reused; otherwise one is built from the registered factory and added to that list.
 */
package org.koin.generated.DefaultKy

class ResolveDependencyLambda8(
    private val owner: DependencyContainer2
) : () -> AuthRepositoryContract {
    override fun invoke(): AuthRepositoryContract {
        DiLogger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - ${AuthRepository::class}")

        // Falls back to a freshly created scope container when the owner's container cannot provide it.
        return runCatching {
            resolve(DependencyContainer2.getContainer(owner))
        }.getOrElse {
            // Any exception thrown by this fallback reaches the caller.
            resolve(ScopeFactory.create(owner, owner))
        } as AuthRepositoryContract
    }

    /**
     * Throws DependencyNotFoundException when neither the instance list nor a factory yields an
     * AuthRepository.
     */
    private fun resolve(container: DependencyContainer): AuthRepository {
        val register = DependencyContainer.getInstances(container)

        var instance = register.firstOrNull { it is AuthRepository }
        if (instance == null) {
            @Suppress("UNCHECKED_CAST")
            val factory = DependencyContainer.getFactories(container)[AuthRepository::class] as (() -> Any?)?

            instance = factory?.invoke()
                ?: throw DependencyNotFoundException(ClassNames.nameOf(AuthRepository::class.java))

            register.add(instance)
        }

        return instance as? AuthRepository
            ?: throw DependencyNotFoundException(ClassNames.nameOf(AuthRepository::class.java))
    }
}
