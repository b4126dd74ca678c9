/*
 * Shows a studio's reviews page by page. onViewCreated sets up the toolbar, list, adapter and
 * scroll listener, shows loading and requests page one. The listener's loadNextSection callback
 * goes through loadMore to ask for the next page while pages remain. onScopeCreated separately
 * fetches the studio's instructors and rating details into the same adapter. Page numbers live in
 * the view model and decide whether results replace or extend the list.
 */
package ru.dalsania.privafen.ui.main.reviews_list

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.dalsania.privafen.R
import ui.binding.ContentReviewsBinding
import ru.privafen.common.api.ui.base.BaseView
import ru.privafen.common.api.ui.base.activity.BaseActivity
import ru.privafen.mobile.network.api.models.reviews.ReviewsItem
import ru.privafen.mobile.network.api.models.reviews.StudioReviewsResponse
import ru.privafen.mobile.network.api.models.studios.Studio
import app.ui.common.EndlessScrollListener

class ReviewsStudioActivity : BaseActivity<ContentReviewsBinding>(ContentReviewsBinding::inflate), BaseView {
    companion object {}
    override val viewModel: ReviewsStudioViewModel by viewModels()
    private var scrollListener: EndlessScrollListener? = null

    private val adapter = ReviewsAdapter()

    /**
     * Read on first access from the "studio_item" extra; if it is absent, error() throws
     * IllegalStateException.
     */
    private val studio: Studio by lazy {
        intent.getParcelableExtra("studio_item") ?: error("unknown param")
    }

    private fun clearScrollState() {
        scrollListener?.rollbackSection()
    }

    private fun showReviews(reviews: List<ReviewsItem>) {
        // Page 1 replaces the list; later pages append at the end, so with 20 items shown, page 2
        // is inserted from position 20.
        if (viewModel.currentPage == 1) {
            adapter.setItems(reviews)
            return
        }
        adapter.addItems(adapter.itemCount, reviews)
    }

    inner class ReviewsScrollListener(layoutManager: LinearLayoutManager) :
        EndlessScrollListener(layoutManager) {
        override fun loadNextSection() {
            loadMore()
        }
    }

    private fun loadMore() {
        // No request once the last known page is reached, e.g. currentPage 3 of pageCount 3.
        if (viewModel.currentPage >= viewModel.pageCount) return
        getReviews(true)
    }

    fun getReviews(nextPage: Boolean = false) {
        // Each call starts a new collection in lifecycleScope; on success the scroll listener is
        // reset and null reviews are dropped before display.
        viewModel.getReviews(studio, nextPage).onEach { state ->
            handleState(state, onSuccess = { it: StudioReviewsResponse ->
                scrollListener?.reset()
                it.reviews?.let { reviews -> showReviews(reviews.filterNotNull()) }
            }, onError = { _, _ ->
                if (nextPage) {
                    // Only a failed next-page request rolls back the listener; a failed first load
                    // leaves it as is.
                    clearScrollState()
                }
            })
        }.launchIn(lifecycleScope)
    }

    override fun onScopeCreated(lifecycleScope: CoroutineScope) {
        // Loaded silently, with no progress or error shown; only non-null fields reach the
        // adapter.
        viewModel.getStudio(id = studio.id).onEach { state ->
            handleState(state, executeForProgress = false, showError = false, onSuccess = { it: Studio ->
                it.instructors?.let { instructors -> adapter.trainers = instructors }
                it.ratingDetails?.let { ratingDetails -> adapter.rating = ratingDetails }
            })
        }.launchIn(lifecycleScope)
    }

    override fun onViewCreated(savedInstanceState: Bundle?) = with(requireBinding()) {
        setSupportActionBar(toolbarView)
        toolbarView.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }
        toolbarView.title = resources.getString(R.string.activity_review_studio_review_prefix) + " (" + (studio.reviewsCount) + ")"

        val layoutManager = LinearLayoutManager(this@ReviewsStudioActivity)
        reviewsList.layoutManager = layoutManager
        scrollListener = ReviewsScrollListener(layoutManager)
        reviewsList.adapter = adapter
        reviewsList.addOnScrollListener(scrollListener as RecyclerView.OnScrollListener)

        showLoading()
        adapter.studioRating = studio.rating.toString()
        getReviews()
    }
}
