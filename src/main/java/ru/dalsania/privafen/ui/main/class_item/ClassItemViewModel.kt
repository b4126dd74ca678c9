/*
 * Backs the single class screen: it toggles a class's bookmark on the server and mirrors it in
 * ClassesStore, loads full class details, checks whether a friend can be invited, and keeps screen
 * state. loadClassStudioItem sets classModel, which loadCanInvite and the classList setter both
 * read, so it should run first. Each request runs inside tryCatchViewStateFlow.
 */
package ru.dalsania.privafen.ui.main.class_item

import ru.dalsania.privafen.di.FilterEvents
import ru.dalsania.privafen.ui.main.classes.ClassesStore
import ru.privafen.analytics.api.AnalyticWrapper
import ru.privafen.mobile.network.api.models.classes.ClassModel
import ru.privafen.mobile.network.api.models.invite_friend.CanInviteData

class ClassItemViewModel : ClassItemBaseViewModel() {

    /**
     * isAlreadyInBookmarks is the state before the toggle: true removes the item locally and logs
     * a removal. The store changes only after the server call returns, so a throwing call leaves
     * it untouched.
     */
    fun changeBookmarkState(item: ClassModel, isAlreadyInBookmarks: Boolean) = tryCatchViewStateFlow {
        privafenService.toogleScheduleBookmark(item.id)
        if (isAlreadyInBookmarks) {
            ClassesStore.remove(item)
        } else {
            ClassesStore.add(item)
        }
        logBookmarkEvent(isAlreadyInBookmarks, item)
    }

    private fun logBookmarkEvent(inBookmark: Boolean, item: ClassModel) {
        val event = AnalyticWrapper.createBookmarkEvent(item.studioTitle, item.studioId, item.classId, item.classTitle, item.startTime, item.classTypeTitle, item.credit, item.online, true)
        if (inBookmark) AnalyticWrapper.trackBookmarkRemoved(event) else AnalyticWrapper.trackBookmarkAdded(event)
    }

    fun loadClassStudioItem(classModel: ClassModel) = tryCatchViewStateFlow {
        val classId = classModel.id
        // The type falls back to 1 when the class has no studio.
        val type = classModel.studio?.type ?: 1
        val item = privafenService.getClassItem(classId, type)
        this.classModel = item
        FilterEvents.selectClass(item)
        item
    }

    // Nothing is loaded when the booking already carries a friend invite
    fun loadCanInvite() = if (classModel != null && classModel?.booking?.friendInvite == null) {
        // Without a loaded classModel the method also returns null rather than a flow.
        tryCatchViewStateFlow {
            val data = privafenService.scheduleCanInvite(requireNotNull(classModel).id)
            canInvite = data
            data
        }
    } else null

    var canInvite: CanInviteData? = null
    var showTrainerMode: ClassItemFragment.ShowTrainerMode = ClassItemFragment.ModeShort
    var mainClassModel: ClassModel? = null
    var classList: List<ClassModel>? = null
        set(value) {
            // A null list becomes a one-item list of classModel, or stays null when classModel is
            // unset too.
            field = value ?: classModel?.let { listOf(it) }
            // A single class always forces the short trainer mode.
            if (field?.size == 1) {
                showTrainerMode = ClassItemFragment.ModeShort
            }
        }
}
