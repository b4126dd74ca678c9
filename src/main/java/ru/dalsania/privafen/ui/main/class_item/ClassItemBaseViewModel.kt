/*
 * Holds one selected class and runs the booking-related network calls for it, each wrapped by
 * tryCatchViewStateFlow from BaseViewModel. Booking and validation failures go through
 * parseBookingError, which turns the first server error code into an ErrorMessage and reports most
 * codes to analytics. A successful bookClass or removeBooking replaces classModel with a copy
 * whose status code is changed, publishes that copy through FilterEvents.selectClass, and logs a
 * JSON event built from the class fields. The callers set source before booking or cancelling,
 * because both events include it.
 */
package ru.dalsania.privafen.ui.main.class_item

import app.ui.common.DateUtils
import java.util.Date
import org.json.JSONObject
import ru.dalsania.privafen.R
import ru.dalsania.privafen.di.FilterEvents
import ru.dalsania.privafen.di.PrivafenApp
import ru.dalsania.privafen.util.extractErrorList
import ru.dalsania.privafen.util.getCityId
import ru.dalsania.privafen.util.getCityTitle
import ru.privafen.analytics.api.Analytic
import ru.privafen.analytics.api.AnalyticWrapper
import ru.privafen.analytics.api.MetricsAnalyticActions
import ru.privafen.analytics.api.NewAnalyticActions
import ru.privafen.analytics.api.OldAnalyticsAction
import ru.privafen.common.api.ui.base.BaseViewModel
import ru.privafen.mobile.network.api.models.billing.ClientBillingData
import ru.privafen.mobile.network.api.models.book.BookData
import ru.privafen.mobile.network.api.models.classes.ClassModel
import ru.privafen.mobile.network.api.models.classes.Status
import ru.privafen.mobile.network.models.book.ParamScheduleFinalPrice

/**
 * Open so that subclasses can override classModel and reuse the shared booking and cancel logic.
 */
open class ClassItemBaseViewModel : BaseViewModel() {
    /**
     * Stays empty until getBookingAvailabilityWithClientBilling succeeds, which then overwrites it
     * with the list it received.
     */
    var clientBillingData: List<ClientBillingData> = emptyList()
    /**
     * Both bookClass and removeBooking write the updated copy back here. If this is null,
     * removeBooking sends booking id 0 and logs no cancel event.
     */
    open var classModel: ClassModel? = null
    /**
     * Copied as given into the "source" field of both the booking and the cancel analytics events.
     * It stays empty unless a caller sets it.
     */
    var source: String = ""

    fun getScheduleFinalPrice(param: ParamScheduleFinalPrice) = tryCatchViewStateFlow {
        privafenService.getScheduleFinalPrice(param)
    }

    /**
     * Only the first error item chooses the message. A known code gives an ErrorMessage that holds
     * the code. An unknown or missing code falls back to that item's detail text. With neither, or
     * with a null throwable, the result is an empty ErrorMessage.
     */
    fun parseBookingError(e: Throwable?): ErrorMessage {
        val errorItems = e?.extractErrorList
        val errorItem = errorItems?.getOrNull(0)

        // Every item is logged, not only the first one. An item without detail is logged as "empty
        // detail".
        errorItems?.forEach { errorItem ->
            AnalyticWrapper.logErrorDetail(errorItem.detail ?: "empty detail")
        }

        return errorItem?.code?.let {
            when (it) {
                "err.no_name_or_surname" -> ErrorMessage(
                    it,
                    errorItems,
                )

                "err.not_yet_activated_subscription" -> {
                    // Six of the codes are reported to the BOOK action under their own names. The
                    // name, email and phone verification codes are returned without a report.
                    Analytic.reportOldAction(
                        OldAnalyticsAction.BOOK,
                        "err.not_yet_activated_subscription",
                    )
                    // This case carries only the code, not the item list, so the caller gets no
                    // per-item details.
                    ErrorMessage(it)
                }

                "err.email_is_not_verified" -> ErrorMessage(
                    it,
                    errorItems,
                )

                "err.phone_is_not_verified" -> ErrorMessage(
                    it,
                    errorItems,
                )

                "err.insufficient_credits" -> {
                    Analytic.reportOldAction(
                        OldAnalyticsAction.BOOK,
                        "err.insufficient_credits",
                    )
                    ErrorMessage(it, errorItems)
                }

                "err.no_subscription_but_recurrent_enabled" -> {
                    Analytic.reportOldAction(
                        OldAnalyticsAction.BOOK,
                        "err.no_subscription_but_recurrent_enabled",
                    )
                    ErrorMessage(it)
                }

                "err.no_schedule_payment" -> {
                    Analytic.reportOldAction(
                        OldAnalyticsAction.BOOK,
                        "err.no_schedule_payment",
                    )
                    ErrorMessage(it, errorItems)
                }

                "err.unavailable_schedule_from_integration" -> {
                    Analytic.reportOldAction(
                        OldAnalyticsAction.BOOK,
                        "err.unavailable_schedule_from_integration",
                    )
                    ErrorMessage(
                        it,
                        errorItems,
                    )
                }

                "err.need_add_payment_card" -> {
                    Analytic.reportOldAction(
                        OldAnalyticsAction.BOOK,
                        "err.need_add_payment_card",
                    )
                    ErrorMessage(
                        it,
                        errorItems,
                    )
                }

                // Unknown codes fall back to the error detail
                else -> null
            }
        } ?: errorItem?.detail?.let {
            // The raw server detail becomes both the analytics value and the message text.
            Analytic.reportOldAction(OldAnalyticsAction.BOOK, it)
            ErrorMessage(it)
        } ?: ErrorMessage(
        )
    }

