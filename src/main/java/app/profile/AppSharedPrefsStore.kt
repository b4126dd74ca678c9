/*
 * Serves as the shared store behind IAppSharedPrefsStorage, keeping the night-mode choice, cached
 * server responses and tooltip flags in one private preferences file. Each response type is turned
 * into a JSON string by an adapter from JsonStorageBase on save and parsed back on read, with null
 * meaning nothing stored. Night mode is also mirrored into a lazily created LiveData, so
 * setNightMode applies the mode, persists it and then pushes the new value to observers. Tooltip
 * flags are plain booleans that read false until their setter runs.
 */
package app.profile

import android.content.Context
import android.content.SharedPreferences
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.edit
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import logging.Logger
import ru.dalsania.privafen.di.PrivafenApp
import ru.privafen.mobile.network.api.models.countries.CountriesResponse
import ru.privafen.mobile.network.api.models.onboarding.OnBoardingCategoriesResponse
import ru.privafen.mobile.network.api.models.onboarding.OnBoardingLevelResponse
import ru.privafen.mobile.network.api.models.personal_filter.PersonalFilterResponse
import ru.privafen.mobile.network.api.models.schedulecategories.ScheduleCategoriesDataResponse
import ru.privafen.mobile.network.api.models.select_city.City
import ru.privafen.mobile.network.local_storage_interfaces.IAppSharedPrefsStorage

object AppSharedPrefsStore : JsonStorageBase(), IAppSharedPrefsStorage {

    /**
     * Created on first access with the stored mode as its initial value, so observers see the
     * persisted choice even before any setNightMode call.
     */
    private val nightModeLiveData: MutableLiveData<Int> by lazy { createNightModeLiveData() }

    // App Prefs

    fun getPrefs(contextArg: Context? = null): SharedPreferences =
        (contextArg ?: PrivafenApp.context).getSharedPreferences("studios_filter_preferences", Context.MODE_PRIVATE)

