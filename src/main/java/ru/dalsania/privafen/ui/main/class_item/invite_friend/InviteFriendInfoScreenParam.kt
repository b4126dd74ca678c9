/*
 * Parcelable bundle that carries invite data, a booking id and the class cost in credits to the
 * invite info screen. It is written and read by hand in a fixed order: parcelable, then long, then
 * int. Changing one side without the other makes the reader return wrong values.
 */
package ru.dalsania.privafen.ui.main.class_item.invite_friend

import android.os.Parcel
import android.os.Parcelable
import ru.privafen.mobile.network.api.models.invite_friend.CanInviteData

data class InviteFriendInfoScreenParam(
    val inviteData: CanInviteData,
    val bookingId: Long,
    val scheduleCostCredit: Int,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(inviteData, flags)
        dest.writeLong(bookingId)
        dest.writeInt(scheduleCostCredit)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Parcel looks for the creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<InviteFriendInfoScreenParam> = ParamCreator()
    }

    class ParamCreator : Parcelable.Creator<InviteFriendInfoScreenParam> {
        override fun createFromParcel(parcel: Parcel): InviteFriendInfoScreenParam =
            InviteFriendInfoScreenParam(
                parcel.readParcelable<CanInviteData>(InviteFriendInfoScreenParam::class.java.classLoader) as CanInviteData,
                parcel.readLong(),
                parcel.readInt()
            )

        override fun newArray(size: Int): Array<InviteFriendInfoScreenParam?> =
            arrayOfNulls(size)
    }
}
