/*
 * Keeps the fragment's personalFilter field set to the most recent PersonalFilterResponse from the
 * flow, replacing any earlier response.
 */
package ru.dalsania.privafen.ui.main.studios

import kotlinx.coroutines.flow.FlowCollector
import ru.privafen.mobile.network.api.models.personal_filter.PersonalFilterResponse

class PersonalFilterCollector(private val fragment: StudiosFragment) : FlowCollector<PersonalFilterResponse> {
    override suspend fun emit(value: PersonalFilterResponse) {
        fragment.personalFilter = value
    }
}
