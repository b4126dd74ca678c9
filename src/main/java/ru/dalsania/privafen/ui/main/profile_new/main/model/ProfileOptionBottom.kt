package ru.dalsania.privafen.ui.main.profile_new.main.model

import ru.dalsania.privafen.ui.main.developer.DeveloperPreferences

/**
 * Link rows under the profile's top options (after the separator at 17.5, before the version at
 * 23) and the link rows of the privacy screen.
 */
enum class ProfileOptionBottom(val position: Float) {
    DEVELOP(18f),
    CORP_USER(19f),
    OFFER(20f),
    CONFIDENTIALITY(21f),
    RECOMMENDATION_TECH(22f);

    companion object {
        /**
         * The profile's bottom rows; the developer row only while a developer setting is on.
         */
        fun options(): List<ProfileOptionBottom> = listOfNotNull(
            DEVELOP.takeIf {
                DeveloperPreferences.isProdIsDebug || DeveloperPreferences.isConnectToDev || DeveloperPreferences.isConnectToPreprod
            },
            CORP_USER,
            OFFER
        )

        fun getOptions(): List<ProfileOptionBottom> = options()

        fun privacyOptions(): List<ProfileOptionBottom> = listOf(CONFIDENTIALITY, RECOMMENDATION_TECH)
    }
}
