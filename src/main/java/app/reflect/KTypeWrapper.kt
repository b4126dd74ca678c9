/*
 * Forwards every KType property to origin and narrows equality: two wrappers match only when their
 * origins are equal and both classifiers are KClasses with the same Java class, while hashCode
 * follows origin alone.
 */
package app.reflect

import kotlin.reflect.KClass
import kotlin.reflect.KClassifier
import kotlin.reflect.KType
import kotlin.reflect.KTypeProjection

internal class KTypeWrapper(val origin: KType) : KType {
    override val arguments: List<KTypeProjection>
        get() = origin.arguments

    override val classifier: KClassifier?
        get() = origin.classifier

    override val isMarkedNullable: Boolean
        get() = origin.isMarkedNullable

    override val annotations: List<Annotation>
        get() = origin.annotations

    override fun equals(other: Any?): Boolean {
        other ?: return false
        // Anything that is not a KTypeWrapper fails here, since origin is never null.
        if (origin != (other as? KTypeWrapper)?.origin) return false
        val cls = classifier as? KClass<*>
        val otherCls = (other as? KType)?.classifier as? KClass<*> ?: return false
        return cls?.java == otherCls.java
    }

    override fun hashCode(): Int = origin.hashCode()

    override fun toString(): String = "KTypeWrapper: $origin"
}
