/*
 * Reports whether the optional list of auth types holds an item with a particular code.
 */
package ru.privafen.mobile.network.models.auth

data class AuhtTypeDataResponse(
    val data: List<AuhtTypeItem>? = null
) {
    fun haveMts(): Boolean {
        // A null list makes `?.any` null, which `== true` maps to false; an empty list also gives
        // false.
        return data?.any { it.code == "mts-id" } == true
    }

    fun haveSber(): Boolean {
        return data?.any { it.code == "sber-id" } == true
    }

    fun haveYandex(): Boolean {
        return data?.any { it.code == "yandex" } == true
    }
}
