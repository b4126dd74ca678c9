package ru.dalsania.privafen.ui.main.classes

import ru.privafen.mobile.network.api.models.classes.ScheduleAdditionalData

/**
 * Holds the grouped schedule list (group headers, their classes and day titles) together with
 * additional data, which may be null.
 */
data class ScheduleByGroupData(
    val classes: ArrayList<Any>,
    val additionalData: ScheduleAdditionalData?,
)
