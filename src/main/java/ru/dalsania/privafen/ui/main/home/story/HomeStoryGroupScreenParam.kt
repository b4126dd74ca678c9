/*
 * Pairs a story group with its title as one serializable value.
 */
package ru.dalsania.privafen.ui.main.home.story

import java.io.Serializable

data class HomeStoryGroupScreenParam(
    val data: HomeStoryGroupData,
    val title: String,
    ) : Serializable
