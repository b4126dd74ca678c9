package app.utils

import kotlin.reflect.KClass

/**
 * Whether this object is an instance of the given class.
 */
fun Any.isInstanceOf(kClass: KClass<*>): Boolean = kClass.isInstance(this)
