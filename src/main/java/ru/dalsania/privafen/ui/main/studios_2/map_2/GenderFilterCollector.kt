package ru.dalsania.privafen.ui.main.studios_2.map_2

import app.home.GirlsOnlyAlert
import kotlinx.coroutines.flow.FlowCollector
import ru.dalsania.privafen.data.filter.StudiosFilter
import ru.privafen.mobile.network.api.models.personal_filter.GenderAvailability

/** When value is true, sets the filter's genderAvailability to ALL if
 *  GirlsOnlyAlert.isMale() holds (otherwise clears it), then reloads studios. */
internal class GenderFilterCollector(private val fragment: StudiosMapFragment) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        update(value)
    }

    /**
     * A false emission does nothing: the filter stays as it is and no reload happens.
     */
    private inline fun update(accepted: Boolean) {
        if (accepted) {
            val isMale = GirlsOnlyAlert.isMale()
            // When isMale() is false, the gender filter is cleared rather than set.
            StudiosFilter.genderAvailability = if (isMale)
                GenderAvailability.ALL else null
            fragment.getStudiosByChangedFilter()
        }
    }
}
