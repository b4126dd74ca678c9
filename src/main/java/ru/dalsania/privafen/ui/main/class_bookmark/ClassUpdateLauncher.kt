/*
 * Collects FilterEvents.classSelected into ClassesStore and stays suspended while that collection
 * runs.
 */
package ru.dalsania.privafen.ui.main.class_bookmark

import ru.dalsania.privafen.di.FilterEvents

internal suspend fun ClassUpdateLauncher() {
    FilterEvents.classSelected.collect(ClassStoreUpdateCollector)
}
