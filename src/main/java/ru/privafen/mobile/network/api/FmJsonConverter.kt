/*
 * Shares one lazily built Moshi instance, set up with the JSONObject adapter and a default adapter
 * factory. Adapters are cached per Type, so repeated conversions reuse them. Parameterized types
 * are built once per raw class and argument list. Key's data-class equality makes matching lists
 * hit the same cache entry. convert feeds a JSONObject's string form through the class adapter.
 */
package ru.privafen.mobile.network.api

import adapters.DefaultAdapterFactory
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type
import java.util.concurrent.ConcurrentHashMap
import kotlin.LazyThreadSafetyMode
import org.json.JSONObject

object FmJsonConverter {

    data class Key(
        val raw: Class<*>,
        val args: List<Type>
    )

    private val adapterCache = ConcurrentHashMap<Type, JsonAdapter<*>>()
    private val typesCache = ConcurrentHashMap<Key, Type>()

    /**
     * With PUBLICATION mode, racing threads may each build a Moshi, but all of them then use the
     * single published instance.
     */
    private val moshi: Moshi by lazy(LazyThreadSafetyMode.PUBLICATION) {
        Moshi.Builder()
            .add(JSONObjectAdapter)
            .add(DefaultAdapterFactory())
            .build()
    }

    // Parameterized types are cached by raw class and type arguments
    private fun parameterized(raw: Class<*>, vararg args: Type): Type =
        typesCache.getOrPut(Key(raw, args.toList())) {
            Types.newParameterizedType(raw, *args)
        }

    fun <T> convert(jsonObject: JSONObject, objectType: Class<T>): T? {
        return getAdapter(objectType).fromJson(jsonObject.toString())
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> getAdapter(clazz: Class<T>): JsonAdapter<T> =
        (adapterCache.getOrPut(clazz) { moshi.adapter(clazz) }) as JsonAdapter<T>

    @Suppress("UNCHECKED_CAST")
    fun <T> getAdapter(raw: Class<*>, vararg args: Type): JsonAdapter<T> {
        val type = parameterized(raw, *args)
        // The adapter is keyed by the full parameterized Type, so a List<Foo> adapter never shares
        // an entry with a Foo adapter.
        return (adapterCache.getOrPut(type) { moshi.adapter<Any>(type) }) as JsonAdapter<T>
    }
}
