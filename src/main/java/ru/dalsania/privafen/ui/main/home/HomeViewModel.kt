/*
 * Loads the home screen's four sections (blocks, cards, stories and class-type discounts) from
 * privafenService for the user's city. Each response is saved in HomePrefsStorage and exposed
 * through LiveData or, for blocks, a replaying shared flow. onInitialize starts all four loaders
 * in parallel when the data is stale. Blocks and discounts meet in insertDiscountBlock, which
 * merges the saved class-type response into a blocks list and stores the result in homeBlocks for
 * publishBlocks to emit. Favorite toggles update FilterEvents at once and undo the change if the
 * request fails.
 */
package ru.dalsania.privafen.ui.main.home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import ru.dalsania.privafen.ui.main.profile_new.main.model.ErrorCode

import kotlinx.coroutines.async
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

import logging.Logger

import ru.dalsania.privafen.di.FilterEvents
import ru.dalsania.privafen.ui.main.notification.settings.NotificationSettingsViewModel
import ru.dalsania.privafen.util.extractErrorList
import ru.dalsania.privafen.util.getCityId
import ru.privafen.analytics.api.Analytic
import ru.privafen.analytics.api.MetricsAnalyticActions
import ru.privafen.analytics.api.OldAnalyticsAction
import ru.privafen.common.api.ui.base.BaseViewModel
import ru.privafen.mobile.network.api.UNKNOWN_ERROR_MSG
import ru.privafen.mobile.network.api.models.home.blocks.mapper.HomeBlockGroup
import ru.privafen.mobile.network.api.models.home.blocks.mapper.HomeBlocks
import ru.privafen.mobile.network.api.models.home.blocks.mapper.HomeBlocksMapper
import ru.privafen.mobile.network.api.models.home.cards.HomeCardsResponse
import ru.privafen.mobile.network.api.models.home.stories.HomeStoriesResponse
import ru.privafen.mobile.network.api.models.subscribes.UpdateSubscribesRequest

import app.profile.HomePrefsStorage

class HomeViewModel : BaseViewModel() {

    val cards = MutableLiveData<HomeCardsResponse?>(null)
    val stories = MutableLiveData<HomeStoriesResponse?>(null)
    /**
     * Replay of one with DROP_OLDEST means tryEmit never fails, and a new collector immediately
     * receives the latest merged blocks.
     */
    val blocksFlow = MutableSharedFlow<HomeBlocks>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    /**
     * Last merged result; insertDiscountBlock compares against it so an unchanged list is not
     * emitted again.
     */
    var homeBlocks: HomeBlocks? = null

    /**
     * Each flag stops a second call of the same loader while one is running; it is cleared after
     * the try/catch, so a caught exception still releases it.
     */
    var cardsLoading = false
    var discountLoading = false
    var storiesLoading = false
    var blocksLoading = false

    /**
     * Set only by a successful blocks request and read by isDataStale; null means stale.
     */
    var lastLoadedAt: Long? = null

    fun loadBlocks(isForced: Boolean = false) {
        viewModelScope.launch {
            loadHomeBlocks(isForced)
        }
    }

    suspend fun loadCards() {
        if (cardsLoading) return
        cardsLoading = true

        try {
            val response = privafenService.getHomeCards(userProfileStorage.getUserInfo().getCityId())

            Logger.info("loadCards ok")

            cards.value = response
            HomePrefsStorage.saveCardsResponse(response)
        } catch (e: Exception) {
            Logger.error(e, "loadCards")
        }

        cardsLoading = false
    }

    suspend fun loadClassTypesDiscount() {
        if (discountLoading) return
        // When discounts are hidden, the method exits before the flag is set, so no discount data
        // is fetched or merged.
        if (userProfileStorage.getFeaturesVariants()?.hideDiscounts == true) return
        discountLoading = true

        try {
            val response = privafenService.getHomeClassTypes(userProfileStorage.getUserInfo().getCityId())

            Logger.info("loadClassTypesDiscount ok")

            HomePrefsStorage.saveClassTypesResponse(response)

            // The merge uses the stored blocks rather than homeBlocks, so discounts arriving
            // before or after the blocks load still land in the list.
            val cached = HomePrefsStorage.getLastBlocksResponse()
            if (cached != null && insertDiscountBlock(cached)) {
                publishBlocks()
            }
        } catch (e: Exception) {
            Logger.error(e, "loadClassTypesDiscount")
        }

        discountLoading = false
    }

