/*
 * Shows the studios of a selection that was opened from a link. The activity reads a serialized
 * parameter object from the intent. When there is no discount, it takes a filter from the link's
 * "studios" query parameter. It then collects a flow of studios from the view model through
 * handleResponse into showStudios, which either replaces the adapter list or appends a next page
 * to it. Paging is set up only for discounted selections: there a scroll listener calls
 * loadStudios(true), and a rotating dumbbell icon shows while the page loads. Favorite changes
 * published on FilterEvents.studioSelected are applied to the matching adapter items.
 */
package ru.dalsania.privafen.ui.main.studio_selections

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import ru.privafen.ui.hide
import ru.privafen.ui.show
import java.io.Serializable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import ui.binding.StudiosSelectionBinding as ActivityStudiosSelectionBinding
import ru.dalsania.privafen.di.FilterEvents
import ru.dalsania.privafen.ui.main.payment.promocode.PromoCodeInteractor
import ru.dalsania.privafen.ui.router.ScreenRouter
import ru.dalsania.privafen.util.simpleClassName
import ru.privafen.analytics.SourceName
import ru.privafen.common.api.ui.base.activity.BaseActivity
import app.ui.common.EndlessScrollListener
import ru.privafen.mobile.network.api.models.studios.Studio

class StudiosSelectionActivity : BaseActivity<ActivityStudiosSelectionBinding>(ActivityStudiosSelectionBinding::inflate) {
    private lateinit var adapter: StudiosSelectionsAdapter
    /**
     * Set in onViewCreated from the normalized link parameter; the share button reads it.
     */
    private lateinit var shareLink: String

    private var scrollListener: EndlessScrollListener? = null
    /**
     * Holds the collection of the load currently running, so a fresh first-page load can cancel it
     * before stale results arrive.
     */
    private var loadJob: Job? = null

    /**
     * Replaced by the title parameter when that is non-null.
     */
    private var title = "NEW"

    private var hasDiscount = false
    /**
     * Stays null for discounted selections, and is passed to the view model as given.
     */
    private var studiosFilter: String? = null

    private var rotationAnimator: ObjectAnimator? = null
    override val viewModel by viewModels<StudiosSelectionViewModel>()
    /**
     * Pauses the animator rather than ending it, so startLoadingAnimation can resume the same
     * instance.
     */
    private fun stopLoadingAnimation() {
        requireBinding().ivDumbbell.hide()
        rotationAnimator?.let { if (!it.isPaused) it.pause() }
    }

    private fun startLoadingAnimation() {
        requireBinding().ivDumbbell.show()
        // Created once and then reused for every page: a rotation to 360 degrees over 1000 ms that
        // restarts forever.
        val animator = rotationAnimator ?: ObjectAnimator
            .ofFloat(requireBinding().ivDumbbell, "rotation", 360f)
            .setDuration(1000).apply {
                repeatMode = ValueAnimator.RESTART
                repeatCount = ValueAnimator.INFINITE
            }.also { rotationAnimator = it }

        when {
            // A paused or never-started animator is started; a running one is left alone.
            animator.isPaused -> animator.start()
            !animator.isStarted -> animator.start()
        }
    }

    /**
     * Bridges the endless scroll listener to the activity: each loadNextSection requests the next
     * page.
     */
    private class PaginationScrollListener(
        layoutManager: LinearLayoutManager,
        private val activity: StudiosSelectionActivity
    ) : EndlessScrollListener(layoutManager) {
        override fun loadNextSection() = activity.loadStudios(true)
    }

    /**
     * Routes each studio emitted on the favorite-change flow into updateFavorite.
     */
    private class FavoriteStudioCollector(
        private val activity: StudiosSelectionActivity
    ) : FlowCollector<Studio> {
        override suspend fun emit(value: Studio) = activity.updateFavorite(value)
    }

    /**
     * Scans every adapter item and calls updateFavoriteStatus for each one whose id matches, so
     * duplicate ids are each updated.
     */
    private suspend fun updateFavorite(studio: Studio) {
        adapter.items.forEach {
            if (studio.id == it.id) {
                adapter.updateFavoriteStatus(studio.id, studio.isFavorite)
            }
        }
    }

    /**
     * The collection lasts as long as the supplied scope.
     */
    override fun onScopeReady(lifecycleScope: CoroutineScope) {
        lifecycleScope.launch {
            FilterEvents
                .studioSelected
                .collect(FavoriteStudioCollector(this@StudiosSelectionActivity))
        }
    }

