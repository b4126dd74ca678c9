/*
 * Gives a model a typed, non-null identity value named diffId.
 */
package ru.privafen.mobile.network.api.models

interface Diffable<T : Any> {
    val diffId: T
}