    /**
     * Loads the services for the user's city, sorts them by credits in ascending order and keeps
     * those with a subscription. It then picks the cheapest one whose credits are greater than the
     * class price, treating a null price as 0. Example: for packages of 5, 10 and 20 credits and a
     * class costing 10, it picks 20. If no package qualifies, it throws, so the flow reports an
     * error.
     */
    fun loadSubscriptionPackagesAndShowPredlagActivate() = tryCatchViewStateFlow {
        privafenService.getServices(userProfileStorage.getUserInfo().getCityId())
            .data
            ?.sortedBy { it.credits }
            ?.filter { it.hasSubscription == true }
            ?.firstOrNull { it.credits > (classModel?.creditFinal ?: 0) }
            ?: throw Exception()
    }

    /**
     * Cancels the current booking. Failures go through mapCancelSubscriptionError instead of
     * parseBookingError, and success emits false.
     */
    fun removeBooking() = tryCatchViewStateFlow(
        errorAction = { it.mapCancelSubscriptionError() },
        tryAction = {
            Analytic.sendSentryMetricsEvent(MetricsAnalyticActions.BOOKING_CANCEL) {
                // The booking id comes from bookingId first, then from booking.id, and is 0 if
                // both are null.
                privafenService.removeBooking(classModel?.bookingId ?: classModel?.booking?.id ?: 0)
            }

            classModel?.apply {
                // Inside apply, the bare names refer to fields of classModel. The event is built
                // only when the model is non-null.
                val params = JSONObject()
                params.put("class_id", id)
                params.put("class_title", classTitle)
                params.put("class_type_title", classTypeTitle)
                params.put(
                    "class_date",
                    DateUtils.reformatDate(
                        startTime ?: "",
                        "yyyy-MM-dd HH:mm:ss",
                        "yyyy-MM-dd",
                    ),
                )
                // A null price is logged as 0 instead of being left out.
                params.put("class_price", creditFinal ?: 0)
                params.put("class_price_original", creditOriginalFinal ?: 0)
                params.put(
                    "class_start_time",
                    DateUtils.reformatDate(
                        startTime ?: "",
                        "yyyy-MM-dd HH:mm:ss",
                        "HH:mm",
                    ),
                )
                // The duration is in whole minutes. Example: 10:00 to 11:30 gives 5,400,000 ms,
                // and dividing by 60 and then by 1000 gives 90.
                params.put("class_duration",
                        ((DateUtils.parseDateTime(notNullableEndTime).time - DateUtils.parseDateTime(notNullableStartTime).time) / 60 / 1000).toInt())
                params.put("studio_title",
                        "${studioTitle}(${studioId})")
                params.put("studio_id", studioId)
                params.put("studio_city", userProfileStorage.getUserInfo().getCityTitle())
                params.put("source", source)
                // This still reads the old booking, because classModel is replaced only after the
                // event is logged.
                params.put("booking_id", booking?.id)
                params.put("class_is_online", if (online) 1 else 0)
                params.put("class_is_bookmarked", if (isInBookmarks) 1 else 0)
                // The difference is cut to whole hours toward zero, so 2.9 hours logs as 2. It is
                // negative once the class has started.
                params.put(
                    "hours_before_class",
                    ((DateUtils.parseDateTime(notNullableStartTime).time - Date().time) / 60 / 60 / 1000).toInt(),
                )
                // The penalty is 0 only when DateUtils judges the start to be more than half a day
                // away. Otherwise it is 1.
                params.put("penalty", if (DateUtils.isMoreThanHalfDayAway(DateUtils.parseDateTime(notNullableStartTime))) 0 else 1)

                AnalyticWrapper.logCancelEvent(params)
            }

            val updatedClassModel =
                classModel?.copy(status = classModel?.status?.copy(code = Status.CODE_AVAILABLE), booking = null)

            updatedClassModel?.let {
                // The copy marks the class as available and drops its booking. It is published
                // before it is stored in classModel.
                FilterEvents.selectClass(it)
            }

            classModel = updatedClassModel

            false
        },
    )

    /**
     * Passes straight through to the service. This method and addToWaiting do not touch
     * classModel.
     */
    fun removeFromWaiting(id: Long) = tryCatchViewStateFlow {
        privafenService.scheduleRemoveFromWaiting(id)
    }

