/*
 * Orders top filter entries by descending weight, heaviest first, by swapping compareValues
 * arguments.
 */
package ru.dalsania.privafen.ui.main.classes

import ru.privafen.mobile.network.api.models.filter.TopFilterData

class AmenityWeightComparator : Comparator<TopFilterData> {
    override fun compare(a: TopFilterData, b: TopFilterData): Int {
        return compareValues(b.weight, a.weight)
    }
}
