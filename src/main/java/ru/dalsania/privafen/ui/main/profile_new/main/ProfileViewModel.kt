/*
 * Assembles the profile screen as a list of items. A load starts six requests concurrently: the
 * user, achievements, upcoming and past bookings, challenges and the incoming invite. The builder
 * helpers then put their results into a map keyed by Float positions, and the sorted values are
 * emitted on uiStateFlow, so a key alone decides where an item appears. Bookings go to storage and
 * the challenges and invite results go to fields, so refreshItems can rebuild the screen without
 * network calls. Invite confirm and reject report on errorFlow and then force a reload, and a
 * finished logout is signalled on actionFlow.
 */
package ru.dalsania.privafen.ui.main.profile_new.main

import app.achievements.AchievementGroupData
import app.achievements.AchievementGroups
import androidx.lifecycle.viewModelScope
import app.ui.common.DateUtils
import app.ui.common.InAppUpdateManager
import app.home.UltraManager
import ru.dalsania.privafen.ui.main.profile_new.main.model.ErrorCode
import app.ui.items.SimpleText
import java.util.concurrent.TimeUnit
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import logging.Logger
import pricing.PriceFormatter
import profile.AchievementSectionRow
import profile.AchievementSectionItem
import profile.ProfileAccountAndCertificateData
import profile.ProfileBanner
import profile.ProfileBannerItem
import profile.ProfileBookings
import profile.ProfileCashback
import profile.ProfileHeader
import profile.ProfileLessonsGroup
import profile.ProfileRetryItem
import profile.ProfileVersionItem
import ru.dalsania.privafen.R
import ru.dalsania.privafen.di.PrivafenApp
import ru.dalsania.privafen.ui.main.achievements.list.domain.models.Achievement
import ru.dalsania.privafen.ui.main.achievements.list.domain.usecase.GetAchievementsUseCase
import ru.dalsania.privafen.ui.main.classes.ClassesStore
import ru.dalsania.privafen.ui.main.developer.DeveloperPreferences
import ru.dalsania.privafen.ui.main.profile.bookings.BookingsResponseMapper
import ru.dalsania.privafen.ui.main.profile_new.main.model.ProfileOptionBottom
import ru.dalsania.privafen.ui.main.profile_new.main.model.ProfileOptionTop
import ru.dalsania.privafen.ui.main.referral.ReferralLinkViewModel
import ru.dalsania.privafen.ui.main.sber_popup.SberPopupManager
import ru.dalsania.privafen.ui.utils.model.SpaceSeparator
import ru.dalsania.privafen.ui.utils.view.ViewDiscountOffer
import ru.dalsania.privafen.util.extractErrorList
import ru.privafen.analytics.api.Analytic
import ru.privafen.analytics.api.AnalyticWrapper
import ru.privafen.analytics.api.MetricsAnalyticActions
import ru.privafen.common.api.ui.base.ViewState
import ru.privafen.mobile.network.api.UNKNOWN_ERROR_MSG
import ru.privafen.mobile.network.api.handleError
import ru.privafen.mobile.network.api.models.achievements.AchievementItem
import ru.privafen.mobile.network.api.models.achievements.AchievementType
import ru.privafen.mobile.network.api.models.bookings.UserBookingsResponse
import ru.privafen.mobile.network.api.models.challenges.response.ChallengeProfileDataResponse
import ru.privafen.mobile.network.api.models.classes.ClassModel
import ru.privafen.mobile.network.api.models.classes.Status as ClassStatus
import ru.privafen.mobile.network.api.models.home.blocks.mapper.ChallengeData
import ru.privafen.mobile.network.api.models.invite_friend.Status as InviteStatus
import ru.privafen.mobile.network.api.models.referral.RewardType
import ru.privafen.mobile.network.api.models.user.RecurrentData
import ru.privafen.mobile.network.api.models.user.RecurrentDataRetry
import ru.privafen.mobile.network.api.models.user.UserInfo
import session.SessionCleaner

/**
 * State holder for the profile screen. It exposes three flows with different replay and overflow
 * rules, so each flow suits a different kind of event.
 */
class ProfileViewModel : ReferralLinkViewModel() {

