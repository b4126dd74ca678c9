package app.ui.common

import androidx.annotation.PluralsRes
import ru.dalsania.privafen.R
import ru.privafen.common.api.utils.formatPlural

/**
 * Plural words read from the app's resources: the "WithCount" and "String" forms put the number
 * before the word, the others give the word alone.
 */
object PluralResources {

    fun getString(@PluralsRes pluralRes: Int, number: Int): String =
        formatPlural(pluralRes, number)

    fun formatWithCount(@PluralsRes pluralRes: Int, number: Int): String = "$number ${getString(pluralRes, number)}"

    fun getPluralString(@PluralsRes pluralRes: Int, number: Int): String = formatWithCount(pluralRes, number)

    fun formatCount(number: Int): String = formatWithCount(R.plurals.person, number)

    fun getPluralWithCount(reviewsCount: Int): String = formatWithCount(R.plurals.reviews, reviewsCount)

    fun getPluralF(reviewsCount: Int): String = getString(R.plurals.reviews, reviewsCount)

    fun getPluralK(schedulesCount: Int): String = getString(R.plurals.schedules, schedulesCount)

    fun getPluralI(schedulesCount: Int): String = getString(R.plurals.schedules, schedulesCount)

    fun getPluralD(placesCount: Int): String = getString(R.plurals.place, placesCount)
}
