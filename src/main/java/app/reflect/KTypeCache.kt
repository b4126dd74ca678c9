/*
 * Memoizes compute per Java class and per list of wrapped type arguments, storing thrown
 * exceptions as failed Results that are returned again rather than recomputed.
 */
package app.reflect

import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass
import kotlin.reflect.KType
import callback.StudioItemCallback
import serializer.TypeSerializer

/**
 * Caches computed results per class and wrapped type arguments; failures are cached as well.
 */
internal class KTypeCache(
    private val compute: StudioItemCallback,
) : WebViewStateResetLambda {

    private val cache = ConcurrentHashMap<Class<*>, ResultCache>()

    override fun resolve(key: KClass<*>, types: List<KType>): Result<TypeSerializer<out Any>?> {
        val resultCache = cache.getOrPut(key.java) { ResultCache() }
        // Lookup keys use KTypeWrapper equality, while compute still receives the original types.
        val wrappedTypes = types.map { KTypeWrapper(it) }
        return resultCache.results.getOrPut(wrappedTypes) {
            runCatching {
                compute(key, types)
            }
        }
    }
}