    /**
     * Created on first use. getCachedGroups feeds refreshItems and getAchievements feeds a full
     * load.
     */
    private val achievementsUseCase by lazy { GetAchievementsUseCase() }

    /**
     * replay = 1 lets a collector that subscribes late still get the current screen state.
     * DROP_OLDEST means tryEmit never fails and the newest state replaces any pending one.
     */
    val uiStateFlow = MutableSharedFlow<ViewState>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * There is no replay and only one buffered slot. With DROP_LATEST, a second emit while that
     * slot is full is discarded. The only value ever sent is true, once logout finishes.
     */
    val actionFlow = MutableSharedFlow<Boolean>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_LATEST
    )

    /**
     * Carries invite action progress: Loading, Success(null) or Error. There is no replay, so a
     * collector that subscribes after an emit misses it.
     */
    val errorFlow = MutableSharedFlow<ViewState>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * Written by buildScreenItems and read by buildChallengeData. The CHALLENGE option and
     * challengeData therefore reflect the response used by the last build.
     */
    private var profileChallengeData: ChallengeProfileDataResponse? = null
    /**
     * The last successful challenges response. It is the fallback when getChallenges fails and the
     * input refreshItems passes on.
     */
    private var challengesResponse: ChallengeProfileDataResponse? = null
    /**
     * The last successful incoming-invite response. It is the fallback when that request fails and
     * the input for refreshItems.
     */
    private var incomingInvite: ClassModel? = null
    /**
     * While true, buildScreenItems leaves the invite out at key 2.3. It changes only through
     * setFriendInviteShownFlag.
     */
    var friendInviteShown = false
        private set

    fun setFriendInviteShownFlag(value: Boolean) {
        friendInviteShown = value
    }

    //region data
    fun refreshItems() {
        // Rebuilds from cached data only: cached achievement groups, stored bookings and the
        // challenges and invite fields. No request is made here.
        val data = userDataHelper().getPersonalDataRecurrent()
        emitItems(
            buildScreenItems(
                userDataRecurrent = data,
                achievementGroups = achievementsUseCase.getCachedGroups(),
                upcomingBookings = userProfileStorage.getUserBookingsResponse(),
                historyBookings = userProfileStorage.getUserPastClassWithReview(),
                challengeProfileDataResponse = challengesResponse,
                incomingInvite = incomingInvite
            )
        )
    }

    private fun emitItems(map: Map<Float, Any>) {
        // Sorting the keys ascending gives screen order. For example, keys 0, 1, 2.1 and 3.1 give
        // header, bookings, retry and banner. A second put with the same key replaces the first
        // entry.
        uiStateFlow.tryEmit(ViewState.Success(map.toSortedMap().values.toList()))
    }

    /**
     * By default it shows Loading first and makes a non-forced user request.
     */
    fun reloadUserInfo(showLoading: Boolean = true, forced: Boolean = false) {
        loadUserInfo(showLoading, forced)
    }

    override fun onRefresh() {
        super.onRefresh()
        // Runs after the base refresh, so the rebuilt items use whatever that refresh left in
        // storage.
        refreshItems()
    }

    //endregion

    //region logic

    private var userInfoJob: Job? = null
    /**
     * Starts true, so the first failed user request emits a message from handleError. Any finished
     * request sets it to false. After that, a non-forced failure emits an Error with no message
     * text.
     */
    private var userRequestInFlight: Boolean = true

    /**
     * Returns null on failure instead of throwing. The other requests' results are still awaited
     * and shown when they arrive.
     */
    private suspend fun loadUser(forced: Boolean): UserInfo? = try {
        privafenService.getUser(forced).also {
            userRequestInFlight = false
        }
    } catch (t: Exception) {
        // Cancelling userInfoJob throws a CancellationException here, which is an Exception. This
        // check keeps a superseded load from emitting an Error.
        if (coroutineContext.isActive) {
            uiStateFlow.tryEmit(
                ViewState.Error(
                    message = if (forced || userRequestInFlight) t.handleError() else ""
                )
            )
        }
        userRequestInFlight = false
        null
    } finally {
        userRequestInFlight = false
    }

    private fun loadUserInfo(showLoading: Boolean, forced: Boolean) {
        if (showLoading) {
            uiStateFlow.tryEmit(ViewState.Loading)
        }
        // Only the newest load stays running. Without the cancel, an older load finishing later
        // could emit over newer items.
        userInfoJob?.cancel()
        userInfoJob = viewModelScope.launch {
            // The whole profile load is wrapped in a metrics event for the profile screen.
            Analytic.sendSentryMetricsEvent(MetricsAnalyticActions.PROFILE_SCREEN) {
                //not awaiting
                val userInfoDeferred = async { loadUser(forced) }
                //not awaiting
                val achievementsDeferred = async {
                    // Launched at once with the other requests, so they all run in parallel until
                    // the awaits below.
                    achievementsUseCase.getAchievements()
                }
                //not awaiting
                val bookingsResponseDeferred = async {
                    try {
                        // A fresh response is saved for refreshItems and later fallbacks. On
                        // failure, the previously stored response is used instead.
                        privafenService.getNextBookings().also {
                            userProfileStorage.saveUserBookingsResponse(it)
                        }
                    } catch (e: Exception) {
                        userProfileStorage.getUserBookingsResponse()
                    }
                }
                //not awaiting
                val lastVisitedClassDeferred = async {
                    try {
                        // Asks for the first page, five items, only bookings that need a review.
                        // Success is stored; failure falls back to storage.
                        privafenService.getPastBookings(
                            currentPage = 1,
                            perPage = 5,
                            needReview = true
                        ).also {
                            userProfileStorage.saveUserPastClassWithReview(it)
                        }
                    } catch (e: Exception) {
                        userProfileStorage.getUserPastClassWithReview()
                    }
                }

                //not awaiting
                val challengesResponseDeferred = async {
                    try {
                        privafenService.getChallenges().also {
                            // Updates the field on success. On failure, the previous value of the
                            // same field is returned.
                            challengesResponse = it
                        }
                    } catch (e: Exception) {
                        challengesResponse
                    }
                }
                //not awaiting
                val incomingInviteDeferred = async {
                    try {
                        privafenService.getIncomingInvite().also {
                            // The same cache-or-fallback pattern as challenges, using the
                            // incomingInvite field.
                            incomingInvite = it
                        }
                    } catch (e: Exception) {
                        incomingInvite
                    }
                }

                // 1. userInfo (await sync)
                userInfoDeferred.await()

                // 2. подготовка любых данных, которые зависят от userInfo
                val userDataRecurrent =
                    userDataHelper().getPersonalDataRecurrent()

                // 4. остальное с await
                val achievementGroups = achievementsDeferred.await()
                // The await order does not serialize the requests; all six already run. The build
                // simply waits for the slowest one.
                val upcomingBookings = bookingsResponseDeferred.await()
                val historyBookings = lastVisitedClassDeferred.await()
                val challengeProfileDataResponse = challengesResponseDeferred.await()
                // This local shadows the field of the same name. After a failed request it equals
                // the field's current value.
                val incomingInvite = incomingInviteDeferred.await()

                // The recurrent data is read only after the user request has settled. The
                // remaining inputs come from the awaited results.
                val items =
                    buildScreenItems(
                        userDataRecurrent,
                        achievementGroups,
                        upcomingBookings,
                        historyBookings,
                        challengeProfileDataResponse,
                        incomingInvite
                    )
                // Emits at most once per load, after every request has finished or fallen back.
                emitItems(items)
            }
        }
    }

    //endregion

    //region Incoming Invite Actions
    fun confirmIncomingInvite(code: String? = null) {
        // Without an explicit code, it reuses the code stored by the last failed confirm. If
        // neither exists, it returns without doing anything.
        val bookCode = code ?: lastErrorDetail ?: return

        viewModelScope.launch {
            // Sends Loading, then Success(null) on success. On failure showError sends an Error.
            errorFlow.tryEmit(ViewState.Loading)
            try {
                privafenService.bookingIncomingInviteConfirm(bookCode)
                errorFlow.tryEmit(ViewState.Success(null))
                // On success it reloads with Loading shown and a forced user request, so the
                // screen reflects the new booking state.
                reloadUserInfo(true, true)
            } catch (e: Exception) {
                Logger.d(e)
                showError(e, bookCode)
            }
        }
    }

    fun rejectIncomingInvite(code: String) {
        viewModelScope.launch {
            errorFlow.tryEmit(ViewState.Loading)
            try {
                privafenService.bookingIncomingInviteReject(code)
                errorFlow.tryEmit(ViewState.Success(null))
                reloadUserInfo(true, true)
            } catch (e: Exception) {
                Logger.d(e)
                // No detail is passed, so lastErrorDetail is reset to null and a later confirm
                // without a code does nothing.
                showError(e)
            }
        }
    }

    // Invite code of the last failed request, reused by confirmIncomingInvite
    private var lastErrorDetail: String? = null

    private fun showError(throwable: Throwable?, errorDetail: String? = null) {
        // Overwritten on every call, and null when no detail is given.
        lastErrorDetail = errorDetail

        val errorMessage: String
        var errorCode: ErrorCode? = null

        // Only the first extracted error is used. Its code becomes an ErrorCode and its detail
        // becomes the message. For example, with no extracted error, the message is
        // UNKNOWN_ERROR_MSG and the code is null.
        val error = throwable
            ?.extractErrorList
            ?.firstOrNull()

        error?.code?.let {
            errorCode = ErrorCode(errorCode = it)
        }
        errorMessage = error?.detail ?: UNKNOWN_ERROR_MSG

        errorFlow.tryEmit(ViewState.Error(errorMessage, errorCode))
    }

    /**
     * Returns a fixed string, shown in the version item at key 23.
     */
    fun getAppVersion(): String {
        return "2.7.45"
    }
    //endregion

    fun logoutUser() = tryCatchViewStateFlow {
        // The server logout runs first. If it throws, the rest of this block is skipped and no
        // local state is cleared.
        privafenService.logoutId()

        // The cleanup lambda clears the custom token, the service cache, the classes store,
        // filters, discount state and the session.
        userProfileStorage.logout {
            DeveloperPreferences.customAccessToken = null

            PrivafenApp.instance.privafenService.clearCache()
            ClassesStore.clear()
            PrivafenApp.clearFilters()
            ViewDiscountOffer.resetDiscountState()

            SessionCleaner.clear()
        }

        // Only reached after both logout steps, so a collector can treat true as a finished
        // logout.
        actionFlow.tryEmit(
            true
        )
    }

    /**
     * MAYOR items, at most 4, make the unlocked row. OTHER items that are not yet unlocked make
     * the to-unlock row: started ones first, sorted by fewest left, then unstarted ones, capped at
     * 7. The locked row starts with unlocked OTHER items and is topped up from the to-unlock row
     * in reverse, capped at 4. Returns null when both the locked and to-unlock rows are empty,
     * even if there are MAYOR items.
     */
    private fun buildAchievementSection(achievementGroups: AchievementGroups?): AchievementSectionItem? {
        if (achievementGroups == null) return null

        val others = achievementGroups.groups
            .filter { it.type == AchievementType.OTHER }
            .flatMap(AchievementGroupData::items)
        val mayors = achievementGroups.groups
            .filter { it.type == AchievementType.MAYOR }
            .flatMap(AchievementGroupData::items)

        val unlockedAchievements = AchievementSectionRow.UnlockedAchievementsItem(
            items = mayors.take(4)
        )

        val achievementsToUnlock = mutableListOf<Achievement>().apply {
            // An item counts as started when leftToUnlock differs from totalToUnlock. For example,
            // with totals of 10 and left counts 2, 6 and 10, the order is 2, then 6, then the
            // unstarted item.
            addAll(others.filter { !it.unlocked && it.totalToUnlock != it.leftToUnlock }
                .sortedBy { it.leftToUnlock })
            addAll(others.filter { !it.unlocked && it.totalToUnlock == it.leftToUnlock })
        }.take(7)
        val achievementGroup =
            AchievementSectionRow.AchievementsToUnlockItem(items = achievementsToUnlock)

        val lockedAchievement = AchievementSectionRow.LockedAchievementsItem(
            items = mutableListOf<Achievement>().apply {
                addAll(others.filter { it.unlocked })
                // add to pack if needed
                if (size < 4) {
                    // Example: two unlocked items u1 and u2, plus to-unlock items a, b and c, give
                    // u1, u2, c, b after take(4).
                    addAll(achievementGroup.items.reversed())
                }
            }.take(4)
        )
        val items = mutableListOf<AchievementSectionRow>().apply {
            if (unlockedAchievements.items.isNotEmpty()) {
                add(unlockedAchievements)
            }
            // A row made only of top-up items, none of them unlocked, is left out.
            if (lockedAchievement.items.filter { it.unlocked }.isNotEmpty()) {
                add(lockedAchievement)
            }
            // The to-unlock row is always added, even when it is empty.
            add(achievementGroup)
        }

        val item = AchievementSectionItem(items)
        return if (lockedAchievement.items.isEmpty() && achievementGroup.items.isEmpty()) {
            null
        } else {
            item
        }
    }

    /**
     * Collects every screen entry under its position key, including the header, bookings, retry,
     * invite, account entries, achievements, options, version and banner. It also stores the
     * challenges response for buildChallengeData.
     */
    private fun buildScreenItems(
        userDataRecurrent: RecurrentData?,
        achievementGroups: AchievementGroups?,
        upcomingBookings: UserBookingsResponse?,
        historyBookings: UserBookingsResponse?,
        challengeProfileDataResponse: ChallengeProfileDataResponse?,
        incomingInvite: ClassModel?,
    ): Map<Float, Any> = buildMap {
        putAll(buildBookingsMap(upcomingBookings, historyBookings))

        val main = userDataRecurrent?.retry
        // apply sets isPlus on the retry object taken from the stored user info, so it can be told
        // apart from the main retry.
        val extra = userProfileStorage.getUserInfo().privafenPlus?.retry?.apply {
            isPlus = true
        }

        // Either retry alone is enough; listOfNotNull drops the one that is absent.
        if (main != null || extra != null) {
            // 2.1
            put(2.1f, ProfileRetryItem(listOfNotNull(main, extra)))
        }

        incomingInvite?.let {
            // The invite is shown only while it has not been dismissed and its status is initial
            // or expired.
            if (!friendInviteShown && (it.friendInvite?.invite?.status == InviteStatus.initial || it.friendInvite?.invite?.status == InviteStatus.expired)) {
                // 2.3
                put(2.3f, it)
            }
        }
        putAll(buildCashbackEntry(4.1f))
        putAll(buildSubscriptionEntry(4.2f))
        putAll(buildBalanceRewardEntry(4.3f))
        val achievementSection = buildAchievementSection(achievementGroups)
        achievementSection?.let {
            put(6.2f, achievementSection)
        }
        // Must run before the option filter below, because buildChallengeData reads this field.
        this@ProfileViewModel.profileChallengeData = challengeProfileDataResponse
        // 9.7
        put(
            9.7f,
            SimpleText(
                PrivafenApp.instance.getString(R.string.screen_profile_options_title),
                textSize = 18f,
                marginTopDp = 32,
                marginBottomDp = 16
            )
        )

        // top options
        ProfileOptionTop.values().filter {
            // The CHALLENGE option stays only when the response holds a public challenge; every
            // other top option is always kept.
            it != ProfileOptionTop.CHALLENGE || buildChallengeData() != null
        }.forEach {
            // Each option's position is its key, so the enum controls where it sits among the
            // other entries.
            put(it.position, it)
        }

        // 17.5
        put(17.5f, SpaceSeparator.instance())

        // bottom options
        ProfileOptionBottom.options()
            .forEach { put(it.position, it) }

        // A null update state counts as false.
        put(23f, ProfileVersionItem(getAppVersion(), 568, InAppUpdateManager.getUpdateInProgressData().value == true))

        // Banner
        resolveBannerType(toSortedMap().values.toList())?.let { bannerType ->
            if (PrivafenApp.dismissedProfileBanner != bannerType)
                // The banner is chosen from the entries gathered so far and then placed at 3.1,
                // just after the retry and invite. It is skipped when it matches the banner the
                // user dismissed.
                put(3.1f, ProfileBannerItem(bannerType))
        }
    }

    /**
     * Picks at most one banner. A retry entry or a friend invite suppresses all banners; otherwise
     * the first matching case wins, in the order of the when below. In a Sber studio, every
     * condition that reads expiry, invite or subscription data is forced to false.
     */
    private fun resolveBannerType(items: List<Any>): ProfileBanner? {
        val userInfo = userProfileStorage.getUserInfo()
        val inSberStudio = PriceFormatter.isInSberStudio()
        val now = System.currentTimeMillis()

        val credits = userDataHelper().getPersonalActualCredits()
        val isRecurrent = userDataHelper().havePersonalSubscriptionRecurrent()

        // Example: a recurrent subscription with 3 credits outside a Sber studio gives LowCredits.
        val isCreditsLow = !inSberStudio && isRecurrent && credits < 5
        // The only ClassModel put among the entries is the invite at 2.3, so this detects a shown
        // invite that has friendInvite data.
        val hasFriendInvite = if (inSberStudio) {
            null
        } else {
            items
                .filterIsInstance<ClassModel>()
                .firstOrNull()
                ?.friendInvite
        } != null
        val hasRetry = items.any { it is ProfileRetryItem }
        val expiringAt =
            if (inSberStudio) null else userDataHelper().getPersonalData()?.expiringAt
        // Requires an expiry date still in the future, a non-recurrent subscription and fewer than
        // 5 credits.
        val isNonRecurrentWithLowCreditsExpired = expiringAt != null &&
                !isRecurrent && credits < 5 &&
                DateUtils.toMillis(expiringAt) > now

        // Expiry must fall within the next two days, with at least 5 credits and no recurrence.
        // For example, expiry at now + 1 day matches, and now + 3 days does not.
        val hasLessThan2DaysLeft = expiringAt != null &&
                DateUtils.toMillis(expiringAt) < now + TimeUnit.DAYS.toMillis(2) &&
                DateUtils.toMillis(expiringAt) > now &&
                !isRecurrent && credits >= 5

        // True only when the subscription started more than 8 and fewer than 15 days ago, there
        // are no past or upcoming bookings, and withFirstSubscription is true.
        val showFirstSubscription = inSberStudio.let {
            val subscriptionStartDate = if (it) null else userInfo.subscriptionStartDate
            subscriptionStartDate != null &&
                    (userInfo.previousBookingsCount ?: 0) == 0 && (userInfo.nextBookingsCount ?: 0) == 0 &&
                    now > DateUtils.addDaysToMillis(
                subscriptionStartDate,
                8
            ) &&
                    now < DateUtils.addDaysToMillis(
                subscriptionStartDate,
                15
            ) &&
                    userInfo.withFirstSubscription == true
        }

        // Example: recurrent with 3 credits but a retry present gives null, because the first case
        // wins.
        return when {
            hasRetry || hasFriendInvite -> null
            isCreditsLow -> ProfileBanner.LowCredits
            isNonRecurrentWithLowCreditsExpired -> ProfileBanner.ExpiringSoon
            hasLessThan2DaysLeft -> ProfileBanner.Renewal
            showFirstSubscription -> ProfileBanner.FirstSubscription
            else -> null
        }
    }

    /**
     * The public challenge the CHALLENGE option opens, or null when there is none.
     */
    val challengeData: ChallengeData?
        get() = buildChallengeData()

    /**
     * Uses the first challenge whose isPublic equals "1" and gathers the non-null achievements of
     * its challengeAchievements. Returns null with no stored response or no public challenge.
     */
    private fun buildChallengeData(): ChallengeData? {
        val response = profileChallengeData ?: return null
        val publicChallenge = response.data?.firstOrNull { it.isPublic == "1" } ?: return null
        val achievements = mutableListOf<AchievementItem>()
        try {
            publicChallenge.challengeAchievements?.forEach {
                it.achievements?.let { item ->
                    achievements.add(item)
                }
            }
        } catch (e: Exception) {
        }

        return ChallengeData(
            challenge = publicChallenge,
            challenges = publicChallenge.challengeAchievements ?: emptyList(),
            achievements = achievements
        )
    }

    /**
     * reloadUserInfo only launches the load and returns. The recurrent values logged next come
     * from the data present at that moment.
     */
    fun activateSubscribeNow() = tryCatchViewStateFlow {
        privafenService.chargeRecurrent()

        reloadUserInfo()

        val userDataRecurrent = userDataHelper().getPersonalDataRecurrent()
        val cost = userDataRecurrent?.amount
        val duration = userDataRecurrent?.service?.duration
        val sub_fail_type = userDataRecurrent?.retry?.description

        AnalyticWrapper.logRecurrentCharge(
            cost,
            duration,
            sub_fail_type

        )
    }

    /**
     * Past bookings come first: sorted by start time, with Sber popup studios excluded. Upcoming
     * bookings follow, excluding canceled, missed and needing-acknowledgement ones, also sorted.
     * Only the first 5 of the combined list are shown. For example, 3 past and 4 upcoming show all
     * 3 past and the first 2 upcoming. It also updates the first-buy flag as a side effect.
     */
    private fun buildBookingsMap(
        upcomingBookings: UserBookingsResponse?,
        historyBookings: UserBookingsResponse?
    ): Map<Float, Any> {
        val upcomingBookingsResult = buildList {
            if (historyBookings?.data?.isNotEmpty() == true) {
                addAll(
                    BookingsResponseMapper.mapToClassModels(historyBookings)
                        .sortedBy { it.startTime }
                        .filter { !SberPopupManager.isSberPopupStudio(it) }
                )
            }
            if (upcomingBookings?.data?.isNotEmpty() == true) {
                addAll(
                    BookingsResponseMapper.mapToClassModels(upcomingBookings)
                        .filter {
                            // A booking without a status code passes both code checks and is kept
                            // unless it needs acknowledgement.
                            it.booking?.status?.code.let { code ->
                                code != ClassStatus.CODE_CANCELED &&
                                        code != ClassStatus.CODE_MISSED && it.booking?.needsClientAknowledge != true
                            }
                        }

                        .sortedBy { it.startTime }
                )
            }
        }

        val userInfo = userProfileStorage.getUserInfo()

        // The flag is true when lastPayment is null or empty.
        userProfileStorage.setFirstBuyFlag(userInfo.lastPayment.isNullOrEmpty())

        return buildMap {
            // 0.0 - header
            put(
                0f,
                ProfileHeader(
                    userName = userInfo.getNameSurname(),
                    avatarUrl = userInfo.photoUrl,
                    groups = ProfileLessonsGroup(
                        userInfo.previousBookingsCount ?: 0,
                        userInfo.nextBookingsCount ?: 0,
                        userInfo.favoriteStudiosCount ?: 0
                    ),
                    ultra = UltraManager.getUltra()
                )
            )
            // 1.0 - bookings list
            put(
                1f,
                ProfileBookings(
                    items = upcomingBookingsResult.take(5)
                )
            )
        }
    }

    private fun buildSubscriptionEntry(key: Float): Map<Float, ProfileAccountAndCertificateData> =
        buildMap {
            // Always produces one entry, holding the recurrent and corporate flags.
            put(key, ProfileAccountAndCertificateData(userDataHelper().havePersonalSubscriptionRecurrent() , userDataHelper().haveCorporate()))
        }


    /**
     * Produces an empty map when the extended features lack privafenPlus, so nothing appears at
     * that key.
     */
    private fun buildCashbackEntry(key: Float): Map<Float, Any> = buildMap {
        // Absent unless the extended features carry privafenPlus.
        userProfileStorage.getFeaturesExtended()?.privafenPlus?.let {
            put(key, ProfileCashback(cashback = it.cashback))
        }
    }

    private fun buildBalanceRewardEntry(key: Float): Map<Float, Any> = buildMap {
        // Takes the last reward step that has any BALANCE reward, then that step's first BALANCE
        // reward.
        val reward = userProfileStorage.getFeaturesExtended()
            ?.referralProgram?.rewardSteps?.lastOrNull { step ->
                step.rewards.any { it.type == RewardType.BALANCE }
            }?.rewards?.firstOrNull { it.type == RewardType.BALANCE }

        // The reward is shown only when the user also has a personal promo code.
        if (userProfileStorage.getUserInfo().personalPromocode != null && reward != null) {
            put(key, reward)
        }
    }
    //endregion
}
