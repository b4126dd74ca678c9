/*
 * Wraps a list of PersonalFilterItem values in a single data property.
 */
package ru.privafen.mobile.network.api.models.personal_filter

data class PersonalFilterResponse(val data: List<PersonalFilterItem>)
