package ru.privafen.mobile.network.api.models.home.blocks.mapper

import java.io.Serializable

/**
 * Объект, контейнер для списка элементов
 */
data class HomeBlocks(
    val data: List<HomeBlockGroup>
) : Serializable
