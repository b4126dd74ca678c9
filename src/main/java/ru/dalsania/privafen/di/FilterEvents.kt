/*
 * A process-wide hub of coroutine flows that lets screens pass filter selections and refresh
 * signals to each other. The studio, course and class selections and scheduleRefresh each replay
 * their latest value, so a collector that subscribes later still receives it. refreshEvents,
 * studiosFlow and coursesFlow have no replay, so a signal only reaches collectors that are already
 * subscribed. scheduleId is a StateFlow that always holds the current id.
 */
package ru.dalsania.privafen.di

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import ru.privafen.mobile.network.api.models.classes.ClassModel
import ru.privafen.mobile.network.api.models.course.CourseModel
import ru.privafen.mobile.network.api.models.studios.Studio

object FilterEvents {
    /**
     * With replay = 1 and DROP_OLDEST, tryEmit never has to suspend and always succeeds, and a
     * newer value pushes out the older one.
     */
    private val _scheduleRefresh = MutableSharedFlow<Boolean>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val scheduleRefresh: SharedFlow<Boolean> get() = _scheduleRefresh
    private val _studioSelected = MutableSharedFlow<Studio>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val studioSelected: SharedFlow<Studio> get() = _studioSelected
    private val _courseSelected = MutableSharedFlow<CourseModel>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val courseSelected: SharedFlow<CourseModel> get() = _courseSelected
    private val _classSelected = MutableSharedFlow<ClassModel>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val classSelected: SharedFlow<ClassModel> get() = _classSelected
    /**
     * Starts at 0 until setScheduleId is called, and collectors see only the latest id.
     */
    private val _scheduleId = MutableStateFlow<Int>(0)
    val scheduleId: StateFlow<Int> get() = _scheduleId
    /**
     * These two are public and mutable, so any caller can emit on them; a signal sent while
     * nothing collects is dropped.
     */
    val studiosFlow = MutableSharedFlow<Unit>(replay = 0, extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val coursesFlow = MutableSharedFlow<Unit>(replay = 0, extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    /**
     * extraBufferCapacity = 1 lets tryEmit succeed while a collector is busy; a burst of triggers
     * collapses into the newest one.
     */
    private val _refreshEvents = MutableSharedFlow<Boolean>(replay = 0, extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val refreshEvents: SharedFlow<Boolean> get() = _refreshEvents

    fun triggerRefresh() {
        _refreshEvents.tryEmit(true)
    }
    fun triggerScheduleRefresh() {
        _scheduleRefresh.tryEmit(true)
    }

    fun selectClass(value: ClassModel) {
        _classSelected.tryEmit(value)
    }

    fun selectCourse(value: CourseModel) {
        _courseSelected.tryEmit(value)
    }

    /**
     * Only id and the favourite flag come from the caller; the title is not taken from a real studio.
     */
    fun selectStudio(id: Int, isClicked: Boolean) {
        // isClicked is carried as isFavorite, and because replay is 1, a screen opened afterwards
        // still receives this last selection.
        _studioSelected.tryEmit(Studio(id = id, isFavorite = isClicked, title = ""))
    }
    fun setScheduleId(value: Int) {
        // A StateFlow already ignores equal values, so this check only skips a call that changes
        // nothing; for example, with the current value 5, setScheduleId(5) emits nothing.
        if (_scheduleId.value != value) {
            _scheduleId.tryEmit(value)
        }
    }
}
