/*
 * Assembles a StorageBundle from four dependencies taken from one container, in the order fifth,
 * fourth, UI storage, auth storage. Each lookup is logged first. If resolving throws, the
 * dependency is created instead through the scope that ScopeFactory.getScopeAndSyncToContainer
 * returns for that same container.
 */
package org.koin.generated.DefaultKy

internal class DependencyResolver4(
    private val resolver: DependencyContainer2,
) : Function0<StorageBundle> {
    override fun invoke(): StorageBundle {
        DiLogger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - ${FifthDependency::class}")
        // runCatching turns any failure of resolve into the create fallback, so a missing binding
        // is not thrown to the caller, but an exception thrown inside create still propagates.
        val fifthDependency = runCatching {
            resolver.resolve<FifthDependency>()
        }.getOrElse {
            ScopeFactory.getScopeAndSyncToContainer(resolver, resolver).create<FifthDependency>()
        }
        DiLogger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - ${FourthDependency::class}")
        val fourthDependency = runCatching {
            resolver.resolve<FourthDependency>()
        }.getOrElse {
            ScopeFactory.getScopeAndSyncToContainer(resolver, resolver).create<FourthDependency>()
        }
        DiLogger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - ${UiRamStorage2::class}")
        val uiRamStorage = runCatching {
            resolver.resolve<UiRamStorage2>()
        }.getOrElse {
            ScopeFactory.getScopeAndSyncToContainer(resolver, resolver).create<UiRamStorage2>()
        }
        DiLogger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - ${AuthRamStorage::class}")
        val authRamStorage = runCatching {
            resolver.resolve<AuthRamStorage>()
        }.getOrElse {
            ScopeFactory.getScopeAndSyncToContainer(resolver, resolver).create<AuthRamStorage>()
        }
        return StorageBundle(
            fiftDependency = fifthDependency,
            fourthDependency = fourthDependency,
            ui = uiRamStorage,
            auth = authRamStorage
        )
    }
}
