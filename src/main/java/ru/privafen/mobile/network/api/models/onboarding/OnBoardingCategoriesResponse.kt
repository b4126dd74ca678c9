/*
 * Wraps the onboarding category list under a single data field.
 */
package ru.privafen.mobile.network.api.models.onboarding

data class OnBoardingCategoriesResponse(
    val data: List<OnBoardingCategory>
)
