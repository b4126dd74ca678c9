/*
 * Holds a serializable snapshot of the courses filter: the credit range, the chosen class types,
 * the intensity and difficulty options, and the favorite-studios flag. applyToDialog pushes a
 * snapshot back into the shared filter objects. If the snapshot equals the state
 * AppliedCoursesFilter currently builds, it resets them instead. toSaveRequest and buildSaveParams
 * turn the same snapshot into a save request whose params travel as one JSON string. equals and
 * hashCode compare every field, so snapshots can be compared by value.
 */
package ru.dalsania.privafen.ui.main.courses.filter

import java.io.Serializable
import ru.dalsania.privafen.ui.main.studios.filter.type.StudiosFilterTypeSelect
import ru.privafen.mobile.network.api.FmJsonConverter
import ru.privafen.mobile.network.api.models.classes_types.ClassType
import ru.privafen.mobile.network.api.models.personal_filter.ParamReqSavePersonalFilter
import ru.privafen.mobile.network.api.models.personal_filter.ParamReqSavePersonalFilterParams
import app.simplefilter.SimpleFilter

/**
 * currentEndCredits is nullable: null restores no upper bound in applyToDialog and sends a null
 * creditsTo on save.
 */
class CoursesFilterStateData(private val currentStartCredits: Int,
                                      private val currentEndCredits: Int?,
                                      val selectedClassTypes: List<ClassType>,
                                      val intensityVariants: List<SimpleFilter>,
                                      val hardVariants: List<SimpleFilter>,
                                      private val isClassesFavorite: Boolean
) : Serializable {

    /**
     * All six constructor fields take part, private ones included, so two snapshots are equal only
     * when every field matches.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CoursesFilterStateData) return false
        // The lists compare element by element and in order, so the same class types in a
        // different order make the snapshots unequal.
        return currentStartCredits == other.currentStartCredits
            && currentEndCredits == other.currentEndCredits
            && selectedClassTypes == other.selectedClassTypes
            && intensityVariants == other.intensityVariants
            && hardVariants == other.hardVariants
            && isClassesFavorite == other.isClassesFavorite
    }

    /**
     * Uses the same six fields as equals so that equal snapshots hash alike, with a null end
     * credit adding 0.
     */
    override fun hashCode(): Int {
        var result = currentStartCredits
        result = 31 * result + (currentEndCredits?.hashCode() ?: 0)
        result = 31 * result + selectedClassTypes.hashCode()
        result = 31 * result + intensityVariants.hashCode()
        result = 31 * result + hardVariants.hashCode()
        result = 31 * result + isClassesFavorite.hashCode()
        return result
    }

    /**
     * Copies this snapshot into CoursesFilterBottomDialog, StudiosFilterTypeSelect.coursesList and
     * the shared AppliedCoursesFilter items.
     */
    fun applyToDialog() {
        // Applying a snapshot that matches the current applied state clears every filter and skips
        // the copying below, so reapplying the same choice acts as a reset.
        if (AppliedCoursesFilter.buildFilterState() == this) {
            AppliedCoursesFilter.resetFilters()
            return
        }
        CoursesFilterBottomDialog.apply {
            minCredits = currentStartCredits
            // A null end leaves whatever maxCredits the dialog already holds.
            currentEndCredits?.let { maxCredits = it }
            StudiosFilterTypeSelect.coursesList.apply {
                // Cleared before filling, so the selection becomes exactly this snapshot's types
                // and is not merged with the previous ones.
                clear()
                addAll(selectedClassTypes)
            }
            hasTopTipSelection = isClassesFavorite
        }
        // Variants are matched to the shared items by level, not by identity. Items whose level
        // has no variant keep their current isSelected: variants for levels 1 and 2 leave a
        // level-3 item untouched.
        intensityVariants.forEach { variant ->
            AppliedCoursesFilter.intensityItems.forEach { item ->
                if (variant.level == item.level) {
                    item.isSelected = variant.isSelected
                }
            }
        }
        // The same level matching as above, applied to the difficulty items.
        hardVariants.forEach { variant ->
            AppliedCoursesFilter.difficultyItems.forEach { item ->
                if (variant.level == item.level) {
                    item.isSelected = variant.isSelected
                }
            }
        }
    }

    /**
     * The params are first serialized with the JSON adapter for ParamReqSavePersonalFilterParams.
     * The request is then built from name, method and that JSON string, in that order.
     */
    fun toSaveRequest(
        method: String,
        name: String,
        cityId: Int
    ): ParamReqSavePersonalFilter {
        val params = buildSaveParams(cityId = cityId)
        val json: String = FmJsonConverter.getAdapter(ParamReqSavePersonalFilterParams::class.java).toJson(params)
        return ParamReqSavePersonalFilter(
            name,
            method,
            json
        )
    }

    // Values left at their defaults are sent as null
    fun buildSaveParams(cityId: Int): ParamReqSavePersonalFilterParams {
        // Example: start 0, no favorite and no types give null creditsFrom, isInFavoriteStudios and
        // classTypeIds. Types
        // [3, 7] give "3, 7" (joinToString uses ", "). An intensity list with nothing selected
        // gives "" rather than null.
        return ParamReqSavePersonalFilterParams(
            cityId = cityId,
            dateTimeFrom = null,
            dateTimeTo = null,
            distance = null,
            lng = null,
            lat = null,
            geoFilterType = null,
            insideRing = null,
            isOnline = null,
            isShowUnavailable = null,
            isPremium = null,
            isDiscounted = null,
            isNew = null,
            amenityParking = null,
            amenityFourteensAllowed = null,
            amenityNoShoesRequired = null,
            amenityTowel = null,
            amenityWater = null,
            amenityShower = null,
            amenitySixteensAllowed = null,
            amenityDogFriendly = null,
            geoPointIds = null,
            studioIds = null,
            categoryIds = null,
            scheduleCategoryId = null,
            creditsFrom = currentStartCredits.takeIf { it != 0 },
            creditsTo = currentEndCredits.takeIf { it != AppliedCoursesFilter.defaultLimit },
            isInFavoriteStudios = isClassesFavorite.takeIf { it },
            classTypeIds = selectedClassTypes.takeIf(List<ClassType>::isNotEmpty)
                ?.joinToString { it.id.toString() },
            intensity = intensityVariants.takeIf(List<SimpleFilter>::isNotEmpty)
                ?.filter(SimpleFilter::isSelected)
                ?.joinToString { it.level.toString() },
            difficulty = hardVariants.takeIf(List<SimpleFilter>::isNotEmpty)
                ?.filter(SimpleFilter::isSelected)
                ?.joinToString { it.level.toString() }
        )
    }

    /**
     * Prints each field as name=value, separated by ", " and wrapped in parentheses, matching the
     * field order of the constructor.
     */
    override fun toString(): String = "CoursesFilterStateData(" +
        "currentStartCredits=$currentStartCredits," + " " +
        "currentEndCredits=$currentEndCredits," + " " +
        "selectedClassTypes=$selectedClassTypes," + " " +
        "intensityVariants=$intensityVariants," + " " +
        "hardVariants=$hardVariants," + " " +
        "isClassesFavorite=$isClassesFavorite" + ")"
}