    fun addToWaiting(id: Long) = tryCatchViewStateFlow {
        privafenService.scheduleAddToWaiting(id)
    }

    /**
     * The classModel parameter hides the property, so the assignment below uses
     * this@ClassItemBaseViewModel to reach the property. All event fields here come from the
     * parameter, not from the stored model.
     */
    fun bookClass(
        classModel: ClassModel,
        isNeedActivateSubscription: Boolean?,
        accountId: Int?,
        transactionId: Long?,
    ) = tryCatchViewStateFlow(
        errorAction = { parseBookingError(it) },
        tryAction = {
            val booking = Analytic.sendSentryMetricsEvent(MetricsAnalyticActions.BOOKING_CREATE) {
                // The booking this returns goes into the copied model and supplies booking_id and
                // the spent-credits value.
                privafenService.bookClass(
                    BookData(
                        classModel.id,
                        isNeedActivateSubscription,
                        accountId,
                        transactionId,
                    ),
                )
            }

            val classDataWithBooking = classModel.copy(
                status = classModel.status?.copy(code = Status.CODE_ALREADY_BOOKED),
                booking = booking,
            )

            FilterEvents.selectClass(classDataWithBooking)

            this@ClassItemBaseViewModel.classModel = classDataWithBooking

            Analytic.trackAction(
                NewAnalyticActions.SPENT_CREDITS,
                jsonObject = JSONObject().also {
                    // A null credit price is sent as an empty string.
                    it.put("af_spent_credits", booking.creditPrice?.toString() ?: "")
                },
            )

            Analytic.reportOldAction(OldAnalyticsAction.BOOK, "ok")

            val params = JSONObject()
            params.put("class_id", classModel.id)
            params.put("class_title", classModel.classTitle)
            params.put("class_type_title", classModel.classTypeTitle)
            params.put(
                "class_date",
                DateUtils.reformatDate(
                    classModel.startTime ?: "",
                    "yyyy-MM-dd HH:mm:ss",
                    "yyyy-MM-dd",
                ),
            )
            params.put("class_price", classModel.creditFinal ?: 0)
            params.put("class_price_original", classModel.creditOriginalFinal ?: 0)
            params.put(
                "class_start_time",
                DateUtils.reformatDate(
                    classModel.startTime ?: "",
                    "yyyy-MM-dd HH:mm:ss",
                    "HH:mm",
                ),
            )
            params.put("class_duration",
                    ((DateUtils.parseDateTime(classModel.notNullableEndTime).time -
                            DateUtils.parseDateTime(classModel.notNullableStartTime).time) / 60 / 1000).toInt())
            params.put(
                "studio_title",
                "${classModel.studioTitle}(${classModel.studioId})",
            )
            params.put("studio_id", classModel.studioId)
            params.put("studio_city", userProfileStorage.getUserInfo().getCityTitle())
            params.put("source", source)
            params.put("booking_id", booking.id)
            params.put("class_is_online", if (classModel.online) 1 else 0)
            params.put("class_is_bookmarked", if (classModel.isInBookmarks) 1 else 0)
            params.put(
                "hours_before_class",
                ((DateUtils.parseDateTime(classModel.notNullableStartTime).time - Date().time) / 60 / 60 / 1000).toInt(),
            )

            AnalyticWrapper.logBookingEvent(params)

            emptyList<Any>()
        },
    )

    /**
     * Checks whether the booking would succeed without making it. Success emits an empty list, and
     * failure goes through the same mapping that bookClass uses.
     */
    fun bookClassValidate(
        classModel: ClassModel,
        accountId: Int? = null,
    ) = tryCatchViewStateFlow(
        errorAction = { parseBookingError(it) },
        tryAction = {
            privafenService.bookClassValidate(BookData(classModel.id, accountId = accountId))
            emptyList<Any>()
        },
    )

    fun chargeSubscription() = tryCatchViewStateFlow {
        privafenService.chargeRecurrent()
    }

    fun getBookingAvailabilityWithClientBilling(scheduleId: Long) = tryCatchViewStateFlow {
        // Caches the result, here and in the session the payment sheet reads, so later code can read
        // the billing options without a new request.
        clientBillingData = privafenService
            .getBookingAvailabilityWithClientBilling(scheduleId)
            .also { userProfileStorage.saveClientBillingData(it) }
            .data
        clientBillingData
    }

    private companion object {
        /**
         * Logs the first item's detail, or "empty detail" when it has none. The message is that
         * detail or, when it is missing, the app's cancel error string.
         */
        private fun Throwable.mapCancelSubscriptionError(): ErrorMessage {
            val errorItems = this.extractErrorList
            val errorItem = errorItems?.getOrNull(0)

            AnalyticWrapper.logCancelError(errorItem?.detail ?: "empty detail")

            return ErrorMessage(
                errorItem?.detail
                    ?: PrivafenApp.instance.getString(R.string.error_cancel_subscription),
            )
        }
    }
}
