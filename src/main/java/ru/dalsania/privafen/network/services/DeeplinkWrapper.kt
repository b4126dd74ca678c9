package ru.dalsania.privafen.network.services

/**
 * Generic holder that carries a single payload in its data property; null means no deeplink.
 */
data class DeeplinkWrapper<T>(val data: T?) {

    @Suppress("UNCHECKED_CAST")
    @JvmName("getDataAs")
    fun <R> getData(): R? = data as R?
}