    /**
     * Falls back to following the system theme when no mode was ever stored; a null argument reads
     * through the application context.
     */
    override fun getNightMode(contextArg: Context?): Int {
        return getPrefs(contextArg).getInt("field_night_mode", AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
    }

    /**
     * Order matters: the mode is applied to AppCompat first, then saved asynchronously via apply,
     * then published; the LiveData assignment uses setValue, so this must run on the main thread.
     */
    override fun setNightMode(value: Int) {
        AppCompatDelegate.setDefaultNightMode(value)
        getPrefs().edit {
            putInt("field_night_mode", value)
        }
        getNightModeMutable().value = value
    }

    fun getNightModeLiveData(): LiveData<Int> {
        return getNightModeMutable()
    }

    /**
     * Parsing errors from the adapter are not caught here, unlike in getCityData.
     */
    override fun getOnboardingCategories(): OnBoardingCategoriesResponse? {
        val adapter = adapterFor(OnBoardingCategoriesResponse::class.java)
        return getPrefs().getString("onboarding_categories", null)?.let {
            adapter.fromJson(it)
        }
    }

    override fun saveOnboardingCategories(data: OnBoardingCategoriesResponse) {
        val adapter = adapterFor(OnBoardingCategoriesResponse::class.java)
        getPrefs().edit {
            putString("onboarding_categories", adapter.toJson(data))
        }
    }

    fun saveOnboardingLevels(data: OnBoardingLevelResponse) {
        val adapter = adapterFor(OnBoardingLevelResponse::class.java)
        getPrefs().edit {
            putString("onboarding_levels", adapter.toJson(data))
        }
    }

    override fun getCountries(): CountriesResponse? {
        val adapter = adapterFor(CountriesResponse::class.java)
        return getPrefs().getString("countries_data", null)?.let {
            adapter.fromJson(it)
        }
    }

    override fun saveCountries(response: CountriesResponse?) {
        val adapter = adapterFor(CountriesResponse::class.java)
        getPrefs().edit {
            putString("countries_data", adapter.toJson(response))
        }
    }

    /**
     * Checks only that the key exists and does not parse the stored value, so a stored but
     * unreadable entry still counts as present.
     */
    override fun haveCountries(): Boolean {
        return getPrefs().getString("countries_data", null) != null
    }

    /**
     * Any exception while parsing is logged and turned into null, so a corrupt stored city behaves
     * like no city at all.
     */
    override fun getCityData(): City? {
        return getPrefs().getString("city_data", null)?.let {
            try {
                adapterFor(City::class.java).fromJson(it)
            } catch (e: Exception) {
                Logger.log(e)
                null
            }
        }
    }

    override fun saveCityData(city: City?) {
        val adapter = adapterFor(City::class.java)
        getPrefs().edit {
            putString("city_data", adapter.toJson(city))
        }
    }

    /**
     * Each tooltip flag lives under its own boolean key and reads back false until its setter has
     * run; the key names end in showed even for the Used variants.
     */
    override fun setTooltipClassesTimeShowed(value: Boolean) {
        getPrefs().edit {
            putBoolean("tooltip_classes_time_showed", value)
        }
    }

    override fun setTooltipSubscriptionFireDetailsUsed(value: Boolean) {
        getPrefs().edit {
            putBoolean("tooltip_subscription_fire_details_showed", value)
        }
    }

    override fun setTooltipClassesSortShowed(value: Boolean) {
        getPrefs().edit {
            putBoolean("tooltip_classes_sort_showed", value)
        }
    }

    override fun setTooltipClassesCreditsShowed(value: Boolean) {
        getPrefs().edit {
            putBoolean("tooltip_classes_credits_showed", value)
        }
    }

    override fun setTooltipClassItemTopUsed(value: Boolean) {
        getPrefs().edit {
            putBoolean("tooltip_class_item_top_showed", value)
        }
    }

    override fun isTooltipClassItemTopUsed(): Boolean {
        return getPrefs().getBoolean("tooltip_class_item_top_showed", false)
    }

    override fun setTooltipClassItemBottomUsed(value: Boolean) {
        getPrefs().edit {
            putBoolean("tooltip_class_item_bottom_showed", value)
        }
    }

    override fun isTooltipClassItemBottomUsed(): Boolean {
        return getPrefs().getBoolean("tooltip_class_item_bottom_showed", false)
    }

    override fun isTooltipSubscriptionFireDetailsUsed(): Boolean {
        return getPrefs().getBoolean("tooltip_subscription_fire_details_showed", false)
    }

    override fun isTooltipClassesSortShowed(): Boolean {
        return getPrefs().getBoolean("tooltip_classes_sort_showed", false)
    }

    override fun isTooltipClassesTimeShowed(): Boolean {
        return getPrefs().getBoolean("tooltip_classes_time_showed", false)
    }

    override fun isTooltipClassesCreditsShowed(): Boolean {
        return getPrefs().getBoolean("tooltip_classes_credits_showed", false)
    }

    override fun setTooltipStudioClassesShowed(value: Boolean) {
        getPrefs().edit {
            putBoolean("tooltip_studio_classes_showed", value)
        }
    }

    override fun isTooltipStudioClassesShowed(): Boolean {
        return getPrefs().getBoolean("tooltip_studio_classes_showed", false)
    }

    /**
     * The key is the fixed prefix with method appended directly, so method "studios" is stored
     * under personal_filters_map_ver2studios and each method keeps a separate entry.
     */
    override fun getPersonalFilters(method: String): PersonalFilterResponse? {
        val adapter = adapterFor(PersonalFilterResponse::class.java)
        return getPrefs().getString("personal_filters_map_ver2" + method, null)?.let {
            adapter.fromJson(it)
        }
    }

    override fun savePersonalFilters(method: String, data: PersonalFilterResponse) {
        val adapter = adapterFor(PersonalFilterResponse::class.java)
        getPrefs().edit {
            putString(
                "personal_filters_map_ver2" + method,
                adapter.toJson(data)
            )
        }
    }

    /**
     * Reads and writes share one literal key, so any rename must be made in both places or
     * previously saved data will no longer be found.
     */
    override fun getScheduleCategoriesAndClassTypePreview(): ScheduleCategoriesDataResponse? {
        val adapter = adapterFor(ScheduleCategoriesDataResponse::class.java)
        return getPrefs().getString("shedule_categories_and_class_type_data_ver2", null)?.let {
            adapter.fromJson(it)
        }
    }

    override fun saveScheduleCategoriesAndClassTypePreview(value: ScheduleCategoriesDataResponse) {
        val adapter = adapterFor(ScheduleCategoriesDataResponse::class.java)
        getPrefs().edit {
            putString("shedule_categories_and_class_type_data_ver2", adapter.toJson(value))
        }
    }

    /**
     * Reads the stored mode once; later changes reach the LiveData only through setNightMode.
     */
    private fun createNightModeLiveData(): MutableLiveData<Int> =
        MutableLiveData(getNightMode())

    /**
     * Exposes the mutable instance, so callers can set values directly without the preferences
     * write that setNightMode performs.
     */
    fun getNightModeMutable(): MutableLiveData<Int> =
        nightModeLiveData
}
