package ru.dalsania.privafen.ui.main.studio_item.pages

import kotlinx.coroutines.flow.FlowCollector

import ru.dalsania.privafen.ui.main.classes.ImmediateScheduler

class ClassesPairCollector(private val fragment: StudioClassesFragment) : FlowCollector<Pair<Boolean, ImmediateScheduler>> {
    override suspend fun emit(value: Pair<Boolean, ImmediateScheduler>) = collect(value)
    fun collect(pair: Pair<Boolean, ImmediateScheduler>) {
        // A true first value submits the scheduler's time data; false applies it instead.
        if (pair.first) fragment.submitTimeData(pair.second) else fragment.applyTimeData(pair.second)
    }
}
