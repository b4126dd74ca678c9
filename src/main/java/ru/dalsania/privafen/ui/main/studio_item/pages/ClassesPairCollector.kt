package ru.dalsania.privafen.ui.main.studio_item.pages

import kotlinx.coroutines.flow.FlowCollector

import ru.dalsania.privafen.ui.main.classes.ScheduleData

class ClassesPairCollector(private val fragment: StudioClassesFragment) : FlowCollector<Pair<Boolean, ScheduleData>> {
    override suspend fun emit(value: Pair<Boolean, ScheduleData>) = collect(value)
    fun collect(pair: Pair<Boolean, ScheduleData>) {
        // A true first value (a next page) appends the time data; false applies it as a new list.
        if (pair.first) fragment.appendTimeClasses(pair.second) else fragment.applyTimeData(pair.second)
    }
}
