/*
 * Contract for app-wide preferences. It covers night mode, cached countries, onboarding
 * categories, the chosen city, personal filters and the schedule categories preview, plus flags
 * recording which tooltips were used or shown. Each value is written through a save or set method
 * and read back through its matching getter. Nullable return types let a getter report that there
 * is no value.
 */
package ru.privafen.mobile.network.local_storage_interfaces

import android.content.Context

import ru.privafen.mobile.network.api.models.countries.CountriesResponse
import ru.privafen.mobile.network.api.models.onboarding.OnBoardingCategoriesResponse
import ru.privafen.mobile.network.api.models.personal_filter.PersonalFilterResponse
import ru.privafen.mobile.network.api.models.schedulecategories.ScheduleCategoriesDataResponse
import ru.privafen.mobile.network.api.models.select_city.City

interface IAppSharedPrefsStorage {
    fun setNightMode(mode: Int)
    /**
     * context is nullable with a default of null, so callers can ask for the mode without passing
     * one.
     */
    fun getNightMode(context: Context? = null): Int

    /**
     * haveCountries checks whether countries are present without returning them; saveCountries
     * also accepts null and getCountries may return null.
     */
    fun haveCountries(): Boolean
    fun saveCountries(value: CountriesResponse?)
    fun getCountries(): CountriesResponse?

    fun saveOnboardingCategories(data: OnBoardingCategoriesResponse)
    fun getOnboardingCategories(): OnBoardingCategoriesResponse?

    fun isTooltipClassItemTopUsed(): Boolean
    /**
     * This and the six tooltip pairs below each match a boolean getter with a setter, so a tooltip
     * flag can be set back to false as well as true.
     */
    fun setTooltipClassItemTopUsed(value: Boolean)

    fun isTooltipClassItemBottomUsed(): Boolean
    fun setTooltipClassItemBottomUsed(value: Boolean)

    fun isTooltipStudioClassesShowed(): Boolean
    fun setTooltipStudioClassesShowed(value: Boolean)

    fun isTooltipClassesCreditsShowed(): Boolean
    fun setTooltipClassesCreditsShowed(value: Boolean)

    fun isTooltipSubscriptionFireDetailsUsed(): Boolean
    fun setTooltipSubscriptionFireDetailsUsed(value: Boolean)

    fun isTooltipClassesTimeShowed(): Boolean
    fun setTooltipClassesTimeShowed(value: Boolean)

    fun isTooltipClassesSortShowed(): Boolean
    fun setTooltipClassesSortShowed(value: Boolean)

    fun getCityData(): City?
    fun saveCityData(value: City?)

    /**
     * Both filter calls take a method string, so filters are stored and looked up under that key.
     */
    fun getPersonalFilters(method: String): PersonalFilterResponse?
    fun savePersonalFilters(method: String, data: PersonalFilterResponse)

    fun getScheduleCategoriesAndClassTypePreview(): ScheduleCategoriesDataResponse?
    fun saveScheduleCategoriesAndClassTypePreview(value: ScheduleCategoriesDataResponse)
}
