/*
 * Marks an empty course list, with one fixed diff id shared by every instance.
 */
package app.courses

import ru.privafen.mobile.network.api.models.Diffable

data class CourseEmptyResult(val isMy: Boolean = false) : Diffable<String> {

    override val diffId: String
        get() = "COURSE_EMPTY_RESULT"

}
