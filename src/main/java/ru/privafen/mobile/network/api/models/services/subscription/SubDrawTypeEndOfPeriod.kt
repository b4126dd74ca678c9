/*
 * Singleton draw-type subtype whose name is endOfPeriod.
 */
package ru.privafen.mobile.network.api.models.services.subscription

object SubDrawTypeEndOfPeriod : SubDrawType("endOfPeriod")
