package org.koin.generated.DefaultKy

/**
 * Represents a clickable link with the data needed to open it.
 *
 * @property webLink        URL to be opened
 * @property clientId       Optional client identifier
 * @property partnerColorInt Optional partner color
 * @property openIn         Optional navigation target
 * @property openSsoOption  SSO launch behavior
 */
data class LinkModel(
    val webLink: String,
    val clientId: String? = null,
    val partnerColorInt: Int? = null,
    val openIn: LinkTargetType? = null,
    val openSsoOption: OpenSsoOption = OpenSsoOption.DEFAULT,
)
