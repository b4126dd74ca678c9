/*
 * Pairs an optional schedule category with a flag that marks the video-course tile.
 */
package ru.dalsania.privafen.ui.main.classes_categories

import ru.privafen.mobile.network.api.models.schedulecategories.ScheduleCategoriesItem

data class ScheduleCategoriesWrapper(
    val categoryData: ScheduleCategoriesItem?,
    val isCourse: Boolean
)
