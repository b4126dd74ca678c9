/*
 * Tracks the reviews paging position and wraps both service calls as view-state flows for the
 * activity.
 */
package ru.dalsania.privafen.ui.main.reviews_list

import ru.privafen.common.api.ui.base.BaseViewModel
import ru.privafen.mobile.network.api.models.studios.Studio

class ReviewsStudioViewModel : BaseViewModel() {
    var pageCount = 1
    var currentPage = 1
    fun getReviews(studio: Studio, nextPage: Boolean) =
        tryCatchViewStateFlow {
            val newPage = currentPage + if (nextPage) 1 else 0
            val response = privafenService.getReviews(studio.id, newPage)
            // Advanced only after the request returns, so a failed fetch from page 2 asks for page
            // 3 again next time.
            currentPage = newPage
            pageCount = response.meta.pageCount
            response
        }

    fun getStudio(id: Int) =
        tryCatchViewStateFlow { privafenService.getStudio(id, "instructors,rating-details") }

}
