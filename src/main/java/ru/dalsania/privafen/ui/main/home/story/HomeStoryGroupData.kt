/*
 * Bundles one story group's id, items and first-group flag into one serializable value.
 */
package ru.dalsania.privafen.ui.main.home.story

import ru.privafen.mobile.network.api.models.home.stories.HomeStoryItemData
import java.io.Serializable

data class HomeStoryGroupData(
    val groupId: Int,
    val itemList: List<HomeStoryItemData>,
    val isFirstGroup: Boolean,
    ) : Serializable