    /**
     * isForced skips both the in-progress guard and the staleness check.
     */
    suspend fun loadHomeBlocks(isForced: Boolean = false) {
        if (!isForced) {
            if (blocksLoading || !isDataStale()) return
        }
        blocksLoading = true

        try {
            val response = privafenService.getHomeBlocks(userProfileStorage.getUserInfo().getCityId())

            Logger.info("loadBlocks ok")

            // The timestamp is set before mapping, so even a null mapping result counts as fresh
            // for the next ten seconds.
            lastLoadedAt = System.currentTimeMillis()

            // Blocks are stored without the discount group; the group is rebuilt from the
            // class-type response on every merge.
            HomeBlocksMapper.map(response)?.let { blocks ->
                HomePrefsStorage.saveBlocksResponse(blocks)

                if (insertDiscountBlock(blocks)) {
                    publishBlocks()
                }
            }
        } catch (e: Exception) {
            Logger.error(e, "loadBlocks")
        }

        blocksLoading = false
    }

    suspend fun loadStories() {
        if (storiesLoading) return
        storiesLoading = true

        try {
            val response = privafenService.getHomeStories(userProfileStorage.getUserInfo().getCityId())

            Logger.info("loadStories ok")

            stories.value = response
            HomePrefsStorage.saveStoriesResponse(response)
        } catch (e: Exception) {
            Logger.error(e, "loadStories")
        }

        storiesLoading = false
    }

    /**
     * Stale only when more than 10 seconds have passed: loaded at 1_000, checked at 11_000 gives
     * 10_000, not stale; at 11_001 it is stale.
     */
    fun isDataStale(): Boolean = lastLoadedAt?.let { (System.currentTimeMillis() - it) > 10_000 } ?: true

    fun invalidateAndReload() {
        // Clearing the timestamp makes isDataStale true, so onInitialize reloads everything.
        lastLoadedAt = null
        onInitialize()
    }

    fun updateUser(forced: Boolean = false) {
        viewModelScope.launch {
            try {
                userProfileStorage.saveUserInfo(privafenService.getUser(forced))
            } catch (e: Exception) {
                Logger.error(e, "updateUser")
            }
        }
    }

    fun restoreFromCache() {
        val cache = HomePrefsStorage

        cache.getLastCardsResponse()?.let { cards.value = it }
        cache.getLastStoriesResponse()?.let { stories.value = it }
        // Publishes even when the merge reports no change, so the current homeBlocks is re-emitted
        // to collectors.
        cache.getLastBlocksResponse()?.let { blocks ->
            insertDiscountBlock(blocks)
            publishBlocks()
        }
    }

    fun onFavoriteClick(value: StudioFavoriteClick) {
        if (value.toFavorite) {
            addToFavorites(value.id, value.studioTitle)
        } else {
            removeFromFavorites(value.id, value.studioTitle)
        }
    }

    fun publishBlocks() {
        homeBlocks?.let { blocksFlow.tryEmit(it) }
    }

    fun updateSubscribes(type: NotificationSettingsViewModel.SubscriptionType, value: Boolean) = tryCatchViewStateFlow(
        errorAction = { mapError(it) },
    ) {
        // Only the field matching the subscription type carries the value; the other two stay
        // null.
        val updateSubscribesRequest = UpdateSubscribesRequest(
            sms = if (type is NotificationSettingsViewModel.SmsSubscription) value else null,
            email = if (type is NotificationSettingsViewModel.EmailSubscription) value else null,
            push = if (type is NotificationSettingsViewModel.PushSubscription) value else null,
        )
        privafenService.updateSubscribes(updateSubscribesRequest)

        publishBlocks()
    }

