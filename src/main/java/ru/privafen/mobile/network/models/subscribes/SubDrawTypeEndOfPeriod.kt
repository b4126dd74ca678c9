/*
 * Draw type named "endOfPeriod", used as RecurentCardData's default drawType.
 */
package ru.privafen.mobile.network.models.subscribes

object SubDrawTypeEndOfPeriod : SubDrawType("endOfPeriod")
