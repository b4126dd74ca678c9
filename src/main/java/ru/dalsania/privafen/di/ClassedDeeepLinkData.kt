/*
 * Holds deep-link parameters for class listings. Only date lacks a default, and Serializable lets
 * it go into a Bundle.
 */
package ru.dalsania.privafen.di

import java.io.Serializable

data class ClassedDeeepLinkData(
    val date: String?,
    val scheduleIds: List<Long> = emptyList(),
    val classTypesIdsEnum: String? = null,
    val slugsNames: List<String> = emptyList(),
    val categoryIds: String? = null,
) : Serializable
