/*
 * Loads a course, the user's credit balance, purchases and favourite changes through the network
 * service, and turns a loaded course into a flat list of diffable rows for a detail screen.
 * loadLessons stores the fetched course in the course property. changeFavorite and
 * trackSpentCredits then read that property, so they have no course to work with until loadLessons
 * has run. loadBalance refreshes the user and billing data before it reads credits from storage.
 */
package ru.dalsania.privafen.ui.main.courses.detail

import app.course.CourseAboutItem
import app.course.CourseHeaderItem
import app.course.LessonItem
import ru.dalsania.privafen.ui.main.courses.detail.model.CourseTrainersItem
import app.ui.items.LineItem
import app.ui.items.SimpleText
import org.json.JSONObject
import ru.dalsania.privafen.R
import ru.dalsania.privafen.di.FilterEvents
import ru.dalsania.privafen.di.PrivafenApp
import ru.dalsania.privafen.ui.utils.model.SpaceSeparator
import ru.privafen.analytics.api.Analytic
import ru.privafen.analytics.api.NewAnalyticActions
import ru.privafen.common.api.ui.base.BaseViewModel
import ru.privafen.mobile.network.api.models.Diffable
import ru.privafen.mobile.network.api.models.course.CourseModel
import ru.privafen.mobile.network.api.models.course.TrainerModel

/**
 * The value returned by each tryCatchViewStateFlow block is the result of that call.
 */
class CourseDetailViewModel: BaseViewModel() {

    /**
     * Holds -1 until loadBalance assigns the value read from storage.
     */
    var credits: Int = -1

    var course: CourseModel? = null
        private set

    fun changeFavorite(id: Int) = tryCatchViewStateFlow {
        privafenService.changeCourseFavorite(id)
        // After the server call, it publishes a copy of the stored course with the favourite flag
        // flipped and the count moved by one. For example, a favourite course with 10 likes
        // becomes a non-favourite with 9. With no stored course, only the id is returned.
        course?.let {
            FilterEvents.selectCourse(
                it.copy(
                    favoritesCount = if (it.isFavorite) it.favoritesCount - 1 else it.favoritesCount + 1,
                    isFavorite = !it.isFavorite
                )
            )
        }
        id
    }

    fun buildItems(response: CourseModel): List<Diffable<*>> {
        val result = mutableListOf<Diffable<*>>()

        // The course carries at most one trainer, so this list holds zero or one entry for the
        // trainers row.
        val coach = mutableListOf<TrainerModel>().apply {
            response.trainer?.let { add(it) }
        }

        val trainers = CourseTrainersItem(coach)

        val header = CourseHeaderItem(
            response.videoCoverHls ?: "",
            response.imageCover ?: "",
            response.title,
            response.description,
            response.isFavorite,
            response.isPayed,
            response.id,
            response.favoritesCount
        )

        val about = CourseAboutItem(
            response.lessonCount,
            response.totalTime ?: "",
            response.difficultyTitle,
            response.difficulty,
            response.intensity,
            response.inventory?.joinToString() ?: "",
            response.isPayed)

        val scheduleTitle = PrivafenApp.instance.getString(R.string.course_detail_schedule_title)

        // The fixed rows come first in this order: header, about block, trainers, then the
        // schedule title, each set apart by spacers and lines.
        val important = listOf(header, SpaceSeparator.separator(), LineItem(), about, SpaceSeparator.separator(),
            LineItem(), SpaceSeparator.smallSpace(), trainers, SpaceSeparator.smallSpace(), LineItem(),
            SpaceSeparator.separator(), SimpleText(scheduleTitle), SpaceSeparator.bottomSpace())

        result.addAll(important)

        val lessons = mutableListOf<Diffable<*>>()
        response.lessons?.let { list ->
            list.forEachIndexed { index, lesson ->
                val number = index + 1

                // Numbers run from 1 by list position. The eighth argument is true only when
                // isPayed is null, not when it is false.
                val lessonItem = LessonItem(lesson.id, lesson.title,  lesson.imageCover, lesson.description, lesson.hls,
                    lesson.duration, number, response.isPayed == null, lesson.isLastViewed)

                val items = listOf(lessonItem, SpaceSeparator.lessonSpace())

                lessons.addAll(items)
            }
        }

        // The footer is added even when the course has no lessons, so the list always ends with
        // it.
        lessons.add(SpaceSeparator.lessonsFooter())

        result.addAll(lessons)

        return result
    }

    fun trackSpentCredits() {
        // Uses the discounted price first, then the credit price, then 0 when there is no course.
        // For example, a null discount with priceCredits 300 sends 300.
        val price = course?.priceWithDiscount ?: course?.priceCredits ?: 0

        Analytic.trackAction(NewAnalyticActions.SPENT_CREDITS, jsonObject = JSONObject().apply {
            put("af_price", price)
        })
    }

    fun buyCourse(id: Int) = tryCatchViewStateFlow {
        privafenService.payForLessons(id)
    }

    fun loadBalance() = tryCatchViewStateFlow {
        privafenService.getUser()
        // Billing data is saved before the credits are read, because getPersonalActualCredits
        // reads from storage.
        userProfileStorage.saveClientBillingData(privafenService.getClientBilling())
        credits = userProfileStorage.getUserDataHelper().getPersonalActualCredits()
        credits
    }

    fun loadLessons(id: Int) = tryCatchViewStateFlow {
        val model = privafenService.getCourse(id)
        course = model

        // Sets each lesson's number from 1 in place on the stored model. That is the same object
        // returned below, so callers get the numbered lessons.
        course?.lessons?.forEachIndexed { index, lesson -> lesson.number = index + 1 }

        model
    }
}
