/*
 * Small collection helpers: a null-skipping add, presized hash collections, a trimmed list from an
 * ArrayList, and a map from element to position.
 */
package util

inline fun <reified T: Any> MutableCollection<in T>.addIfNotNull(value: T?) {
    if (value != null) add(value)
}

fun initialCapacity(size: Int): Int {
    // Example: size 9 gives 9 + 3 + 1 = 13, while sizes 0, 1 and 2 all give 3.
    if (size < 3) return 3
    // Room for the expected elements plus a third, to avoid rehashing
    return size + (size / 3) + 1
}

/**
 * Sizes 0 and 1 return new read-only lists; larger lists are trimmed in place and the same
 * ArrayList is returned, so later changes to it show through.
 */
fun <T> ArrayList<T>.compactList(): List<T> {
    return when (size) {
        0 -> {
            emptyList()
        }
        1 -> {
            listOf(first())
        }
        else -> {
            trimToSize()
            return this
        }
    }
}

fun <T> Iterable<T>.withIndices(): Map<T, Int> {
    val result = linkedMapOf<T, Int>()
    var i = 0
    for (v in this) {
        // A repeated element keeps its last index, while its place in iteration order stays at its
        // first occurrence.
        result[v] = i
        i++
    }
    return result
}

fun <K, V> newHashMapWithCapacity(capacity: Int): HashMap<K, V> {
    return HashMap(initialCapacity(capacity))
}

fun <E> newHashSetWithCapacity(capacity: Int): HashSet<E> {
    return HashSet(initialCapacity(capacity))
}

fun <E> newLinkedHashSetWithCapacity(capacity: Int): LinkedHashSet<E> {
    return LinkedHashSet(initialCapacity(capacity))
}
