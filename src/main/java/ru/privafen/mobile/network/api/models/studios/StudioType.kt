/*
 * Integer codes for studio types: 1 is default, 2 is event.
 */
package ru.privafen.mobile.network.api.models.studios

object StudioType {
	val TYPE_DEFAULT: Int = 1
	val TYPE_EVENT: Int = 2
}
