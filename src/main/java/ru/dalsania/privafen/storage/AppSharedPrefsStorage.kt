/*
 * Persists app settings and cached server responses in one private SharedPreferences file, through
 * a singleton that implements IAppSharedPrefsStorage. Booleans record which tooltips have been
 * shown, and the night mode is stored as an Int. Every other value is a model serialized to JSON
 * with the shared Moshi instance and stored as a String. Each getter returns null when its key has
 * never been written, so callers must handle an empty cache. Night mode is also mirrored into a
 * LiveData so observers see changes made through setNightMode.
 */
package ru.dalsania.privafen.storage

import android.content.Context
import android.content.SharedPreferences
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import ru.dalsania.privafen.di.PrivafenApp
import ru.privafen.mobile.network.api.FmJsonConverter
import ru.privafen.mobile.network.api.models.countries.CountriesResponse
import ru.privafen.mobile.network.api.models.onboarding.OnBoardingCategoriesResponse
import ru.privafen.mobile.network.api.models.onboarding.OnBoardingLevelResponse
import ru.privafen.mobile.network.api.models.personal_filter.PersonalFilterResponse
import ru.privafen.mobile.network.api.models.schedulecategories.ScheduleCategoriesDataResponse
import ru.privafen.mobile.network.api.models.select_city.City
import ru.privafen.mobile.network.local_storage_interfaces.IAppSharedPrefsStorage

object AppSharedPrefsStorage : IAppSharedPrefsStorage {
    /**
     * Lazy, so the stored mode is read only on first access to nightModeState and not when the
     * object is created; after that the LiveData changes only through setNightMode, not through
     * direct writes to the preferences.
     */
    private val nightModeLazy = lazy { MutableLiveData(getNightMode()) }
    val nightModeState get() = nightModeLazy.value
    /**
     * Exposes the same instance typed as read-only LiveData, so observers cannot post values
     * through it.
     */
    val nightModeFlow: LiveData<Int> get() = nightModeState
    /**
     * The methods below build a fresh adapter from this converter on each call rather than caching
     * one.
     */
    val moshi = FmJsonConverter.moshi
    /**
     * Every key in this file lives in the one "studios_filter_preferences" file. A null context
     * falls back to PrivafenApp.context.
     */
    fun getPreferences(context: Context? = null): SharedPreferences {
        return (context ?: PrivafenApp.context).getSharedPreferences("studios_filter_preferences", Context.MODE_PRIVATE)
    }

    override fun setTooltipClassesTimeShowed(showed: Boolean) {
        // apply() updates the in-memory map at once and writes to disk in the background, so a
        // following isTooltipClassesTimeShowed call already sees the new value.
        getPreferences().edit().putBoolean("tooltip_classes_time_showed", showed).apply()
    }

    override fun isTooltipClassesTimeShowed(): Boolean {
        // Defaults to false, so a tooltip counts as not shown until its setter runs.
        return getPreferences().getBoolean("tooltip_classes_time_showed", false)
    }

    override fun isTooltipClassesCreditsShowed(): Boolean {
        return getPreferences().getBoolean("tooltip_classes_credits_showed", false)
    }

    override fun setTooltipClassesCreditsShowed(showed: Boolean) {
        getPreferences().edit().putBoolean("tooltip_classes_credits_showed", showed).apply()
    }

    override fun isTooltipStudioClassesShowed(): Boolean {
        return getPreferences().getBoolean("tooltip_studio_classes_showed", false)
    }

    override fun setTooltipStudioClassesShowed(showed: Boolean) {
        getPreferences().edit().putBoolean("tooltip_studio_classes_showed", showed).apply()
    }

    override fun isTooltipClassItemTopUsed(): Boolean {
        return getPreferences().getBoolean("tooltip_class_item_top_showed", false)
    }

    override fun setTooltipClassItemTopUsed(showed: Boolean) {
        getPreferences().edit().putBoolean("tooltip_class_item_top_showed", showed).apply()
    }

    override fun isTooltipClassItemBottomUsed(): Boolean {
        return getPreferences().getBoolean("tooltip_class_item_bottom_showed", false)
    }

    override fun setTooltipClassItemBottomUsed(showed: Boolean) {
        getPreferences().edit().putBoolean("tooltip_class_item_bottom_showed", showed).apply()
    }

    override fun setNightMode(mode: Int) {
        // Applies the mode to AppCompat first, then persists it so a later launch can read it
        // back, and finally hands it to nightModeState so LiveData observers are updated.
        AppCompatDelegate.setDefaultNightMode(mode)

        val editor = getPreferences().edit()
        editor.putInt("field_night_mode", mode)
        editor.apply()
        nightModeState.p(mode)
    }

