package ru.dalsania.privafen.network.services

/**
 * Generic holder that carries a single payload in its data property.
 */
data class DeeplinkWrapper<T>(val data: T)
