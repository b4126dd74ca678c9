package adapters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

/**
 * Adapters for the app's Kotlin model classes (constructor defaults, @Json names), read by reflection.
 */
class DefaultAdapterFactory : JsonAdapter.Factory by KotlinJsonAdapterFactory()
