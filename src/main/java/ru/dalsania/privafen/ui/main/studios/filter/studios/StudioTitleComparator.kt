/*
 * Orders studios by title using String.compareTo, which is case-sensitive; the view model uses it
 * to sort its list.
 */
package ru.dalsania.privafen.ui.main.studios.filter.studios

import ru.privafen.mobile.network.api.models.studios.Studio

class StudioTitleComparator : Comparator<Studio> {
    override fun compare(o1: Studio, o2: Studio): Int =
        compareValues(o1.title, o2.title)
}
