/*
 * Builds a SidUriBuilder by resolving GeneralRamStorage, AuthRamStorage and ConfigSyncer, in that
 * order, through the same lookup. Each lookup logs the request, then returns the first entry in
 * the container's instances list that is of the type. If there is none, it calls the factory
 * registered under the type's KClass, adds the result to instances so later requests reuse it, and
 * returns it. Each dependency is cached on its own, so a failure on a later type leaves the
 * earlier ones stored. If both containers fail, DependencyNotFoundException reaches the caller.
 */
package org.koin.generated.DefaultKy

import kotlin.reflect.KClass

class StorageLoader(private val container: DependencyContainer2) : Function0<SidUriBuilder> {
  // Each dependency is taken from the global container first; on any failure the retained container is asked instead.
  override operator fun invoke(): SidUriBuilder {
    // The KClass is both the factory-map key and the text in the log line.
    val generalTargetKey: KClass<GeneralRamStorage> = GeneralRamStorage::class
    DiLogger.log(
        "DI CONTAINER",
        "Запрошена зависимость с добавлением в контейнер - " + generalTargetKey.toString(),
    )
    // runCatching catches any Throwable from the global path, including one thrown inside a
    // factory, not only the missing-registration case.
    val general: GeneralRamStorage = runCatching(
        block =
            {
              val global: DependencyContainer = container.global
              val found: Any = global.instances.firstOrNull { it is GeneralRamStorage }
                  ?: run {
                    // A missing factory for the key ends in DependencyNotFoundException with the
                    // registrationHint text.
                    val created: Any = global.factories[generalTargetKey]?.invoke()
                        ?: throw DependencyNotFoundException(DependencyContainer.registrationHint(generalTargetKey.qualifiedName))
                    // Storing the new instance makes the next request return it through
                    // firstOrNull instead of calling the factory again.
                    global.instances.add(created)
                    created
                  }

              (found as? GeneralRamStorage)
                  ?: throw DependencyNotFoundException(DependencyContainer.registrationHint(generalTargetKey.qualifiedName))
            },
    ).getOrElse(
        onFailure =
            {
              val retained: DependencyContainer = retainedScopes(container, container)
              val found: Any = retained.instances.firstOrNull { it is GeneralRamStorage }
                  ?: run {
                    val created: Any = retained.factories[generalTargetKey]?.invoke()
                        ?: throw DependencyNotFoundException(ClassNames.nameOf(GeneralRamStorage::class.java))
                    retained.instances.add(created)
                    created
                  }

              (found as? GeneralRamStorage)
                  ?: throw DependencyNotFoundException(ClassNames.nameOf(GeneralRamStorage::class.java))
            },
    )
    // Same global-then-retained lookup as above, keyed and typed by AuthRamStorage.
    val authTargetKey: KClass<AuthRamStorage> = AuthRamStorage::class
    DiLogger.log(
        "DI CONTAINER",
        "Запрошена зависимость с добавлением в контейнер - " + authTargetKey.toString(),
    )
    val auth: AuthRamStorage = runCatching(
        block =
            {
              val global1: DependencyContainer = container.global
              val found1: Any = global1.instances.firstOrNull { it is AuthRamStorage }
                  ?: run {
                    val created1: Any = global1.factories[authTargetKey]?.invoke()
                        ?: throw DependencyNotFoundException(DependencyContainer.registrationHint(authTargetKey.qualifiedName))
                    global1.instances.add(created1)
                    created1
                  }

              (found1 as? AuthRamStorage)
                  ?: throw DependencyNotFoundException(DependencyContainer.registrationHint(authTargetKey.qualifiedName))
            },
    ).getOrElse(
        onFailure =
            {
              val retained1: DependencyContainer = retainedScopes(container, container)
              val found1: Any = retained1.instances.firstOrNull { it is AuthRamStorage }
                  ?: run {
                    val created1: Any = retained1.factories[authTargetKey]?.invoke()
                        ?: throw DependencyNotFoundException(ClassNames.nameOf(AuthRamStorage::class.java))
                    retained1.instances.add(created1)
                    created1
                  }

              (found1 as? AuthRamStorage)
                  ?: throw DependencyNotFoundException(ClassNames.nameOf(AuthRamStorage::class.java))
            },
    )
    // Same lookup again for ConfigSyncer; it runs only if the two earlier lookups succeeded.
    val configSyncerTargetKey: KClass<ConfigSyncer> = ConfigSyncer::class
    DiLogger.log(
        "DI CONTAINER",
        "Запрошена зависимость с добавлением в контейнер - " + configSyncerTargetKey.toString(),
    )
    val configSyncer: ConfigSyncer = runCatching(
        block =
            {
              val global2: DependencyContainer = container.global
              val found2: Any = global2.instances.firstOrNull { it is ConfigSyncer }
                  ?: run {
                    val created2: Any = global2.factories[configSyncerTargetKey]?.invoke()
                        ?: throw DependencyNotFoundException(DependencyContainer.registrationHint(configSyncerTargetKey.qualifiedName))
                    global2.instances.add(created2)
                    created2
                  }

              (found2 as? ConfigSyncer)
                  ?: throw DependencyNotFoundException(DependencyContainer.registrationHint(configSyncerTargetKey.qualifiedName))
            },
    ).getOrElse(
        onFailure =
            {
              val retained2: DependencyContainer = retainedScopes(container, container)
              val found2: Any = retained2.instances.firstOrNull { it is ConfigSyncer }
                  ?: run {
                    val created2: Any = retained2.factories[configSyncerTargetKey]?.invoke()
                        ?: throw DependencyNotFoundException(ClassNames.nameOf(ConfigSyncer::class.java))
                    retained2.instances.add(created2)
                    created2
                  }

              (found2 as? ConfigSyncer)
                  ?: throw DependencyNotFoundException(ClassNames.nameOf(ConfigSyncer::class.java))
            },
    )
    // All three dependencies are non-null here, because each lookup either returned a typed
    // instance or threw.
    return SidUriBuilder(
        general = general,
        auth = auth,
        configSyncer = configSyncer,
    )
  }
}
