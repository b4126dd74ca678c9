/*
 * Pages through a trainer's reviews and collects them in reviews. A next-page call moves page
 * forward before fetching. A fresh call restarts at page 1 and clears the list only once that
 * page's response arrives.
 */
package ru.dalsania.privafen.ui.main.class_item.trainer

import ru.privafen.common.api.ui.base.BaseViewModel
import ru.privafen.mobile.network.api.models.reviews.ReviewsItem

class TrainerReviewsViewModel : BaseViewModel() {

    var page = 1
    var pageCount = 1
    val reviews = arrayListOf<ReviewsItem>()

    fun getReviews(ids: String, studioId: Int, isNextPage: Boolean = false) = tryCatchViewStateFlow(
        errorAction = {
            if (isNextPage) {
                // Moves page back again, so a retry asks for the same page.
                page--
            }

            BaseViewModel.ErrorMessage()
        }
    ) {
        if (isNextPage) {
            page++
        } else {
            page = 1
        }

        val response = privafenService.getTrainerReviews(ids, studioId, page)

        if (page == 1) {
            reviews.clear()
        }

        response.reviews?.let { reviews.addAll(it.filterNotNull()) }
        pageCount = response.meta.pageCount

        reviews
    }

}
