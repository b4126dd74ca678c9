/*
 * Location tip kinds as a closed set; two carry a saved address, two are singletons.
 */
package ru.privafen.mobile.network.api.models.geo

import ru.privafen.mobile.network.api.models.Diffable
import ru.privafen.mobile.network.api.models.my_addresses.MyAddressesData

/**
 * Варианты подсказок по геолокации.
 */
sealed class GeoTipsVariant : Diffable<String> {

    class TipsNearbyHome(
        val addr: MyAddressesData
    ) : GeoTipsVariant()

    class TipsNearbyWork(
        val addr: MyAddressesData
    ) : GeoTipsVariant()

    object TipsFiveKm : GeoTipsVariant()
    object TipsMetroInsideRing : GeoTipsVariant()

    /**
     * Class name as identity: two home tips with different addresses share one diffId.
     */
    override val diffId get() = this::class.java.name
}
