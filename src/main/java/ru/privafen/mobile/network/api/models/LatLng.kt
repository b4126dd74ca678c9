/*
 * Mutable latitude and longitude pair with data-class equality and copy.
 */
package ru.privafen.mobile.network.api.models

data class LatLng(var latitude: Double, var longitude: Double) {



}
