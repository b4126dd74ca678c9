/*
 * Singleton draw-type subtype whose name is now.
 */
package ru.privafen.mobile.network.api.models.services.subscription

object SubDrawTypeNow : SubDrawType("now")
