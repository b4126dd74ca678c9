/*
 * Sealed base type for subscription draw types, each with a string name.
 */
package ru.privafen.mobile.network.api.models.services.subscription

sealed class SubDrawType(val name: String)
