/*
 * Builds a ConfigChecker by resolving six dependencies one after another from the scope's
 * container, then passing them to its constructor in the same order. For each dependency it logs
 * the requested class and reuses the first matching instance in container.instances. If none is
 * found, it invokes the factory registered under that class and appends the product to instances,
 * so later lookups reuse it. Any Throwable on that path triggers a second attempt against the
 * container returned by ScopeFactory.createScope(scope, scope). If that attempt also fails,
 * DependencyNotFoundException leaves invoke and the remaining dependencies are not resolved.
 */
package org.koin.generated.DefaultKy

import android.content.Context

/**
 * Acts as a no-argument provider: each invoke call reads the current contents of scope.container
 * and returns a new ConfigChecker built from whatever instances are cached at that moment.
 */
class DependencyBundleFactory5(val scope: Scope) : Function0<ConfigChecker> {
    override fun invoke(): ConfigChecker {
        // Logs the requested class under the DI CONTAINER tag before any lookup, so the entry
        // appears even when resolution then fails.
        DiLogger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - " + CoroutineScopes::class, null, 12)
        // The try also covers the DependencyNotFoundException thrown inside it, so a missing
        // factory or a wrong-typed product sends control to the catch-block fallback rather than
        // out of invoke.
        val coroutineScopes = try {
            val container: Container = scope.container
            // Matching uses is, so a subtype instance counts, and the earliest match in instances
            // wins; with instances A then B both being CoroutineScopes, A is returned.
            val generatedInstance: Any = container.instances.firstOrNull { it is CoroutineScopes } ?: run {
                // Factories are looked up by the exact KClass key, so a factory stored under a
                // different key, such as a subtype's class, is not found here.
                val factory = container.factories[CoroutineScopes::class]
                // A missing factory and a factory returning null both end here, with the message
                // built by Container.registrationHint from the simple class name.
                val product = factory?.invoke() ?: throw DependencyNotFoundException(Container.registrationHint(CoroutineScopes::class.simpleName))
                // The product is appended before the type check below, so a product that fails the
                // cast stays in instances even though this path then throws.
                container.instances.add(product)
                product
            }
            // After an is-matched hit this cast cannot fail; it only rejects a factory product of
            // another type.
            generatedInstance as? CoroutineScopes
                ?: throw DependencyNotFoundException(Container.registrationHint(CoroutineScopes::class.simpleName))
        } catch (t: Throwable) {
            // Fall back to a freshly created scope container
            ScopeFactory.createScope(scope, scope).let { container ->
                val generatedInstance: Any = container.instances.firstOrNull { it is CoroutineScopes }
                    ?: (container.factories[CoroutineScopes::class]?.invoke() ?: throw DependencyNotFoundException(missingDependencyMessage(CoroutineScopes::class.java))).also { container.instances.add(it) }
                // Same type check as the primary path, but here the error message comes from
                // missingDependencyMessage with the Java class instead of registrationHint.
                generatedInstance as? CoroutineScopes
                    ?: throw DependencyNotFoundException(missingDependencyMessage(CoroutineScopes::class.java))
            }
        }

        // Runs only after CoroutineScopes resolved; an instance that step added to a container
        // stays there even if this or a later step throws.
        DiLogger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - " + GeneralRamStorage::class, null, 12)
        val generalRamStorage = try {
            val container: Container = scope.container
            val generatedInstance: Any = container.instances.firstOrNull { it is GeneralRamStorage } ?: run {
                val factory = container.factories[GeneralRamStorage::class]
                val product = factory?.invoke() ?: throw DependencyNotFoundException(Container.registrationHint(GeneralRamStorage::class.simpleName))
                container.instances.add(product)
                product
            }
            generatedInstance as? GeneralRamStorage
                ?: throw DependencyNotFoundException(Container.registrationHint(GeneralRamStorage::class.simpleName))
        } catch (t: Throwable) {
            ScopeFactory.createScope(scope, scope).let { container ->
                val generatedInstance: Any = container.instances.firstOrNull { it is GeneralRamStorage }
                    ?: (container.factories[GeneralRamStorage::class]?.invoke() ?: throw DependencyNotFoundException(missingDependencyMessage(GeneralRamStorage::class.java))).also { container.instances.add(it) }
                generatedInstance as? GeneralRamStorage
                    ?: throw DependencyNotFoundException(missingDependencyMessage(GeneralRamStorage::class.java))
            }
        }

        DiLogger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - " + ConfigRamStorage::class, null, 12)
        val configRamStorage = try {
            val container: Container = scope.container
            val generatedInstance: Any = container.instances.firstOrNull { it is ConfigRamStorage } ?: run {
                val factory = container.factories[ConfigRamStorage::class]
                val product = factory?.invoke() ?: throw DependencyNotFoundException(Container.registrationHint(ConfigRamStorage::class.simpleName))
                container.instances.add(product)
                product
            }
            generatedInstance as? ConfigRamStorage
                ?: throw DependencyNotFoundException(Container.registrationHint(ConfigRamStorage::class.simpleName))
        } catch (t: Throwable) {
            ScopeFactory.createScope(scope, scope).let { container ->
                val generatedInstance: Any = container.instances.firstOrNull { it is ConfigRamStorage }
                    ?: (container.factories[ConfigRamStorage::class]?.invoke() ?: throw DependencyNotFoundException(missingDependencyMessage(ConfigRamStorage::class.java))).also { container.instances.add(it) }
                generatedInstance as? ConfigRamStorage
                    ?: throw DependencyNotFoundException(missingDependencyMessage(ConfigRamStorage::class.java))
            }
        }

        DiLogger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - " + ConfigInternalStorage::class, null, 12)
        val configInternalStorage = try {
            val container: Container = scope.container
            val generatedInstance: Any = container.instances.firstOrNull { it is ConfigInternalStorage } ?: run {
                val factory = container.factories[ConfigInternalStorage::class]
                val product = factory?.invoke() ?: throw DependencyNotFoundException(Container.registrationHint(ConfigInternalStorage::class.simpleName))
                container.instances.add(product)
                product
            }
            generatedInstance as? ConfigInternalStorage
                ?: throw DependencyNotFoundException(Container.registrationHint(ConfigInternalStorage::class.simpleName))
        } catch (t: Throwable) {
            ScopeFactory.createScope(scope, scope).let { container ->
                val generatedInstance: Any = container.instances.firstOrNull { it is ConfigInternalStorage }
                    ?: (container.factories[ConfigInternalStorage::class]?.invoke() ?: throw DependencyNotFoundException(missingDependencyMessage(ConfigInternalStorage::class.java))).also { container.instances.add(it) }
                generatedInstance as? ConfigInternalStorage
                    ?: throw DependencyNotFoundException(missingDependencyMessage(ConfigInternalStorage::class.java))
            }
        }

        // A failure in this fallback aborts invoke after the first four dependencies have already
        // been resolved and possibly cached.
        DiLogger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - " + DependencyType::class, null, 12)
        val dependencyType = try {
            val container: Container = scope.container
            val generatedInstance: Any = container.instances.firstOrNull { it is DependencyType } ?: run {
                val factory = container.factories[DependencyType::class]
                val product = factory?.invoke() ?: throw DependencyNotFoundException(Container.registrationHint(DependencyType::class.simpleName))
                container.instances.add(product)
                product
            }
            generatedInstance as? DependencyType
                ?: throw DependencyNotFoundException(Container.registrationHint(DependencyType::class.simpleName))
        } catch (t: Throwable) {
            ScopeFactory.createScope(scope, scope).let { container ->
                val generatedInstance: Any = container.instances.firstOrNull { it is DependencyType }
                    ?: (container.factories[DependencyType::class]?.invoke() ?: throw DependencyNotFoundException(missingDependencyMessage(DependencyType::class.java))).also { container.instances.add(it) }
                generatedInstance as? DependencyType
                    ?: throw DependencyNotFoundException(missingDependencyMessage(DependencyType::class.java))
            }
        }

        // Because matching uses is, the first instance in insertion order of any Context subclass
        // is the one passed on.
        DiLogger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - " + Context::class, null, 12)
        val context = try {
            val container: Container = scope.container
            val generatedInstance: Any = container.instances.firstOrNull { it is Context } ?: run {
                val factory = container.factories[Context::class]
                val product = factory?.invoke() ?: throw DependencyNotFoundException(Container.registrationHint(Context::class.simpleName))
                container.instances.add(product)
                product
            }
            generatedInstance as? Context
                ?: throw DependencyNotFoundException(Container.registrationHint(Context::class.simpleName))
        } catch (t: Throwable) {
            ScopeFactory.createScope(scope, scope).let { container ->
                val generatedInstance: Any = container.instances.firstOrNull { it is Context }
                    ?: (container.factories[Context::class]?.invoke() ?: throw DependencyNotFoundException(missingDependencyMessage(Context::class.java))).also { container.instances.add(it) }
                generatedInstance as? Context
                    ?: throw DependencyNotFoundException(missingDependencyMessage(Context::class.java))
            }
        }

        // Argument order mirrors the resolution order above, from CoroutineScopes through Context.
        return ConfigChecker(coroutineScopes, generalRamStorage, configRamStorage, configInternalStorage, dependencyType, context)
    }
}
