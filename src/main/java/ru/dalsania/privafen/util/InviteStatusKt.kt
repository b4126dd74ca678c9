package ru.dalsania.privafen.util

import android.widget.TextView
import app.ui.helpers.ImageHelper
import ru.privafen.mobile.network.api.models.invite_friend.Status
import ru.privafen.ui.utils.FmIcons

/**
 * Puts the invite status icon at the start of the button, with the same icons as the invite
 * dialog; no invite shows the plus icon.
 */
fun TextView.setInviteStatus(status: Status?) {
    val icon = when (status) {
        Status.initial -> FmIcons.INVITE_SENDED
        Status.accepted -> FmIcons.INVITE_OK
        Status.revoked -> FmIcons.INVITE_REJECT
        Status.expired -> FmIcons.INVITE_EXPIRED
        else -> FmIcons.INVITE_PLUS
    }
    setCompoundDrawablesRelativeWithIntrinsicBounds(ImageHelper.getIconDrawable(icon), null, null, null)
}
