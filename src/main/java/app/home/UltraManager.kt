/*
 * Centralises the ultra feature's gating checks and a few UI actions in one singleton. Most checks
 * require the ultra variant flag from the session's feature variants and combine it with user
 * info, the city's studio flag or a studio's own flags, reading a newly built UserSession each
 * time. Story links resolve against the stored last stories response before falling back to a
 * caller action or an external URL.
 */
package app.home

import android.app.Activity
import android.net.Uri
import android.view.View
import app.profile.HomePrefsStorage
import app.profile.UserSession
import ru.privafen.ui.getDimensionPixelSize
import app.ui.common.SnackbarHelper
import payment.PaymentConfig
import ru.dalsania.privafen.R
import ru.dalsania.privafen.ui.main.PrivafenActivity
import ru.dalsania.privafen.ui.main.home.story.HomeStoryGroupData
import ru.dalsania.privafen.ui.main.home.story.HomeStoryScreenActivity
import ru.dalsania.privafen.ui.router.ScreenRouter
import ru.dalsania.privafen.util.cityOrDefault
import ru.dalsania.privafen.util.isAppUrl
import ru.privafen.mobile.network.api.models.features.UltraActivationType
import ru.privafen.mobile.network.api.models.studios.Studio
import ru.privafen.mobile.network.api.models.studios.StudioCoordinates

object UltraManager {
    /**
     * Read once from the session when the object initializes; setUltraUserEnabled2 is the path
     * that keeps it matching the stored flag.
     */
    @JvmField
    var ultraEnabled = UserSession().isUltraUserEnabled()

    /**
     * A val, so it is computed once on first access: the ultra config's value, or the payment
     * default when no ultra config is present.
     */
    val minUltraCredits = getUltra()?.minUltraCredits ?: PaymentConfig.defaultMinUltraCredits()

    fun shouldShowUltraPopup(): Boolean {
        // Any other activation type, including a missing ultra config, suppresses the popup.
        if (getUltra()?.activationType != UltraActivationType.SPENDING_CREDITS_ACTIVATION_TYPE &&
            getUltra()?.activationType != UltraActivationType.MANUAL_ACTIVATION_TYPE)
            return false

        return isUltraUser() && !UserSession().isUltraActivatedPopupShowed()
    }

    fun getUltra() = UserSession().getFeaturesExtended()?.ultra

    fun isUltraStudiosAvailable(): Boolean = UserSession().getUserInfo().cityOrDefault.hasUltraStudios && isUltraFeatureEnabled()

    fun isUltraStudiosEnabled(): Boolean = isUltraUserEnabled2() && isUltraStudiosAvailable() && isUltraFeatureEnabled()

    fun isUltraFeatureEnabled() = UserSession().getFeaturesVariants()?.ultra == true

    fun isUltraOnlyStudio(studio: Studio?) =
        studio?.isUltraOnlyStudioUseCase == true && isUltraFeatureEnabled()

    fun isUltraOnlyStudioCoordinates(coordinates: StudioCoordinates?) =
        coordinates?.getIsUltraOnlyStudioUseCase() == true && isUltraFeatureEnabled()

    fun isUltraOnlyStudioLocked(studio: Studio?) = isUltraOnlyStudio(studio) && !isUltraUser()

    fun isUltraOnlyStudioCoordinatesLocked(coordinates: StudioCoordinates?) =
        isUltraOnlyStudioCoordinates(coordinates) && !isUltraUser()

    fun isUltraStudio(studio: Studio?) =
        studio?.isUltraStudioUseCase == true && isUltraFeatureEnabled()

    fun isUltraStudioCoordinates(coordinates: StudioCoordinates?) =
        coordinates?.getIsUltraStudioUseCase() == true && isUltraFeatureEnabled()

    fun isUltraUser(): Boolean {
        return UserSession().getUserInfo().getIsUltraUserUseCase() && isUltraFeatureEnabled()
    }

    fun isUltraUserEnabled2(): Boolean = isUltraUser() && UserSession().isUltraUserEnabled()

    /**
     * Writes the persisted flag and mirrors it into ultraEnabled so both stay equal.
     */
    fun setUltraUserEnabled2(flag: Boolean) {
        UserSession().setUltraUserEnabled(flag)

        ultraEnabled = flag
    }

    // Opens the cached story group the link points to; otherwise runs the fallback action or opens the link
    fun openStoryLink(link: String, activity: Activity, action: (() -> Unit)? = null) {
        val path = Uri.parse(link).path
        // The story id is the last path segment as an integer, e.g. a path ending in /stories/42
        // gives 42; a non-numeric last segment gives null.
        val storyId = path?.split("/")?.lastOrNull()?.toIntOrNull()

        val storyGroups = HomePrefsStorage.getLastStoriesResponse()?.data
            ?.map { HomeStoryGroupData(it.id.toInt(), it.stories, false) }
            ?.filter { it.groupId == storyId }

        // A null id matches no group, so it also lands here; the story screen opens only for a
        // matched cached group on a host accepted by isAppUrl.
        if (storyId == null || storyGroups.isNullOrEmpty() || !Uri.parse(link).host.isAppUrl) {
            // With matching groups but a non-app host, or with no action given, the link is opened
            // externally instead.
            if (storyGroups.isNullOrEmpty() && action != null) {
                action.invoke()
            } else {
                ScreenRouter.openExternalUrl(activity, link)
            }
        } else {
            val param = HomeStoryScreenActivity.HomeStoryScreenActivityParam(storyGroups)
            ScreenRouter.openHomeStory(activity, param, storyId)
        }
    }

    fun showUltraSnackbar(container: View, activity: PrivafenActivity?) {
        // Shown only to ultra users whose city has no ultra studios.
        if (!isUltraUser() || isUltraStudiosAvailable()) return

        val message = activity?.getString(R.string.snackbar_info_ultra)
        val paddingBottom = activity?.getDimensionPixelSize(R.dimen.bottom_bar_height)?.toFloat() ?: 0f
        // A null activity yields an empty message and zero offsets; the snackbar is lifted by the
        // discount offer height plus the bottom bar height.
        val discountOfferHeight = activity?.getDiscountOfferHeight() ?: 0

        SnackbarHelper.showSnackbar(
            container,
            message.orEmpty(),
            translationY = discountOfferHeight + paddingBottom
        )
    }
}
