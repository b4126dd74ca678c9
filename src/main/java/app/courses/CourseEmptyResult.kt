package app.courses

import ru.privafen.mobile.network.api.models.Diffable

data class CourseEmptyResult(val isMy: Boolean = false) : Diffable {

    /**
     * The id is constant, so all instances diff as the same item whatever isMy is.
     */
    override fun getDiffId(): String {
        return "COURSE_EMPTY_RESULT"
    }

}
