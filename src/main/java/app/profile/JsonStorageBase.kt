/*
 * Gives storage classes shared access to the application context and to JSON adapters from
 * FmJsonConverter, for plain classes or generic types built from a raw class and type arguments.
 */
package app.profile

import android.content.Context
import com.squareup.moshi.JsonAdapter
import java.lang.reflect.Type
import ru.dalsania.privafen.di.PrivafenApp
import ru.privafen.mobile.network.api.FmJsonConverter

abstract class JsonStorageBase {

    fun <T> adapterFor(clazz: Class<T>): JsonAdapter<T> =
        FmJsonConverter.getAdapter(clazz)

    fun adapterForTypes(raw: Class<*>, vararg args: Type): JsonAdapter<Any> =
        FmJsonConverter.getAdapter(raw, *args)

    fun <T> parameterizedAdapter(raw: Class<*>, vararg args: Type): JsonAdapter<T> =
        FmJsonConverter.getAdapter(raw, *args)

    fun getContext(): Context =
        PrivafenApp.context
}
