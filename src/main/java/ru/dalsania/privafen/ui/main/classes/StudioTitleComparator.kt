/*
 * Orders studios by title in ascending, case-sensitive natural string order.
 */
package ru.dalsania.privafen.ui.main.classes

import ru.privafen.mobile.network.api.models.studios.Studio

class StudioTitleComparator : Comparator<Studio> {
    override fun compare(a: Studio, b: Studio): Int {
        return compareValues(a.title, b.title)
    }
}
