/*
 * Studio is the data model for one studio record read from JSON by Moshi, where each hyphenated
 * key maps onto a property. It is also parcelable and serializable, and it serves as a selectable
 * model, a diffable list item keyed by id and a map cluster item. The derived members compute
 * their values on each read from the parsed fields. For example, the main geo point is found by
 * title, the map position is parsed from the coordinates string, and the gallery or logo is chosen
 * by the ultra feature flag passed in by the caller.
 */
package ru.privafen.mobile.network.api.models.studios

import android.os.Parcelable
import com.squareup.moshi.Json
import java.io.Serializable
import kotlinx.parcelize.Parcelize
import ru.privafen.mobile.network.api.StringUtils
import ru.privafen.mobile.network.api.models.Diffable
import ru.privafen.mobile.network.api.models.LatLng
import ru.privafen.mobile.network.api.models.SelectableModel
import ru.privafen.mobile.network.api.models.classes.ClassModel
import ru.privafen.mobile.network.api.models.classes.ScheduleGroupByClassModel
import ru.privafen.mobile.network.api.models.classes_types.ClassType
import ru.privafen.mobile.network.api.models.studio.MayorModel

/**
 * Only title and id have no default values, so each of the other properties is nullable or has a
 * fallback. The amenity flags default to true and the promotion, online and premium flags default
 * to false. The var properties, such as isFavorite, favoritesCount, distanceToStudio, geoPoints
 * and classes, can be reassigned after parsing, which changes equality and the parcelled state of
 * this data class.
 */
