/*
 * Keeps the home screen's last loaded server responses, the pending deep link, corporate and
 * referral codes, and seen popup and story ids in one private preferences file. Responses are
 * stored as JSON strings via JsonStorageBase adapters and read back as null when absent. The story
 * screen parameters take a separate route: saving writes both an in-memory field and a
 * synchronously committed JSON entry, and reading prefers the in-memory copy, falling back to a
 * hand-parsed JSON object. Id sets are copied before every update, since a set obtained from
 * SharedPreferences must not be changed in place.
 */
package app.profile

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import adjust.DeeplinkUtils
import java.util.HashSet
import org.json.JSONArray
import org.json.JSONObject
import ru.dalsania.privafen.di.PrivafenApp
import ru.dalsania.privafen.ui.main.home.story.HomeStoryGroupData
import ru.dalsania.privafen.ui.main.home.story.HomeStoryScreenActivity
import ru.dalsania.privafen.ui.main.payment.promocode.PromoCodeInteractor
import ru.privafen.mobile.network.api.models.classes_types.ClassesTypesResponse
import ru.privafen.mobile.network.api.models.home.blocks.mapper.HomeBlocks
import ru.privafen.mobile.network.api.models.home.cards.HomeCardsResponse
import ru.privafen.mobile.network.api.models.home.stories.HomeStoriesResponse

object HomePrefsStorage : JsonStorageBase() {

    // Memory caches

    var cachedStoryScreenParam: HomeStoryScreenActivity.HomeStoryScreenActivityParam? = null

    // Prefs

    private val prefs: SharedPreferences
        get() = PrivafenApp.context.getSharedPreferences("home_preferences", Context.MODE_PRIVATE)

    /**
     * Any failure while reading or parsing yields null, so a stored response that no longer
     * matches the model is treated as missing.
     */
    fun getLastStoriesResponse(): HomeStoriesResponse? {
        try {
            val adapter = adapterFor(HomeStoriesResponse::class.java)
            return prefs.getString("last_loaded_stories_response", null)?.let {
                adapter.fromJson(it)
            }
        } catch (_: Exception) {
            return null
        }
    }

    fun saveStoriesResponse(value: HomeStoriesResponse) {
        val adapter = adapterFor(HomeStoriesResponse::class.java)
        prefs.edit {
            putString("last_loaded_stories_response", adapter.toJson(value))
        }
    }

    /**
     * Unlike getLastStoriesResponse, parse errors here propagate to the caller.
     */
    fun getLastClassTypesResponse(): ClassesTypesResponse? {
        val adapter = adapterFor(ClassesTypesResponse::class.java)
        return prefs.getString("last_loaded_class_types_discount_response", null)?.let {
            adapter.fromJson(it)
        }
    }

    /**
     * Returns null when no deep link is saved; otherwise the result is whatever
     * PromoCodeInteractor.parsePromoCode extracts from it.
     */
    fun getDeepLinkPromoCode(): String? {
        return getDeepLink()?.let { link ->
            PromoCodeInteractor.parsePromoCode(link)
        }
    }

    fun getDeepLink(): String? {
        return prefs.getString("deep_link", null)
    }

    fun setDeepLink(link: String?) {
        // Only go.link and adjust links are run through the parser; the rest is saved as is
        val linkToSave = link?.let{
            when {
                it.contains("privafen.go.link") || it.contains("fmadjust://") -> it
                else -> null
            }
        }?.let {
            // If convert returns null, the elvis falls back to the original link, and a null link
            // is passed to putString, which removes the key.
            DeeplinkUtils.convert(it)
        } ?: link
        prefs.edit {
            putString("deep_link", linkToSave)
        }
    }

    fun saveClassTypesResponse(value: ClassesTypesResponse) {
        val adapter = adapterFor(ClassesTypesResponse::class.java)
        prefs.edit {
            putString("last_loaded_class_types_discount_response", adapter.toJson(value))
        }
    }

    fun getCorporateCode(): String? {
        return prefs.getString("corporate_code", null)
    }

    fun setCorporateCode(value: String?) {
        prefs.edit {
            putString("corporate_code", value)
        }
    }

    fun getReferralCode(): String? {
        return prefs.getString("referral_code", null)
    }

    fun setReferralCode(value: String?) {
        prefs.edit {
            putString("referral_code", value)
        }
    }

