/*
 * Holds resolved dependencies, of which openLink reads only configInteractor, and turns link
 * information into LinkData for a click callback.
 */
package org.koin.generated.DefaultKy

import kotlin.jvm.functions.Function1
import sid.sdk.global.models.LinkInformation

internal class ResolvedDependencies(
  private val storageAppToken: ResultAppToken,
  private val appTokenRepository: ResultLink,
  private val coroutineScopes: ResultInfo,
  private val configInteractor: ResultConfigInteractor,
  private val generalRamStorage: ResultGeneralStorage,
) {
  fun openLink(info: LinkInformation, onClick: Function1<LinkData, Unit>) {
    val case = configInteractor.getConfigState().case
    // The target comes from the config state's case, or Browser when there is no case. A non-null
    // info.openIn then overrides it.
    var openInType = if (case == null) LinkTargetType.Browser else case.type.toLinkTargetType()
    val openIn = info.openIn
    if (openIn != null) {
      openInType = openIn.toLinkTargetType()
    }
    val linkData = LinkData(link=info.webLink, clientId=info.clientId, linkColorInt=info.partnerColorInt,
        linkTargetType=openInType)
    onClick(linkData)
  }
}
