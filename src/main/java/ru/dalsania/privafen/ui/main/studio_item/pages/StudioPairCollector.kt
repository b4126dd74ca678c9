/*
 * Routes each emitted pair by its flag: true sends the schedule data to applyScheduleData, false
 * to showSchedule, so exactly one fragment method runs per emission.
 */
package ru.dalsania.privafen.ui.main.studio_item.pages

import kotlinx.coroutines.flow.FlowCollector

import ru.dalsania.privafen.ui.main.classes.ScheduleData

class StudioPairCollector(private val fragment: StudioClassesFragment) : FlowCollector<Pair<Boolean, ScheduleData>> {
    override suspend fun emit(value: Pair<Boolean, ScheduleData>) = collect(value)
    fun collect(pair: Pair<Boolean, ScheduleData>) {
        if (pair.first) fragment.applyScheduleData(pair.second) else fragment.showSchedule(pair.second)
    }
}