    fun getLastCardsResponse(): HomeCardsResponse? {
        val adapter = adapterFor(HomeCardsResponse::class.java)
        return prefs.getString("last_loaded_cards_response", null)?.let {
            adapter.fromJson(it)
        }
    }

    fun saveCardsResponse(value: HomeCardsResponse) {
        val adapter = adapterFor(HomeCardsResponse::class.java)
        prefs.edit {
            putString("last_loaded_cards_response", adapter.toJson(value))
        }
    }

    fun getLastBlocksResponse(): HomeBlocks? {
        val adapter = adapterFor(HomeBlocks::class.java)
        return prefs.getString("last_loaded_blocks_response_2", null)?.let {
            adapter.fromJson(it)
        }
    }

    fun saveBlocksResponse(value: HomeBlocks) {
        val adapter = adapterFor(HomeBlocks::class.java)
        prefs.edit {
            putString("last_loaded_blocks_response_2", adapter.toJson(value))
        }
    }

    /**
     * The default is also used when the key is absent; the returned set belongs to
     * SharedPreferences and should be copied before it is changed.
     */
    fun getShowedPopupIds(): MutableSet<String> {
        return prefs.getStringSet("showed_popup_ids", mutableSetOf()) ?: mutableSetOf()
    }

    /**
     * The current ids are read inside the edit block but copied into a fresh HashSet before
     * adding, so the stored set is never mutated; adding an existing id leaves the set unchanged.
     */
    fun addShowedPopupId(id: String) {
        prefs.edit {
            val hashset = HashSet<String>()
            hashset.addAll(getShowedPopupIds())
            hashset.add(id)
            val mapValue = hashset
            putStringSet("showed_popup_ids", mapValue)
        }
    }

    fun getShownStoryIds(): MutableSet<String> {
        return prefs.getStringSet("shown_stories_ids", mutableSetOf()) ?: mutableSetOf()
    }

    fun addShownStoryId(id: String) {
        // The set returned by SharedPreferences must not be modified in place
        val currentSet = HashSet(getShownStoryIds())
        currentSet.add(id)
        prefs.edit {
            putStringSet("shown_stories_ids", currentSet)
        }
    }

    /**
     * The in-memory copy wins when present, so a value saved in this process is returned without
     * touching disk; otherwise the stored JSON must exist, or IllegalStateException is thrown.
     */
    fun getStoryScreenParam(): HomeStoryScreenActivity.HomeStoryScreenActivityParam {
        val cachedParam = cachedStoryScreenParam
        return if (cachedParam != null) {
            cachedParam
        } else {
            val paramString = prefs.getString("story_screen_param", null)
            if (paramString != null) {
                // A parameterized List<HomeStoryGroupData> adapter is needed because items is a
                // generic list; only that array goes through the adapter.
                val adapter = adapterForTypes(
                    List::class.java,
                    HomeStoryGroupData::class.java
                )
                val json = JSONObject(paramString)
                // A missing items array becomes an empty list and missing flags default to false,
                // so {"items":[]} yields an empty list with both flags off.
                val itemsJson = json.optJSONArray("items") ?: JSONArray("[]")
                val items = adapter.fromJson(itemsJson.toString()) as? List<HomeStoryGroupData> ?: emptyList()
                val needPostContentViewed = json.optBoolean("needPostContentViewed", false)
                val withAutoSwitchMode = json.optBoolean("withAutoSwitchMode", false)
                HomeStoryScreenActivity.HomeStoryScreenActivityParam(
                    items,
                    needPostContentViewed,
                    withAutoSwitchMode
                )
            } else throw IllegalStateException("Story screen param not found")
        }
    }


    /**
     * Uses commit rather than apply, so the entry is on disk before returning, and the Boolean
     * reports whether that write succeeded; the cache is set first, so it holds param even if the
     * commit fails.
     */
    fun saveStoryScreenParam(param: HomeStoryScreenActivity.HomeStoryScreenActivityParam): Boolean =
        run {
            cachedStoryScreenParam = param
            val adapter =
                adapterFor(HomeStoryScreenActivity.HomeStoryScreenActivityParam::class.java)
            val editor = prefs.edit()
            editor.putString("story_screen_param", adapter.toJson(param))
            editor.commit()
        }
}
