/*
 * Sends a review as a ViewState flow inside tryCatchViewStateFlow. It bumps a local good-review
 * count, posts the review, then reports an analytics action tagged with the booking id.
 */
package ru.dalsania.privafen.ui.main.review_send

import kotlinx.coroutines.flow.Flow
import ru.privafen.analytics.api.Analytic
import ru.privafen.analytics.api.OldAnalyticsAction
import ru.privafen.common.api.ui.base.BaseViewModel
import ru.privafen.common.api.ui.base.ViewState
import ru.privafen.mobile.network.api.models.reviews.ReviewPostData

class SendReviewViewModel : BaseViewModel() {

    /**
     * The count is updated before the post, so it stays increased if the post fails. Analytics is
     * reported only after the post returns.
     */
    fun sendReview(review: ReviewPostData): Flow<ViewState> = tryCatchViewStateFlow(
        tryAction = {
            updateGoodReviewCount(review)
            privafenService.sendReview(review)
            Analytic.reportOldAction(OldAnalyticsAction.CLASS_REVIEW, "${review.bookingId}")
        }
    )

    private fun updateGoodReviewCount(data: ReviewPostData) {
        userProfileStorage.setCountGoodReviews(userProfileStorage.getCountGoodReviews().let {
            when {
                // A good review means a studio rating of 5 with a class rating of 4 or 5. For
                // example, 5/3 or 4/5 leaves the count unchanged.
                data.studioRating == 5 && data.classRating == 4 -> it + 1
                data.studioRating == 5 && (data.classRating == 5) -> it + 1
                else -> it
            }
        })
    }
}
