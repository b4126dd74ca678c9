package ru.dalsania.privafen.ui.main.class_item

import comparisons.CategoryIds

/**
 * Сравнение тренеров по рейтингу (по убыванию).
 *
 * @constructor
 * Создание пустой сравнение тренеров по рейтингу.
 */
class RatingComparator : Comparator<ClassItemFragment.TrainerDataWrapper> {
    /**
     * Сравнение тренеров по рейтингу.
     *
     * @param o1 первый тренер.
     * @param o2 второй тренер.
     */
    override fun compare(
        o1: ClassItemFragment.TrainerDataWrapper,
        o2: ClassItemFragment.TrainerDataWrapper,
    ): Int {
        // Arguments are passed o2 first, so higher ratings sort first. The rating is null when the
        // instructor is missing.
        return CategoryIds.compareNullable(
            o2.data2.instructor?.rating,
            o1.data2.instructor?.rating,
        )
    }
}
