/*
 * Compares and hashes Bundles by content rather than by reference. Equality walks every key,
 * recursing into nested Bundles and comparing object and primitive arrays element by element.
 * Hashing applies the same type cases to each value. The two public entry points only delegate to
 * the private recursive workers.
 */
package savedstate

import android.os.Bundle

internal object BundleEquality {
    @JvmStatic fun equalsBundle(a: Bundle, b: Bundle): Boolean = deepEquals(a, b)

    @JvmStatic fun hashBundle(b: Bundle): Int = deepHashCode(b)

    private fun deepEquals(a: Bundle, b: Bundle): Boolean {
        // first, let's check for reference equality
        if (a === b) {
            return true
        }

        // bundles must have the same size
        if (a.size() != b.size()) {
            return false
        }

        // Equal sizes plus every key of a being present in b means both bundles hold the same key
        // set, so b's keys need no separate pass.
        for (key in a.keySet()) {
            if (!b.containsKey(key)) {
                return false
            }
            val ao: Any? = a[key]
            val ao2: Any? = b.get(key)
            // Identity or equals() settles matching values, including the case where both are
            // null; only mismatches fall through to the typed checks below.
            if (ao === ao2 || ao == ao2) {
                continue
            }
            // Exactly one side being null is a mismatch.
            if (ao == null || ao2 == null) {
                return false
            }
            when {
                // Nested bundles are compared with this same method, at any depth.
                ao is Bundle && ao2 is Bundle -> {
                    if (!deepEquals(ao, ao2)) {
                        return false
                    }
                }
                // Object arrays use contentDeepEquals, so arrays nested inside them are also
                // compared by content.
                ao is Array<*> && ao2 is Array<*> -> {
                    if (!ao.contentDeepEquals(ao2)) {
                        return false
                    }
                }
                // A primitive array is equal under == only to itself, so each primitive array type
                // needs its own contentEquals check.
                ao is ByteArray && ao2 is ByteArray -> {
                    if (!ao.contentEquals(ao2)) {
                        return false
                    }
                }
                ao is ShortArray && ao2 is ShortArray -> {
                    if (!ao.contentEquals(ao2)) {
                        return false
                    }
                }
                ao is IntArray && ao2 is IntArray -> {
                    if (!ao.contentEquals(ao2)) {
                        return false
                    }
                }
                ao is LongArray && ao2 is LongArray -> {
                    if (!ao.contentEquals(ao2)) {
                        return false
                    }
                }
                ao is FloatArray && ao2 is FloatArray -> {
                    if (!ao.contentEquals(ao2)) {
                        return false
                    }
                }
                ao is DoubleArray && ao2 is DoubleArray -> {
                    if (!ao.contentEquals(ao2)) {
                        return false
                    }
                }
                ao is CharArray && ao2 is CharArray -> {
                    if (!ao.contentEquals(ao2)) {
                        return false
                    }
                }
                ao is BooleanArray && ao2 is BooleanArray -> {
                    if (!ao.contentEquals(ao2)) {
                        return false
                    }
                }
                else -> if (ao != ao2) return false
            }
        }
        return true
    }

    /** Recursively calculates the hash code for each element including [Bundle] and arrays. */
    private fun deepHashCode(bundle: Bundle): Int {
        // Starts at 1 and folds in each value as 31 * hash + valueHash; keys add nothing
        // themselves, only their values and the iteration order count. For example, one IntArray
        // [1, 2] has content hash 31 * (31 * 1 + 1) + 2 = 994, which gives 31 * 1 + 994 = 1025.
        var hashCode = 1
        for (key in bundle.keySet()) {
            // Values that match no case, null included, go through the else branch, where null
            // adds 0.
            when (val value: Any? = bundle[key]) {
                // if value is a Bundle, hash it recursively
                is Bundle -> hashCode = 31 * hashCode + deepHashCode(value)
                // if value is an array of objects, hash the array elements recursively
                is Array<*> -> hashCode = 31 * hashCode + value.contentDeepHashCode()
                // if value is an array of primitives, use its content hash code
                is ByteArray -> hashCode = 31 * hashCode + value.contentHashCode()
                is ShortArray -> hashCode = 31 * hashCode + value.contentHashCode()
                is IntArray -> hashCode = 31 * hashCode + value.contentHashCode()
                is LongArray -> hashCode = 31 * hashCode + value.contentHashCode()
                is FloatArray -> hashCode = 31 * hashCode + value.contentHashCode()
                is DoubleArray -> hashCode = 31 * hashCode + value.contentHashCode()
                is CharArray -> hashCode = 31 * hashCode + value.contentHashCode()
                is BooleanArray -> hashCode = 31 * hashCode + value.contentHashCode()
                else -> hashCode = hashCode * 31 + (value?.hashCode() ?: 0)
            }
        }

        return hashCode
    }
}
