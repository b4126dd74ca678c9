/*
 * Draw type named "now", the other subtype of SubDrawType.
 */
package ru.privafen.mobile.network.models.subscribes

object SubDrawTypeNow : SubDrawType("now")
