package ru.dalsania.privafen.ui.main.studios_2

import app.home.GirlsOnlyAlert
import kotlinx.coroutines.flow.FlowCollector
import ru.dalsania.privafen.data.filter.StudiosFilter
import ru.dalsania.privafen.ui.main.studios.filter.StudiosFilterBottomDialog
import ru.privafen.mobile.network.api.models.personal_filter.GenderAvailability

class GenderFilterCollector(private val fragment: StudiosFragment_2) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // False emissions do nothing. On true, genderAvailability becomes ALL if GirlsOnlyAlert reports
        // isMale, else null, before reloading.
        if (value) {
            StudiosFilter.genderAvailability = if (GirlsOnlyAlert.isMale()) GenderAvailability.ALL else null
            StudiosFilterBottomDialog.genderAvailability = StudiosFilter.genderAvailability // the sheet starts from the same default
            fragment.viewModel.resetPage()
            fragment.viewModel.onRefresh()
        }
    }
}
