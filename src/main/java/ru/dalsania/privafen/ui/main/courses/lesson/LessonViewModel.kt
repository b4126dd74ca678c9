/*
 * Keeps the lesson's course and the user's credit balance, and exposes view-state flows to load
 * the credits and to pay for lessons.
 */
package ru.dalsania.privafen.ui.main.courses.lesson

import ru.privafen.common.api.ui.base.BaseViewModel
import ru.privafen.mobile.network.api.models.course.CourseModel

class LessonViewModel : BaseViewModel() {
    lateinit var course: CourseModel
    /**
     * Stays -1 until loadBalance assigns the credits.
     */
    var balance: Int = -1

    fun loadBalance() = tryCatchViewStateFlow {
        privafenService.getUser()
        balance = userProfileStorage.getUserDataHelper().getPersonalActualCredits()
        balance
    }

    fun buyCourse(id: Int) = tryCatchViewStateFlow {
        privafenService.payForLessons(id)
    }
}