    override fun getNightMode(context: Context?): Int {
        // The default -1 is AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, returned when no mode has
        // been saved yet.
        return getPreferences(context).getInt("field_night_mode", -1)
    }

    override fun getCountries(): CountriesResponse? {
        val prefs = getPreferences()

        val countriesText = prefs.getString("countries_data", null)

        val adapter = moshi.adapter(CountriesResponse::class.java)

        // An absent key yields null without parsing, but Moshi throws on malformed JSON and that
        // exception reaches the caller.
        return countriesText?.let { adapter.fromJson(it) }
    }

    override fun saveCountries(value: CountriesResponse) {
        val prefs = getPreferences()

        val editor = prefs.edit()

        val adapter = moshi.adapter(CountriesResponse::class.java)

        editor.putString("countries_data", adapter.toJson(value))
        editor.apply()
    }

    override fun getPersonalFilters(method: String): PersonalFilterResponse? {
        val prefs = getPreferences()

        // The method string is appended to the fixed prefix, so each method has its own cached
        // entry; for example, method "abc" reads the key "personal_filters_map_ver2abc".
        val data = prefs.getString("personal_filters_map_ver2$method", null)

        return data?.let { moshi.adapter(PersonalFilterResponse::class.java).fromJson(it) }
    }

    override fun savePersonalFilters(method: String, data: PersonalFilterResponse) {
        val prefs = getPreferences()

        val editor = prefs.edit()

        val adapter = moshi.adapter(PersonalFilterResponse::class.java)

        editor.putString("personal_filters_map_ver2$method", adapter.toJson(data))
        editor.apply()
    }

    override fun getOnboardingCategories(): OnBoardingCategoriesResponse? {
        val categories = getPreferences().getString("onboarding_categories", null)
        if (categories != null) {
            // A parse failure here is not caught and propagates to the caller, unlike in
            // getOnboardingLevels.
            return moshi.adapter(OnBoardingCategoriesResponse::class.java).fromJson(categories)
        }
        return null
    }

    override fun saveOnboardingCategories(data: OnBoardingCategoriesResponse) {
        val prefs = getPreferences()
        val editor = prefs.edit()

        val adapter = moshi.adapter(OnBoardingCategoriesResponse::class.java)

        editor.putString("onboarding_categories", adapter.toJson(data))
        editor.apply()
    }

    override fun getOnboardingLevels(): OnBoardingLevelResponse? {
        val categories = getPreferences().getString("onboarding_levels", null)
        // Any exception from parsing, such as stored JSON that no longer fits
        // OnBoardingLevelResponse, is swallowed and reported as null, the same as a missing entry.
        return try {
            categories?.let { moshi.adapter(OnBoardingLevelResponse::class.java).fromJson(it) }
        } catch (e: Exception) {
            null
        }
    }

    override fun saveOnboardingLevels(data: OnBoardingLevelResponse) {
        val prefs = getPreferences()
        val editor = prefs.edit()

        val adapter = moshi.adapter(OnBoardingLevelResponse::class.java)

        editor.putString("onboarding_levels", adapter.toJson(data))
        editor.apply()
    }

    override fun getScheduleCategoriesAndClassTypePreview(): ScheduleCategoriesDataResponse? {
        val prefs = getPreferences()

        val text = prefs.getString("shedule_categories_and_class_type_data_ver2", null)

        val adapter = moshi.adapter(ScheduleCategoriesDataResponse::class.java)

        return text?.let { adapter.fromJson(it) }
    }

    override fun saveScheduleCategoriesAndClassTypePreview(value: ScheduleCategoriesDataResponse) {
        val prefs = getPreferences()

        val editor = prefs.edit()

        val adapter = moshi.adapter(ScheduleCategoriesDataResponse::class.java)

        // Overwrites any earlier value under this key, so only the latest response is kept.
        editor.putString(
            "shedule_categories_and_class_type_data_ver2",
            adapter.toJson(value)
        )
        editor.apply()
    }

    override fun getSavedGeoPointsData(): City? {
        val prefs = getPreferences()

        val geoPointsData = prefs.getString("geopoints_data_ver2", null)

        val adapter = moshi.adapter(City::class.java)

        // A null result means no city has been saved yet.
        return geoPointsData?.let { adapter.fromJson(it) }
    }

    override fun saveGeoPointsData(value: City) {
        val prefs = getPreferences()
        val editor = prefs.edit()

        val adapter = moshi.adapter(City::class.java)

        editor.putString("geopoints_data_ver2", adapter.toJson(value))
        editor.apply()
    }
}
