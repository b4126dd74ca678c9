package savedstate

import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.BundleCompat
import kotlin.reflect.KClass

/** Returns [source] as a [Bundle]. */
fun asBundle(source: Bundle): Bundle = source

/** Returns `true` if this bundle contains the specified [key]. */
operator fun Bundle.contains(key: String): Boolean = this.containsKey(key)

/**
 * Tests to determine whether two [Bundle] instances are equal by comparing the contents of each
 * key-value pair having an identical key specified in both bundles. This includes comparisons
 * between nested bundles and arrays.
 *
 * Two bundles are equal if:
 * * both bundles contain the same number of mappings, and,
 * * all keys from this bundle are also contained in the other bundle and the value associated with
 *   each key in this bundle is equal to the value associated with the corresponding key in the
 *   other bundle.
 *
 * @return `true` if the two bundles are equal, `false` otherwise.
 */
fun Bundle.contentEquals(other: Bundle): Boolean = BundleEquality.equalsBundle(this, other)

/**
 * Returns the hash code for this [Bundle]. Recursively calculates the hash code for each element
 * including `Bundle` and arrays.
 */
fun Bundle.contentHashcode(): Int = BundleEquality.hashBundle(this)

/**
 * Returns the [Boolean] value associated with the given [key], otherwise returns `null`.
 *
 * @param key The identifier used to access the value.
 * @return The [Boolean] value associated with the given key, or `null` if no boolean value is
 *   found.
 */
fun Bundle.getBooleanOrNull(key: String): Boolean? {
    // Stored false reads false, then false again, and returns false. A missing key reads false,
    // then true, and returns null. A key holding a non-boolean also reads the defaults, so it
    // gives null.
    val defaultValue = false
    val b = getBoolean(key, defaultValue)
    // a missing key returns whichever default is passed, a stored value returns the same both times
    if (b == defaultValue && getBoolean(key, !defaultValue) != defaultValue) {
        return null
    }
    return b
}

/**
 * Returns the value of this [Boolean] associated with the given [key]. Fails through
 * [missingValue] if the key does not exist.
 */
fun Bundle.requireBoolean(key: String): Boolean {
    val defaultValue = false
    val b = getBoolean(key, defaultValue)
    // a missing key returns whichever default is passed, a stored value returns the same both times
    if (!b && getBoolean(key, !defaultValue)) {
        // Stored false reads false, then false, and is returned. Only a missing key reads false,
        // then true, and fails.
        missingValue(key)
    }
    return b
}

/**
 * Returns the value of this [BooleanArray] associated with the given [key]. Fails through
 * [missingValue] if there is no such array.
 */
fun Bundle.requireBooleanArray(key: String): BooleanArray =
    getBooleanArray(key)
        ?: missingValue(key)

/**
 * Returns the value of this [Float] associated with the given [key]. Fails through
 * [missingValue] if the key does not exist.
 */
fun Bundle.requireFloat(key: String): Float {
    // a stored value is returned the same for both defaults, a missing key returns each default
    val value = getFloat(key, Float.MIN_VALUE)
    // Float.MIN_VALUE is the smallest positive float, not the most negative one. A stored
    // MIN_VALUE still passes because the second read returns it instead of MAX_VALUE.
    if (value == Float.MIN_VALUE && getFloat(key, Float.MAX_VALUE) == Float.MAX_VALUE) {
        missingValue(key)
    }
    return value
}

/**
 * Returns the value of this [FloatArray] associated with the given [key]. Fails through
 * [missingValue] if there is no such array.
 */
fun Bundle.requireFloatArray(key: String): FloatArray =
    getFloatArray(key)
        ?: missingValue(key)

/**
 * Returns the value of this [Int] associated with the given [key]. Fails through [missingValue]
 * if the key does not exist.
 */
fun Bundle.requireInt(key: String): Int {
    // a stored value is returned the same for both defaults, a missing key returns each default
    val value = getInt(key, Int.MIN_VALUE)
    // A stored Int.MIN_VALUE is returned correctly, since the second read gives that value, not
    // Int.MAX_VALUE.
    if (value == Int.MIN_VALUE && getInt(key, Int.MAX_VALUE) == Int.MAX_VALUE) {
        missingValue(key)
    }
    return value
}

