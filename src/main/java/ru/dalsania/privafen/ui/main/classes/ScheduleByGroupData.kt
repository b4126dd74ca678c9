package ru.dalsania.privafen.ui.main.classes

import ru.privafen.mobile.network.api.models.classes.ScheduleAdditionalData
import ru.privafen.mobile.network.api.models.classes.ScheduleGroupByClassModel

/**
 * Holds classes grouped by class together with additional data, which may be null.
 */
data class ScheduleByGroupData(
    val classes: ArrayList<ScheduleGroupByClassModel>,
    val additionalData: ScheduleAdditionalData?,
)
