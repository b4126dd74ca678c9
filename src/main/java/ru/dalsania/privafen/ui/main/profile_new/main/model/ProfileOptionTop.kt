package ru.dalsania.privafen.ui.main.profile_new.main.model

/**
 * Rows of the profile's top options block. position is the row's key in the profile screen's
 * sorted item map (between the options title at 9.7 and the separator at 17.5).
 */
enum class ProfileOptionTop(val position: Float) {
    FAQ(10f),
    PURSE(10.5f),
    CITY(11f),
    HELP(11.5f),
    SETTINGS(12f),
    CERTIFICATES(12.5f),
    CHALLENGE(13f),
    MY_ADDRESSES(13.5f),
    COURSES(14f),
    PRIVACY(14.5f),
    EXIT(15f)
}