@Parcelize
data class Studio(
    val annotation: String = "",
    @Json(name = "main-geo-point-title") val mainGeoPointTitle: String? = null,
    @Json(name = "geo-points-titles") val geoPointsTitles: String? = null,
    val website: String? = null,
    val address: String? = null,
    val coordinates: String? = null,
    val lat: String? = null,
    val lng: String? = null,
    val description: String? = null,
    @Json(name = "is-new") val isNew: Boolean = false,
    @Json(name = "how-to-get") val howToGet: String? = null,
    val instagram: String? = null,
    @Json(name = "is-favorite") var isFavorite: Boolean = false,
    override var title: String,
    @Json(name = "city-id") val cityId: Int? = null,
    @Json(name = "amenity-shower") val hasShower: Boolean = true,
    @Json(name = "amenity-towel") val hasTowel: Boolean = true,
    @Json(name = "amenity-water") val hasWater: Boolean = true,
    @Json(name = "amenity-parking") val hasParking: Boolean = true,
    @Json(name = "amenity-no-shoes-required") val noNeedShoes: Boolean = true,
    @Json(name = "amenity-fourteens-allowed") val allowFourteen: Boolean = true,
    @Json(name = "amenity-sixteens-allowed") val allowSixteen: Boolean = true,
    val phone: String? = null,
    @Json(name = "classes-about") val classesAbout: String? = null,
    val vk: String? = null,
    @Json(name = "class-types-titles") val classTypesTitles: String? = null,
    @Json(name = "price-from") val priceFrom: Int? = null,
    @Json(name = "price-to") val priceTo: Int? = null,
    @Json(name = "is-promoted") val promo: Boolean = false,
    @Json(name = "is-online") val online: Boolean = false,
    val logo: String? = null,
    val id: Int,
    @Json(name = "privafen-link") val privafenLink: String? = null,
    @Json(name = "favorites-count") var favoritesCount: Int? = null,
    @Json(name = "reviews-count") val reviewsCount: Int = 0,
    val rating: Double = .0,
    @Json(name = "type") val type: Int = StudioType.TYPE_DEFAULT,
    var distanceToStudio: Float? = null,
    @Json(name = "donate-link") val donateLink: String? = null,
    @Json(name = "book-interval") val bookInterval: Int? = null,
    @Json(name = "book-interval-string") val bookIntervalString: String? = null,
    @Json(name = "amenity-cafe") val hasCafe: Boolean = true,
    val gallery: List<String> = emptyList(),
    @Json(name = "geo-points") var geoPoints: MutableList<GeoPoint>? = null,
    @Json(name = "amenity-dog-friendly") val dogFriendly: Boolean = true,
    @Json(name = "amenity-girls-only") val girlsOnly: Boolean = true,
    @Json(name = "price-category") val priceCategory: Int? = null,
    @Json(name = "instructor-types") val instructorTypes: List<TrainerType> = emptyList(),
    @Json(name = "is-premium") val isPremium: Boolean = false,
    @Json(name = "mayor") val mayor: MayorModel? = null,
    val instructors: List<Trainer>? = null,
    @Json(name = "rating-details") val ratingDetails: Rating? = null,
    @Json(name = "display-type") val displayType: DisplayType = DisplayType.BY_TIME,
    @Json(name = "what-happen") val whatHappen: List<WhatWillHappen>? = null,//  что будет происходить на ивенте
    @Json(name = "event-schedule-count") val eventScheduleCount: Int = 0,
    @Json(name = "event-schedule-item") var eventClassModel: ClassModel? = null,
    @Json(name = "class-types") var classTypes: MutableList<ClassType>? = null,
    @Json(name = "main-geo-point") var mainGeoPoint: GeoPoint? = null,

    //FEATURE ULTRA
    @Json(name = "is-ultra") private val isUltra: Boolean = false,
    @Json(name = "is-ultra-only") private val isUltraOnly: Boolean = false,
    @Json(name = "ultra-logo") var ultraLogo: String? = null,
    @Json(name = "ultra-gallery") var ultraGallery: List<String>? = null,
    @Json(name = "ultra-gallery-background-color") var ultraGalleryBackgroundColor: String? = null,
    //FEATURE ULTRA END
    //FEATURE SBER START
    @Json(name = "is-sber-popup-studio") var isSberPopupStudio: Boolean = false,
    @Json(name = "has-discount") var hasDiscount: Boolean = false,
    //FEATURE SBER END
    @Json(name = "classes") var classes: List<ScheduleGroupByClassModel>? = null,

    @Json(name = "has-more-classes")
    val hasMoreClasses: Boolean? = false
) : SelectableModel(), Parcelable, Diffable<Int>, Serializable, ClusterItem {

    // Each constant is a comma-separated list of the hyphenated keys of nested fields, such as
    // instructors, geo-points, mayor, rating-details and event-schedule-item. The last constant
    // adds a dotted path, event-schedule-item.booking.
    companion object {
        const val INCLUDE_INSTURCTORS_GEOPOINTS_CLASSTYPES = "instructors,geo-points,class-types"
        const val INCLUDE_MAYOR = "mayor"
        const val INCLUDE_INSTURCTORS_GEOPOINTS_MAYOR = "instructors,geo-points,mayor"
        const val INCLUDE_INSTURCTORS_RATINGDETAILS = "instructors,rating-details"
        const val INCLUDE_INSTURCTORS_GEOPOINTS_EVENTSCHEDULE = "instructors,geo-points,event-schedule-item,event-schedule-item.booking"
    }
    // The result is the first entry of geoPoints whose title equals mainGeoPointTitle. It is null
    // when geoPoints is null or empty or when no entry matches. This value is separate from the
    // parsed mainGeoPoint field.
    val geoPoint: GeoPoint?
        get() = geoPoints?.firstOrNull{ it.title == mainGeoPointTitle }


    // The JvmName gives Java callers the getter getIsUltraStudioUseCase. It exposes the private
    // isUltra flag as read-only.
    @get:JvmName("getIsUltraStudioUseCase")
    val isUltraStudioUseCase : Boolean get() = isUltra

    // This works the same way as the ultra accessor but reads the private isUltraOnly flag.
    @get:JvmName("getIsUltraOnlyStudioUseCase")
    val isUltraOnlyStudioUseCase : Boolean get() = isUltraOnly


    // The inherited name always reflects the current title, which is a var.
    override val name: String
        get() = title

    // The coordinates string is converted through StringUtils on every read, and the lat and lng
    // fields are not used here.
    override val position: LatLng
        get() = StringUtils.convertToGmsLatLng(coordinates)

    override fun id(): Int = id

    // Both diffId and id() return the same id, so identity for diffing and selection depends only
    // on id.
    override val diffId: Int get() = id

    // The ultra gallery is used only when the flag is true and the list is non-empty. For example,
    // ultraGallery ["a"] with the flag true gives ["a"], while an empty or null ultraGallery, or
    // the flag set to false, gives gallery.
    fun mainGallery(isUltraFeatureEnabled: Boolean): List<String> = (ultraGallery?.takeIf { it.isNotEmpty() && isUltraFeatureEnabled } ?: gallery)
    // Unlike mainGallery, this checks only the flag and null, not emptiness. With the flag true,
    // any non-null ultraLogo is returned; otherwise logo is returned.
    fun mainLogo(isUltraFeatureEnabled: Boolean): String? = ultraLogo.takeIf { isUltraFeatureEnabled } ?: logo
}
