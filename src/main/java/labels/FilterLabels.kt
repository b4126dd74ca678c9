package labels

import ru.dalsania.privafen.R
import ru.dalsania.privafen.di.PrivafenApp

/**
 * Titles of the filter levels, by level order (level 1 first).
 */
object FilterLabels {
    fun difficultyTitles(): List<String> =
        listOf(R.string.filter_difficulty_easy, R.string.filter_difficulty_medium, R.string.filter_difficulty_hard)
            .map { PrivafenApp.context.getString(it) }
}
