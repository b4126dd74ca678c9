package ru.dalsania.privafen.ui.main.class_item.invite_friend

import ru.dalsania.privafen.ui.main.referral.ReferralLinkViewModel

/**
 * Each method wraps one privafenService call for the given booking id in tryCatchViewStateFlow.
 */
class InviteFriendInfoBottomDialogViewModel : ReferralLinkViewModel() {

    fun getBookingInfoForCreateLink(id: Long) = tryCatchViewStateFlow(
        action = { privafenService.getBooking(id) }
    )

    fun createInvite(
        bookingId: Long,
    ) = tryCatchViewStateFlow(
        action = { privafenService.bookingCreateInvite(bookingId) }
    )

    fun deleteInvite(
        bookingId: Long,
    ) = tryCatchViewStateFlow(
        action = { privafenService.bookingDeleteInvite(bookingId) }
    )

}