    override fun onInitialize() {
        super.onInitialize()

        if (isDataStale()) {
            viewModelScope.launch {
                // If any single loader is still busy, the whole batch is skipped rather than
                // starting the other three.
                if (cardsLoading || blocksLoading || storiesLoading || discountLoading) {
                    return@launch
                }
                Analytic.sendSentryMetricsEvent(MetricsAnalyticActions.HOME_SCREEN) {
                    // The four loads run concurrently and all are awaited before the metrics block
                    // returns. loadHomeBlocks is called unforced here, so it checks staleness
                    // again.
                    val blocksJob = async { loadHomeBlocks() }
                    val cardsJob = async { loadCards() }
                    val storiesJob = async { loadStories() }
                    val discountJob = async { loadClassTypesDiscount() }
                    blocksJob.await()
                    cardsJob.await()
                    storiesJob.await()
                    discountJob.await()
                }
            }
        }
    }

    override fun onRefresh() {
        super.onRefresh()
        // Cached responses are shown first; onInitialize then reloads from the network only if the
        // data is stale.
        restoreFromCache()
        onInitialize()
    }

    /**
     * Copies blocks.data, inserts a "classTypeDiscount" group built from the saved class-type
     * response if one exists, then returns true only if the result differs from homeBlocks under
     * ==. The input list is not mutated.
     */
    fun insertDiscountBlock(blocks: HomeBlocks): Boolean {
        val classTypesResponse = HomePrefsStorage
            .getLastClassTypesResponse()
        val discountGroup = classTypesResponse?.data?.let {
            HomeBlockGroup(
                type = "classTypeDiscount",
                id = "classTypeDiscount",
                discountClassTypes = it,
            )
        }
        val newData = ArrayList(blocks.data)
        if (discountGroup != null) {
            // The discount group goes right after the "discount" block, or first if there is none
            val discountBlock = blocks.data.find { it.attributes?.type == "discount" }
            // With no "discount" block, find yields null and indexOf returns -1, so the insert
            // index becomes 0. A "discount" block at index 2 puts the group at 3.
            val index = blocks.data.indexOf(discountBlock)
            newData.add(index + 1, discountGroup)
        }
        val newBlocks = HomeBlocks(newData)
        // Returning false lets callers skip emitting when nothing changed.
        if (homeBlocks == newBlocks) return false
        homeBlocks = newBlocks
        return true
    }

    private fun removeFromFavorites(studioId: Int, studioTitle: String) {
        // The selection is cleared before the request and restored in the catch if it fails.
        FilterEvents.selectStudio(studioId, false)

        viewModelScope.launch {
            try {
                privafenService.removeFromFavorites(studioId, studioTitle)
            } catch (e: Exception) {
                FilterEvents.selectStudio(studioId, true)
                Logger.error(e, "removeFromFavorites")
            }
        }
    }

    private fun addToFavorites(studioId: Int, studioTitle: String) {
        FilterEvents.selectStudio(studioId, true)

        viewModelScope.launch {
            try {
                privafenService.addToFavorites(studioId, studioTitle)
                // Analytics is reported only after the add succeeds; a failure reverts the
                // selection instead.
                Analytic.reportOldAction(
                    OldAnalyticsAction.ADD_FAVORITE,
                    studioId.toString()
                )
            } catch (e: Exception) {
                FilterEvents.selectStudio(studioId, false)
                Logger.error(e, "addToFavorites")
            }
        }
    }

    data class StudioFavoriteClick(
        val id: Int,
        val studioTitle: String,
        val toFavorite: Boolean,
    )

    companion object {
        /**
         * Uses the first extracted error: its detail, or UNKNOWN_ERROR_MSG if it is missing, plus
         * its code wrapped in ErrorCode when present.
         */
        private fun mapError(it: Throwable): BaseViewModel.ErrorMessage {
            val errorList = it.extractErrorList
            val errorItem = errorList?.firstOrNull()
            val detail = errorItem?.detail ?: UNKNOWN_ERROR_MSG
            val errorCode = errorItem?.code?.let { ErrorCode(it) }

            return BaseViewModel.ErrorMessage(
                message = detail,
                data = errorCode,
            )
        }
    }
}
