/*
 * Carries whether a profile update should come with a popup.
 */
package ru.dalsania.privafen.network.services.account

data class UpdateProfileEvent(val withPopup: Boolean)
