/*
 * Pairs a list of classes with schedule additional data, which may be null.
 */
package ru.dalsania.privafen.ui.main.classes

import ru.privafen.mobile.network.api.models.classes.ClassModel
import ru.privafen.mobile.network.api.models.classes.ScheduleAdditionalData

data class ScheduleData(
    val classItems: List<ClassModel>,
    val additionalData: ScheduleAdditionalData?,
)
