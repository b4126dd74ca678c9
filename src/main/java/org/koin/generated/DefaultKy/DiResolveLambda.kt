/*
 * Builds a StorageHolder by resolving an AppTokenStorage and then a ServiceOne, each with the same
 * two-stage lookup and each logged before it starts. A lookup first searches the scope's own
 * container. An instance already there wins; otherwise a registered factory is invoked and its
 * result is added to that container's instances. If anything in that stage throws, runCatching
 * catches it and the same lookup is retried against fallbackContainer(scope, scope).
 */
package org.koin.generated.DefaultKy

public class DiResolveLambda(
    public val scope: org.koin.generated.DefaultKy.DependencyScope,
) : Function0<org.koin.generated.DefaultKy.StorageHolder> {
  public override fun invoke(): org.koin.generated.DefaultKy.StorageHolder {
    DiLogger.log("DI CONTAINER",
	    "Запрошена зависимость с добавлением в контейнер - " + org.koin.generated.DefaultKy.AppTokenStorage::class)
	// Resolve from the scope's own container first, then from the fallback container
	var resolveResult61154615 = runCatching {
	  val container = scope.container
	  // The is-check also matches subtypes, and when several cached objects match, the first in
	  // list order wins.
	  val instance = container.instances.firstOrNull { it is org.koin.generated.DefaultKy.AppTokenStorage }
	      ?: (container.factories[org.koin.generated.DefaultKy.AppTokenStorage::class]?.invoke()
	          ?: throw DependencyNotFoundException(DiContainer.notFoundMessage(
	              org.koin.generated.DefaultKy.AppTokenStorage::class.qualifiedName)))
	          .also { container.instances.add(it) }
	  // A factory result of another type is still added to instances before this cast fails, so it
	  // stays cached in the container.
	  instance as? org.koin.generated.DefaultKy.AppTokenStorage
	      ?: throw DependencyNotFoundException(DiContainer.notFoundMessage(
	          org.koin.generated.DefaultKy.AppTokenStorage::class.qualifiedName))
	}
	// getOrElse handles any Throwable from the first stage, so a factory that throws also leads to
	// the fallback, while errors in the fallback reach the caller.
	var resolveResult5BDCA697 = resolveResult61154615.getOrElse {
	  // The fallback builds its missing-type message from the Java class, whereas the first stage
	  // used the qualified class name.
	  val container = fallbackContainer(scope, scope)
	  val instance = container.instances.firstOrNull { it is org.koin.generated.DefaultKy.AppTokenStorage }
	      ?: (container.factories[org.koin.generated.DefaultKy.AppTokenStorage::class]?.invoke()
	          ?: throw DependencyNotFoundException(missingDependencyMessage(
	              org.koin.generated.DefaultKy.AppTokenStorage::class.java)))
	          .also { container.instances.add(it) }
	  instance as? org.koin.generated.DefaultKy.AppTokenStorage
	      ?: throw DependencyNotFoundException(missingDependencyMessage(
	          org.koin.generated.DefaultKy.AppTokenStorage::class.java))
	}
	var resolveResult22A98D24 = resolveResult5BDCA697
	DiLogger.log("DI CONTAINER",
	    "Запрошена зависимость с добавлением в контейнер - " + org.koin.generated.DefaultKy.ServiceOne::class)
	var resolveResultB8FF3ECB = runCatching {
	  val container = scope.container
	  val instance = container.instances.firstOrNull { it is org.koin.generated.DefaultKy.ServiceOne }
	      ?: (container.factories[org.koin.generated.DefaultKy.ServiceOne::class]?.invoke()
	          ?: throw DependencyNotFoundException(DiContainer.notFoundMessage(
	              org.koin.generated.DefaultKy.ServiceOne::class.qualifiedName)))
	          .also { container.instances.add(it) }
	  instance as? org.koin.generated.DefaultKy.ServiceOne
	      ?: throw DependencyNotFoundException(DiContainer.notFoundMessage(
	          org.koin.generated.DefaultKy.ServiceOne::class.qualifiedName))
	}
	var resolveResult165D2E77 = resolveResultB8FF3ECB.getOrElse {
	  val container = fallbackContainer(scope, scope)
	  val instance = container.instances.firstOrNull { it is org.koin.generated.DefaultKy.ServiceOne }
	      ?: (container.factories[org.koin.generated.DefaultKy.ServiceOne::class]?.invoke()
	          ?: throw DependencyNotFoundException(missingDependencyMessage(
	              org.koin.generated.DefaultKy.ServiceOne::class.java)))
	          .also { container.instances.add(it) }
	  instance as? org.koin.generated.DefaultKy.ServiceOne
	      ?: throw DependencyNotFoundException(missingDependencyMessage(
	          org.koin.generated.DefaultKy.ServiceOne::class.java))
	}
	// AppTokenStorage is resolved completely before ServiceOne, so a failure in both of its stages
	// ends the call before ServiceOne is looked up.
	var resolveResult84CD8BF9 = resolveResult165D2E77
	var `value` =
	    org.koin.generated.DefaultKy.StorageHolder(resolveResult22A98D24, resolveResult84CD8BF9)
	return `value`
  }
}