/**
 * Returns the value of this [IntArray] associated with the given [key]. Fails through
 * [missingValue] if there is no such array.
 */
fun Bundle.requireIntArray(key: String): IntArray =
    getIntArray(key)
        ?: missingValue(key)

/**
 * Returns the value of this [Long] associated with the given [key]. Fails through [missingValue]
 * if the key does not exist.
 */
fun Bundle.requireLong(key: String): Long {
    // a stored value is returned the same for both defaults, a missing key returns each default
    val value = getLong(key, Long.MIN_VALUE)
    // Same two-read check as requireInt. A stored Long.MIN_VALUE passes because the second read
    // does not return Long.MAX_VALUE.
    if (value == Long.MIN_VALUE && getLong(key, Long.MAX_VALUE) == Long.MAX_VALUE) {
        missingValue(key)
    }
    return value
}

/**
 * Returns the value of this [LongArray] associated with the given [key]. Fails through
 * [missingValue] if there is no such array.
 */
fun Bundle.requireLongArray(key: String): LongArray =
    getLongArray(key)
        ?: missingValue(key)

/** Returns a [List] of parcelables of [parcelableClass], or fails if [key] is not found. */
fun <T : Parcelable> Bundle.requireParcelableList(key: String, parcelableClass: KClass<T>): List<T> =
    BundleCompat.getParcelableArrayList(this, key, parcelableClass.java)
        ?: missingValue(key)

/**
 * Returns the value of this [Bundle] associated with the given [key]. Fails through
 * [missingValue] if there is no such bundle.
 */
fun Bundle.requireBundle(key: String): Bundle =
    getBundle(key)
        ?: missingValue(key)

/** Returns a [List] of [Bundle]s or fails if [key] is not found. */
fun Bundle.requireBundleList(key: String): List<Bundle> = requireParcelableList(key, Bundle::class)

/**
 * Returns the [Bundle] value associated with the given [key], otherwise returns `null`.
 *
 * @param key The identifier used to access the value.
 * @return The [Bundle] value associated with the given key, or `null` if no [Bundle] value is
 *   found.
 */
fun Bundle.getBundleOrNull(key: String): Bundle? = getBundle(key)

/**
 * Returns the value of the [String] element associated with the given [key]. Fails through
 * [missingValue] if there is no such string.
 */
fun Bundle.requireString(key: String): String =
    getString(key) ?: missingValue(key)

/**
 * Returns the value of [Array] of [String] element associated with the given [key]. Fails through
 * [missingValue] if there is no such array.
 */
fun Bundle.requireStringArray(key: String): Array<String> =
    getStringArray(key)
        ?: missingValue(key)

/**
 * Returns the [List] of [String] associated with [key]. Fails through [missingValue] if there is
 * no such list.
 */
fun Bundle.requireStringList(key: String): List<String> =
    getStringArrayList(key) ?: missingValue(key)

/**
 * Returns a [List] of [String] associated with the given [key], otherwise returns `null`.
 *
 * @param key The identifier used to access the value.
 * @return The [List] of [String] associated with the given key, or `null` if no [List] of
 *   [String] value is found.
 */
fun Bundle.getStringListOrNull(key: String): List<String>? = getStringArrayList(key)

/** Returns `true` if this [Bundle] contains no elements. */
fun Bundle.isBundleEmpty(): Boolean = isEmpty

/** Returns `true` if this [Bundle] contains the given [key] but the associated value is `null`. */
fun Bundle.hasNullValue(key: String): Boolean = key in this && get(key) == null

/** Returns the size of this [Bundle]. */
fun Bundle.size(): Int = size()

/** Converts this [Bundle] into a [Map]. */
fun Bundle.toMap(): Map<String, Any?> = buildMap(size()) {
    // Keys follow the bundle's keySet order. Values are the same objects get returns, so nested
    // bundles and arrays are not rebuilt.
    for (key in keySet()) {
        put(key = key, value = this@toMap.get(key))
    }
}
