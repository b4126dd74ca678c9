/*
 * Holds a list of studios on an ItemAdapter constructed with true.
 */
package ru.dalsania.privafen.ui.main.studios_2

import recycler.ItemAdapter

class StudiosListState : ItemAdapter(true) {
    var studios: List<Any> = emptyList()
}
