/*
 * Passes every emitted PersonalFilterResponse straight to the fragment's handleResponse, including
 * null, so the fragment decides what a missing response means.
 */
package ru.dalsania.privafen.ui.main.studios_2

import kotlinx.coroutines.flow.FlowCollector
import ru.privafen.mobile.network.api.models.personal_filter.PersonalFilterResponse

class FilterResponseCollector(private val fragment: StudiosFragment_2) : FlowCollector<PersonalFilterResponse?> {
    override suspend fun emit(value: PersonalFilterResponse?) = fragment.handleResponse(value)
}
