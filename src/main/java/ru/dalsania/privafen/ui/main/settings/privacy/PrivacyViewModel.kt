/*
 * Keeps the privacy choices and sends them to the server. onlyMe is read from stored user info
 * when the view model is created and again after each update. Callers set visibilityPair before
 * calling updatePrivacy.
 */
package ru.dalsania.privafen.ui.main.settings.privacy

import ru.privafen.common.api.ui.compose.base.BaseComposeViewModel
import ru.privafen.mobile.network.api.models.user.MayorVisibility

internal class PrivacyViewModel : BaseComposeViewModel() {

    /**
     * First is the mayor visibility, second the achievements one. When null, both visibilities
     * are sent as null.
     */
    var visibilityPair: Pair<MayorVisibility, MayorVisibility?>? = null

    var onlyMe = userProfileStorage.getUserInfo().settings?.privacy?.studioMayorVisibility == MayorVisibility.ONLY_ME

    fun updatePrivacy() = tryCatchViewStateFlow {
        val userInfo = privafenService.updateUserPrivacy(
            isStudioMayorVisible = visibilityPair?.first,
            isAchievementsVisible = visibilityPair?.second
        )
        // Storage is read again after the request, so onlyMe matches the stored profile once the
        // update returns.
        onlyMe = userProfileStorage.getUserInfo().settings?.privacy?.studioMayorVisibility == MayorVisibility.ONLY_ME
        userInfo
    }

}
