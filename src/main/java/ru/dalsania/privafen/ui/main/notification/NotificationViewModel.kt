/*
 * Loads the user's notifications from privafenService into a shared list, then publishes that list
 * on eventFlow and a row list with dividers through viewState. It also sends delete, read and
 * booking acknowledge requests. Every request runs in viewModelScope through
 * tryCatchViewStateFlow, and each collected value is written to viewState. The first load starts
 * at construction.
 */
package ru.dalsania.privafen.ui.main.notification

import androidx.lifecycle.viewModelScope
import app.ui.items.LineItem
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import logging.Logger
import ru.dalsania.privafen.ui.main.achievements.list.domain.models.Achievement
import ru.dalsania.privafen.ui.main.achievements.list.domain.usecase.GetAchievementsUseCase
import ru.privafen.common.api.ui.compose.base.BaseComposeViewModel
import ru.privafen.mobile.network.api.models.notification.FitAttribute

class NotificationViewModel : BaseComposeViewModel() {
    /**
     * Each load clears and refills this same instance, and eventFlow emits it. Collectors
     * therefore see later loads and read marks change it in place.
     */
    var notifications: ArrayList<FitAttribute> = arrayListOf()

    private val achievementsUseCase by lazy { GetAchievementsUseCase() }

    /**
     * With one replay slot and DROP_OLDEST, tryEmit never fails, and a new collector gets only the
     * latest list.
     */
    val eventFlow = MutableSharedFlow<ArrayList<FitAttribute>>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    init {
        loadNotifications()

    }

    /**
     * The id is compared as a string against items in all groups. onSuccess gets null when the
     * list, its groups or a match are absent.
     */
    fun achieveItemClicked(achieveId: Int, onSuccess: (Achievement?) -> Unit): Job = viewModelScope.launch {
        tryCatchViewStateFlow {
            val list = achievementsUseCase.getAchievements()

            val flatList = list?.groups?.flatMap { groups ->
                groups.items
            }

            val achieve = flatList?.find { achieveItem ->
                achieveItem.id == achieveId.toString()
            }
            onSuccess(achieve)

        }.collect { viewState.value = it }
    }

    fun deleteNotification(id: String) {
        viewModelScope.launch {
            // The id must be numeric text, as toInt converts it before sending.
            tryCatchViewStateFlow { privafenService.sendDeleteNotification(listOf(id.toInt())) }.collect { viewState.value = it }
        }
    }

    fun loadNotifications() {
        viewModelScope.launch {
            tryCatchViewStateFlow {
                privafenService.getNotifications().apply {
                    this@NotificationViewModel.notifications.clear()
                    this@NotificationViewModel.notifications.addAll(this.data)
                }.run {
                    // Each notification is followed by a divider line, except the last one
                    val items = mutableListOf<Any>()
                    // For example, three notifications give five rows: item, divider, item,
                    // divider, item.
                    this.data.forEachIndexed { index, it ->
                        items.add(it)
                        if (index != this@run.data.lastIndex) items.add(LineItem(10, startMarginDp = 30, endMarginDp = 0))
                    }
                    items
                }
            }.collect {
                eventFlow.tryEmit(notifications)
                viewState.value = it
            }
        }
    }

    fun sendReadNotifications(ids: List<Int>) {
        if (ids.isEmpty()) return
        viewModelScope.launch {
            // Read marks go out two seconds after this call.
            delay(2000L)
            tryCatchViewStateFlow {
                privafenService.sendReadNotification(ids)
                // Local viewed flags change only after sendReadNotification returns. The changed
                // list is then re-emitted and the count reloaded.
                notifications.filter { ids.contains(it.id) }.forEach { it.viewed = true }
                eventFlow.tryEmit(notifications)
                privafenService.reloadNotificationCount()
            }.collect {
                viewState.value = it
            }

        }
    }

fun setBookingAcknowledgeStatus(id: Long) {
viewModelScope.launch {
    tryCatchViewStateFlow { privafenService.setBookingAknowledgeStatus(id)
    // Logs only if setBookingAknowledgeStatus returns without throwing.
    Logger.log("send BookingAknowledgeStatus ok")}.collect { viewState.value = it }

}
}

}
