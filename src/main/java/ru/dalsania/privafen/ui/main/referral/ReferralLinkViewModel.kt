/*
 * View model that asks privafenService to generate a deeplink for the given link, wrapped by
 * BaseViewModel's tryCatchViewStateFlow.
 */
package ru.dalsania.privafen.ui.main.referral

import ru.privafen.common.api.ui.base.BaseViewModel
import ru.privafen.mobile.network.models.deeplink_generator.DeeplinkGeneratorParam

open class ReferralLinkViewModel : BaseViewModel() {

    fun generateDeeplink(link: String) = tryCatchViewStateFlow {
        privafenService.deeplinkGenerator(DeeplinkGeneratorParam(link))
    }

}
