/*
 * Base type for withdrawal types, each identified by its name string.
 */
package ru.privafen.mobile.network.api.models.services.subscription

sealed class DrawType(val name: String)
