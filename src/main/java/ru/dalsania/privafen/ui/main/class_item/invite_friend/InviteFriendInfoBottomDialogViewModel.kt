/*
 * Adds three booking-scoped operations on top of ReferralLinkViewModel: loading the booking and
 * creating or deleting its invite. Each one returns whatever tryCatchViewStateFlow builds, so
 * callers collect that result instead of getting a value directly.
 */
package ru.dalsania.privafen.ui.main.class_item.invite_friend

import ru.dalsania.privafen.ui.main.referral.ReferralLinkViewModel

/**
 * Each method wraps one privafenService call for the given booking id in tryCatchViewStateFlow.
 */
class InviteFriendInfoBottomDialogViewModel : ReferralLinkViewModel() {

    fun getBookingInfoForCreateLink(id: Long) = tryCatchViewStateFlow(
        tryAction = { privafenService.getBooking(id) }
    )

    fun createInvite(
        bookingId: Long,
    ) = tryCatchViewStateFlow(
        tryAction = { privafenService.bookingCreateInvite(bookingId) }
    )

    fun deleteInvite(
        bookingId: Long,
    ) = tryCatchViewStateFlow(
        tryAction = { privafenService.bookingDeleteInvite(bookingId) }
    )

}
