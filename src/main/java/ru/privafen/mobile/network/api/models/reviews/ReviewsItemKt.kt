@file:JvmName("ReviewsItemKt")

package ru.privafen.mobile.network.api.models.reviews

import java.util.Comparator

// Orders reviews that have notes or a tip before those that have neither.
val byNotesAndTips = Comparator<ReviewsItem> { a, b ->
    compareNotesAndTips(a, b)
}

/**
 * Returns 0 when both or neither review has notes or a tip, so a stable sort keeps their incoming
 * order. A null item counts as having neither.
 */
private fun compareNotesAndTips(a: ReviewsItem?, b: ReviewsItem?): Int {
    // Whitespace-only notes or tips count as absent.
    val aHasNotesOrTips =
        (a?.notes != null && !a.notes.isBlank()) || (a?.tip?.isNotBlank() == true)
    val bHasNotesOrTips =
        (b?.notes != null && !b.notes.isBlank()) || (b?.tip != null && !b.tip.isBlank())

    return when {
        aHasNotesOrTips && !bHasNotesOrTips -> -1
        !aHasNotesOrTips && bHasNotesOrTips -> 1
        else -> 0
    }
}
