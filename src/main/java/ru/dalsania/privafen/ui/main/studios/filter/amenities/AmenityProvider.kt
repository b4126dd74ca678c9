/*
 * Builds the fixed list of amenities that the filter screens show as checkboxes. Each call creates
 * new unselected `Amenity` objects with titles read from string resources, and the order of the
 * `add` calls sets the display order, not the numeric ids (cafe 18 comes before dog-friendly 17).
 * The `mode` argument does not change the result.
 */
package ru.dalsania.privafen.ui.main.studios.filter.amenities

import ru.dalsania.privafen.R
import ru.dalsania.privafen.di.PrivafenApp
import ru.dalsania.privafen.ui.main.studios.filter.type.FilterMode
import ru.privafen.mobile.network.api.models.personal_filter.Amenity

object AmenityProvider {
    fun getAmenities(mode: FilterMode): List<Amenity> {
        return arrayListOf<Amenity>().apply {
            // The titles are read through the app-wide context on every call rather than cached
            // once.
            val context = PrivafenApp.context

            add(Amenity(context.getString(R.string.amenity_shower), 11, "amenity-shower"))
            add(Amenity(context.getString(R.string.amenity_towel), 10, "amenity-towel"))
            add(Amenity(context.getString(R.string.amenity_water), 12, "amenity-water"))
            add(Amenity(context.getString(R.string.amenity_parking), 13, "amenity-parking"))
            add(Amenity(context.getString(R.string.amenity_shoes), 14, "no-shoes-required"))
            add(Amenity(context.getString(R.string.amenity_four_teen), 15, "amenity-fourteens-allowed"))
            add(Amenity(context.getString(R.string.amenity_six_teen), 16, "amenity-sixteens-allowed"))
            add(Amenity(context.getString(R.string.amenity_cafe), 18, "amenity-cafe"))
            add(Amenity(context.getString(R.string.amenity_dog_friendly), 17, "amenity-dog-friendly"))
        }
    }
}