    override fun onViewCreated(savedInstanceState: Bundle?) {
        intent.extras?.let {
            // Extras without PARAM_DATA crash the screen; missing extras skip this block and keep
            // the defaults.
            if (!it.containsKey(PARAM_DATA)) {
                throw IllegalStateException("incorrect state. Correct parameters not found")
            }
            @Suppress("DEPRECATION")
            val params = it.getSerializable(PARAM_DATA) as StudioSelectionActivityParam
            title = params.title ?: title
            hasDiscount = params.hasDiscount
            shareLink = normalizeUrl(params.link)
            if (!hasDiscount) {
                // The filter is read from the normalized link, after its query has been rebuilt.
                studiosFilter = Uri.parse(shareLink).getQueryParameter("studios")
            }
            // Runs only on first creation, so recreating the activity does not activate the promo
            // code a second time.
            if (savedInstanceState == null) {
                params
                    .promocode
                    ?.let {
                        promoCodeInteractor
                            .activatePromoCode(it, fragmentManagerForShowSuccess = supportFragmentManager)
                    }
            }
        }

        with(requireBinding()) {
            toolbarView.setNavigationOnClickListener { onBackClicked() }
            // An empty title also falls back to "NEW".
            toolbarView.title = title.ifEmpty { "NEW" }
            ivShare.setOnClickListener { onShareClicked() }
            studiosRefreshContainer.setOnRefreshListener { onRefresh() }
        }

        // Favorite toggles collect changeFavorite in lifecycleScope with errors hidden; list
        // updates arrive through FilterEvents.
        adapter = StudiosSelectionsAdapter(
            lifecycle = lifecycle,
            onStudioClick = ::onStudioClicked,
            favStudioClickListener = {
                viewModel
                    .changeFavorite(it)
                    .onEach { response ->
                        handleResponse(response, executeForProgress = false, showError = false)
                    }
                    .launchIn(lifecycleScope)
            }
        )
        val layoutManager = LinearLayoutManager(this)
        requireBinding().studiosView.layoutManager = layoutManager
        requireBinding().studiosView.adapter = adapter
        // Without a discount no scroll listener exists, so only the first page is ever requested.
        if (hasDiscount) {
            scrollListener = PaginationScrollListener(layoutManager, this).also {
                requireBinding().studiosView.addOnScrollListener(it)
            }
        }

        // The spinner is cleared later by showStudios or onPageLoaded.
        requireBinding().studiosRefreshContainer.isRefreshing = true
        loadStudios()
    }

    // Rebuilds the URL, re-appending every query parameter through Uri.Builder
    private fun normalizeUrl(url: String): String {
        val uri = Uri.parse(url)

        val builder = uri
            .buildUpon()
            .clearQuery()

        // getQueryParameters returns every value of a repeated key, so "?a=1&a=2" keeps both
        // values. The values come back decoded and appendQueryParameter encodes them again.
        uri.queryParameterNames.forEach { key ->
            uri.getQueryParameters(key).forEach { value ->
                builder.appendQueryParameter(key, value)
            }
        }

        return builder.build().toString()
    }

    private fun showStudios(value: StudiosSelectionViewModel.StudiosSelectionData) {
        stopLoadingAnimation()
        // A next page is appended to the current items, so 20 shown plus 20 loaded gives 40; any
        // other result replaces the list.
        if (value.isNextPage) {
            adapter.submitList(adapter.items + value.studiosList)
        } else {
            adapter.submitList(value.studiosList)
        }
        requireBinding().studiosRefreshContainer.isRefreshing = false
    }

    private fun loadStudios(nextPage: Boolean = false) {
        // Only a first-page load cancels the job already running; next-page loads leave it in
        // place.
        if (!nextPage) {
            loadJob?.cancel()
            stopLoadingAnimation()
        }

        val studiosFlow = (
            if (nextPage) {
                viewModel.loadNextPage(studiosFilter, hasDiscount)
            } else {
                viewModel.updateStudios(studiosFilter, hasDiscount)
            }
            ) ?: return
        // The dumbbell icon is shown only for next pages; the first page uses the refresh spinner.
        if (nextPage) {
            startLoadingAnimation()
        }

        // Both the success branch and the error branch end in onPageLoaded, so the loading
        // indicators are cleared either way.
        loadJob = studiosFlow
            .onEach {
                handleResponse(
                    viewState = it,
                    executeForProgress = false,
                    showError = false,
                    onSuccess = {
                        showStudios(it as StudiosSelectionViewModel.StudiosSelectionData)
                        onPageLoaded(nextPage)
                    },
                    onError = { _, _ ->
                        onPageLoaded(nextPage)
                    }
                )
            }
            .launchIn(lifecycleScope)
    }

    private fun onBackClicked() = onBackPressedDispatcher.onBackPressed()
    /**
     * Paging state is reset in the view model and in the scroll listener before the first page is
     * reloaded.
     */
    private fun onRefresh(){
        viewModel.resetPaging()
        scrollListener?.reset()
        loadStudios()
    }
    private fun onShareClicked() = ScreenRouter.shareText(this, shareLink)
    private fun onStudioClicked(it: Studio, view: View) = ScreenRouter.openStudioItem(this, it, sourceName, sharedCardView = view, selectionTitle = title)

    /**
     * For next-page loads, rollbackSection is called on the scroll listener after both success and
     * error.
     */
    private fun onPageLoaded(nextPage: Boolean){
        stopLoadingAnimation()
        if (nextPage){
            scrollListener?.rollbackSection()
        }
        requireBinding().studiosRefreshContainer.isRefreshing = false
    }

    /**
     * Built on first access, which happens only when a promo code is passed on first creation.
     */
    private val promoCodeInteractor by lazy {
        PromoCodeInteractor(
            supportFragmentManager,
            this.simpleClassName,
            this
        )
    }

    val sourceName: String
        get() = SourceName.STUDIOS_COMPILATION.value

    /**
     * Serializable so it can travel in the intent extras under PARAM_DATA; link is required and
     * the other fields are optional.
     */
    data class StudioSelectionActivityParam(
        val link: String,
        val title: String?,
        val hasDiscount: Boolean = false,
        val promocode: String? = null
    ) : Serializable

    companion object {
        private const val PARAM_DATA = "param_data"
    }
}
