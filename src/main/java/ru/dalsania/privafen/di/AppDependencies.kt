/*
 * Holds process-wide shared flows through which screens signal each other, and getters that expose
 * them. Flows with extraBufferCapacity 1 and DROP_OLDEST never suspend an emitter: a newer pending
 * event replaces an unconsumed one, and a subscriber that starts later gets nothing. Several
 * getters hand out flows owned by FilterEvents or PaymentInteractor under other names.
 */
package ru.dalsania.privafen.di

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import ru.dalsania.privafen.ui.main.payment.interactor.PaymentInteractor
import ru.privafen.mobile.network.api.models.classes.ClassModel
import ru.privafen.mobile.network.api.models.course.CourseModel
import ru.privafen.mobile.network.api.models.studios.Studio

object AppDependencies {
    /** Unread count from the server; PrivafenActivity shows it on the notifications badge. */
    val unreadNotificationsCountFlow = MutableSharedFlow<Int>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    val subscriptionChangeRequests = MutableSharedFlow<Unit>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    private val profileUpdatedFlow = MutableSharedFlow<Boolean>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    // Saved trial data changed: emitted after the save, collected by the trial screens.
    private val trialDataFlow = MutableSharedFlow<Boolean>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    private val retryFlow = MutableSharedFlow<Boolean>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    /**
     * profileUpdated and trialDataUpdated return the mutable flows so callers can emit.
     * trialDataFlow returns the same trialDataFlow instance as trialDataUpdated, but read-only.
     */
    fun profileUpdated(): MutableSharedFlow<Boolean> = profileUpdatedFlow

    fun trialDataUpdated(): MutableSharedFlow<Boolean> = trialDataFlow

    fun trialDataFlow(): SharedFlow<Boolean> = trialDataFlow

    fun successPaymentFlow(): SharedFlow<Boolean> = PaymentInteractor.paymentCompleted

    fun getRetryFlow(): MutableSharedFlow<Boolean> = retryFlow

    fun getRefreshFlow(): SharedFlow<Boolean> = FilterEvents.refreshEvents

    /**
     * getClassUpdates and getClassFlow both return FilterEvents.classSelected, so their collectors
     * see the same events.
     */
    fun getClassUpdates(): SharedFlow<ClassModel> = FilterEvents.classSelected

    fun getClassFlow(): SharedFlow<ClassModel> = FilterEvents.classSelected

    fun getEventFlow(): SharedFlow<CourseModel> = FilterEvents.courseSelected

    fun getStudioFlow(): SharedFlow<Studio> = FilterEvents.studioSelected
}
