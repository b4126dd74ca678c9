/*
 * Holds one booking as read from JSON, whose hyphenated keys are mapped onto camel-case properties
 * through the @Json names. Parcelize lets it pass between Android components, and Serializable
 * covers other Java serialization. The var properties can be reassigned after the object is built,
 * and the two methods derive flags from those mutable fields.
 */
package ru.privafen.mobile.network.api.models.bookings

import android.os.Parcelable
import com.squareup.moshi.Json
import java.io.Serializable
import kotlinx.parcelize.Parcelize
import ru.privafen.mobile.network.api.models.classes.ClassModel
import ru.privafen.mobile.network.api.models.invite_friend.CanInviteData
import ru.privafen.mobile.network.api.models.studios.Studio

/**
 * Parameters without defaults (id, scheduleId, studioId, status, isOver, startTime, endTime,
 * isReviewLeft) must always be given. zoomLink is read from the "live-link" key, and
 * isPaidFromAccount starts as true unless a value is passed.
 */
@Parcelize
data class Booking(

        var code: String = "",
        @Json(name = "qr-code-url")
        val qrCodeUrl: String? = null,
        val id: Long,
        @Json(name = "schedule-id")
        val scheduleId: Long,
        @Json(name = "studio-id")
        val studioId: Int,
        @Json(name = "asked-for-review")
        val askedForReview: Boolean? = null,
        val status: Status,
        @Json(name = "is-over")
        val isOver: Int,
        @Json(name = "start-time")
        val startTime: String,
        @Json(name = "end-time")
        val endTime: String,
        @Json(name = "class-title")
        val classTitle: String? = null,
        var classTypeId: Int? = null,
        @Json(name = "cover-image")
        val coverImage: String? = null,
        @Json(name = "need-review")
        val needReview: Boolean = false,
        val tip: String? = null,
        val description: String? = null,
        var studioName: String? = null,
        var studioAddress: String? = null,
        var creditPrice: Int? = null,
        @Json(name = "class-rating")
        val classRating: Float = 0f,
        @Json(name = "needs-clients-acknowledge")
        val needsClientAknowledge: Boolean = false,
        @Json(name = "review-left")
        val isReviewLeft: Boolean,
        @Json(name = "live-link")
        var zoomLink: String? = null,
        @Json(name = "friend-invite")
        val friendInvite: CanInviteData? = null,
        @Json(name = "checkin-allowed")
        val checkinAllowed: Boolean = false,
        @Json(name = "schedule-item")
        var classModel:ClassModel? = null,
        @Json(name = "studio")
        var studio:Studio?=null,
        @Json(name = "is-paid-from-account")
        var isPaidFromAccount:Boolean = true
) : Parcelable, Serializable {
    fun isLinkAvailable(): Boolean {
        // Both null and "" give false, but a blank string such as " " gives true.
        return !zoomLink.isNullOrEmpty()
    }

    fun isOnlineType():Boolean{
        // A null classTypeId, or any id other than 155, gives false.
        return classTypeId == 155
    }
}
