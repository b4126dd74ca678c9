/*
 * Holds the Yandex Pay button's collaborators and turns button actions into repository calls,
 * stored state and metrica events. Rendering and clicks only report events. Card loading passes
 * the fetched cards to the current card changer. Avatar and user info results are written into the
 * user data of the AppComponentHolder singleton, which is reached through core.
 */
package com.yandex.pay.core.presentation.ypaybutton

import com.yandex.pay.core.AppComponentHolder
import com.yandex.pay.core.data.repository.CardRepository
import com.yandex.pay.core.data.repository.CashbackRepository
import com.yandex.pay.core.data.repository.UserCardsRepository
import com.yandex.pay.core.ui.YandexPayButton
import com.yandex.pay.core.ui.views.ypaybutton.YandexPayButtonSizeRange
import com.yandex.pay.core.ui.views.presenters.PaymentPresenters
import com.yandex.pay.core.userprofile.UserInfoLoader
import tk.CardsListNavigator
import tk.ErrorCodes2
import nk.UserInfoState
import ok.ResourceProvider
import vk.SizeRangeMapper

internal class YandexPayButtonFacade(
    val resourceProvider: ResourceProvider,
    val metrica: CardsListNavigator,
    val userInfoRepository: CardRepository,
    val userCardsRepository: UserCardsRepository,
    val cashbackRepository: CashbackRepository,
    val userInfoLoader: UserInfoLoader,
    val currentCardChanger: zk.CurrentCardChanger
) {

    fun release() {
    }

    fun render(
        colorScheme: YandexPayButton.ColorScheme,
        sizeRange: YandexPayButtonSizeRange
    ) {
        // The color scheme is mapped together with the resource provider, and the size range is
        // mapped on its own; the event carries both mapped values.
        metrica.reportEvent(
            ErrorCodes2.ButtonShown(
                vk.ColorSchemeMapper.map(colorScheme, resourceProvider),
                SizeRangeMapper.map(sizeRange)
            )
        )
    }

    fun loadUserCards() {
        // A Result holds either a value or an exception, so exactly one of the two branches below
        // runs.
        userCardsRepository.fetchCards { result ->
            if (result.isSuccess) {
                val succeeded = result.getOrThrow()
                // A null cause marks the load as successful in the CardsLoaded event.
                metrica.reportEvent(ErrorCodes2.CardsLoaded(null))
                currentCardChanger.setCards(succeeded)
            }
            val throwable = result.exceptionOrNull()
            if (throwable != null) {
                metrica.reportEvent(ErrorCodes2.CardsLoaded(throwable))
            }
        }
    }

    fun onButtonClick() {
        metrica.reportEvent(ErrorCodes2.ButtonClicked)
    }

    fun loadAvatar() {
        userInfoRepository.fetchAvatar { avatarState ->
            if (avatarState == PaymentPresenters.AvatarState.Empty) {
                return@fetchAvatar
            }
            // Empty avatar states and any other state that is not Loaded return early, leaving the
            // stored avatar unchanged.
            if (avatarState !is PaymentPresenters.AvatarState.Loaded) {
                return@fetchAvatar
            }
            val uriString = avatarState.avatar()
            // The event flags whether the loaded avatar carries a URL; a null URL is still written
            // to user data.
            val state = uriString.url() != null
            metrica.reportEvent(ErrorCodes2.AvatarLoaded(state))
            core.userData().setAvatarUrl(uriString.url())
        }
    }

    fun applyUserInfo() {
        val userInfo = userInfoLoader.currentState()
        // A null state, or any state other than Available, leaves user data untouched.
        if (userInfo == null) {
            return
        }
        if (userInfo is UserInfoState.Available) {
            core.userData().setUserInfo(userInfo.info())
        }
    }

    /**
     * Read from the singleton on every access rather than cached in the facade.
     */
    val core: AppComponentHolder
        get() = AppComponentHolder.getInstance()
}
