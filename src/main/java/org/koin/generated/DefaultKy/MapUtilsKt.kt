/*
 * Copies the receiver's entries into a new HashMap; the keys and values themselves are shared, not
 * copied.
 */
package org.koin.generated.DefaultKy

inline fun <K, V> HashMap<K, V>.copyMap(): HashMap<K, V> {
    return HashMap(this)
}
