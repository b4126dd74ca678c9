/*
 * Builds an OkHttpClientHolder by resolving an OkHttpLambdaProvider from a DependencyContainer. It
 * logs the request, tries the container's scope first and falls back to a freshly created scope.
 */
package org.koin.generated.DefaultKy

class OkHttpClientHolderLambda(private val container: DependencyContainer) : () -> OkHttpClientHolder {
    override fun invoke(): OkHttpClientHolder {
        val param0 = run { 
            val message = "Запрошена зависимость с добавлением в контейнер - ${OkHttpLambdaProvider::class}"
            DiLogger.log(tag = "DI CONTAINER", message = message)
            // Lookup order is an instance already held by the scope, then the registered factory's
            // result, which is added to instances so later calls reuse it. A missing factory
            // throws DependencyNotFoundException.
            runCatching {
                val scope = container.scope
                val dependency = scope.instances.firstOrNull { it is OkHttpLambdaProvider }
                    ?: (scope.factories[OkHttpLambdaProvider::class]?.invoke()
                        ?: throw DependencyNotFoundException(
                            DependencyScope.notFoundMessage(OkHttpLambdaProvider::class.qualifiedName)
                        )).also { scope.instances.add(it) }
                // A found object that is not an OkHttpLambdaProvider also throws, which sends
                // control to getOrElse.
                dependency as? OkHttpLambdaProvider
                    ?: throw DependencyNotFoundException(
                        DependencyScope.notFoundMessage(OkHttpLambdaProvider::class.qualifiedName)
                    )
            }.getOrElse {
                // Any failure above lands here, including one from container.scope or the factory.
                // The same lookup runs in a scope from ScopeFactory.create, and a failure here
                // propagates out of invoke.
                val fallback = ScopeFactory.create(container, container)
                val dependency = fallback.instances.firstOrNull { it is OkHttpLambdaProvider }
                    ?: (fallback.factories[OkHttpLambdaProvider::class]?.invoke()
                        ?: throw DependencyNotFoundException(
                            DependencyErrors.notFoundMessage(OkHttpLambdaProvider::class.java)
                        )).also { fallback.instances.add(it) }
                dependency as? OkHttpLambdaProvider
                    ?: throw DependencyNotFoundException(
                        DependencyErrors.notFoundMessage(OkHttpLambdaProvider::class.java)
                    )
            }
         }
        return OkHttpClientHolder(okHttpLambdaProvider = param0)
    }
}
