/*
 * Shows a trainer's header (name, type, studio, rating, review count) and a paged list of their
 * reviews, using a Studio and an optional Trainer taken from the fragment arguments. onViewCreated
 * requests the first page of reviews. onViewReady fills the header, wires the buttons and calls
 * setupContent, which attaches the adapter and a scroll listener. When the list is scrolled down
 * to its bottom, loadNextPage asks for the next page unless every page is already loaded or a
 * request is still running. Each emitted state goes through showReviews and handleState to
 * updateReviews, which switches between the empty state and the list.
 */
package ru.dalsania.privafen.ui.main.class_item.trainer

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import app.home.UltraManager
import app.theme.removeCornersBottom as applyRoundedClipTop
import ru.privafen.ui.dpToPx
import ru.privafen.ui.loadImage
import app.theme.bind
import app.theme.setVisibleIf
import app.ui.common.PluralResources
import app.ui.common.SnackbarHelper
import androidx.core.content.ContextCompat
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.dalsania.privafen.R
import ui.binding.TrainerReviewsBinding as FragmentTrainerReviewsBinding
import ru.dalsania.privafen.ui.router.ScreenRouter
import ru.privafen.analytics.api.AnalyticWrapper
import ru.privafen.common.api.ui.base.ViewState
import ru.privafen.common.api.ui.base.fragment.BaseFragment
import ru.privafen.mobile.network.api.models.studios.Studio
import ru.privafen.mobile.network.api.models.studios.Trainer
import ru.privafen.mobile.network.api.models.studios.TrainerType
import androidx.core.widget.NestedScrollView
import ru.privafen.mobile.network.api.models.reviews.ReviewsItem

class TrainerReviewsFragment :
    BaseFragment<FragmentTrainerReviewsBinding>(
        FragmentTrainerReviewsBinding::inflate,
    ) {
    /**
     * Attached to the list in setupContent; updateReviews hands it each non-empty list it
     * receives.
     */
    private var adapter = TrainerReviewsAdapter()

    val reviewsViewModel: TrainerReviewsViewModel by viewModels()

    /**
     * Required argument: accessing it without a "param_studio" Parcelable throws
     * IllegalStateException, and both onViewReady and onViewCreated access it.
     */
    private val studio: Studio by lazy {
        arguments?.getParcelable<Studio>("param_studio")
            ?: error("studio unknown param")
    }

    /**
     * Optional; when null, name fields receive null and trainer?.id.toString() yields the string
     * "null" as the id.
     */
    val trainer: Trainer? by lazy {
        arguments?.getParcelable<Trainer>("param_trainer")
    }

    /**
     * Stays null until setOnRetry is called, so the back button does nothing before then.
     */
    private var onRetry: (() -> Unit)? = null

    /**
     * Keeps the latest next-page collection so loadNextPage can skip starting a second one while
     * it is active.
     */
    private var nextPageJob: Job? = null

    override val viewModel get() = reviewsViewModel

    override fun onViewReady(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        binding.root.applyRoundedClipTop(32.dpToPx(requireContext()))

        // MASTER selects the master wording; any other type, and a null trainer, fall through to
        // the trainer wording.
        val instructorType = when (trainer?.type) {
            TrainerType.MASTER -> getContext()?.getString(R.string.studios_classes_filter_type_instructor_only_master)
            else -> getContext()?.getString(R.string.studios_classes_filter_type_instructor_only_trainer)
        }

        val lowerInstructorType = when (trainer?.type) {
            TrainerType.MASTER -> getContext()?.getString(R.string.trainer_reviews_schedule_master)
            else -> getContext()?.getString(R.string.trainer_reviews_schedule_trainer)
        }
        binding.tvTrainerName.text = trainer?.getFullName()
        binding.tvType.text = getContext()?.getString(R.string.trainer_reviews_type_in, instructorType)
        binding.tvStudioName.text = studio.title
        binding.ivStudioImage.bind(
            studio.mainLogo(UltraManager.isUltraFeatureEnabled()),
            circleCrop = true,
        )
        binding.ivTrainerAvatar.loadImage(
            url = trainer?.photoUrl,
        )
        // A rating of 4.5 is shown as "4,5", and a missing rating as "0,0".
        binding.tvRating.text = (trainer?.rating ?: 0.0).toString().replace(
            oldValue = ".",
            newValue = ",",
        )
        binding.ratingBar.rating = trainer?.rating?.toFloat() ?: 0f

        // Picks one tint resource when the rating is missing and another when it is present.
        binding.ratingBar.progressBackgroundTintList =
            ColorStateList.valueOf(
                ContextCompat.getColor(
                    requireContext(),
                    if (trainer?.rating == null) R.color.greyScale_70 else R.color.greyScale_100,
                ),
            )

        binding.tvTrainerReviewCount.text = PluralResources.getPluralWithCount(trainer?.reviewsCount ?: 0)
        binding.btnOpenSchedule.text = getContext()?.getString(R.string.trainer_reviews_schedule, lowerInstructorType)
        binding.tvEmptyDescription.text = getString(R.string.trainer_reviews_be_first, lowerInstructorType)

        binding.btnBack.setOnClickListener { onRetry?.invoke() }
        binding.btnOpenSchedule.setOnClickListener {
            AnalyticWrapper.trackStudioTrainer(
                studio.title,
                studio.id,
                trainer?.id,
            )
            ScreenRouter.openStudioClasses(
                context = requireContext(),
                studio = studio,
                trainerId = trainer?.id.toString(),
            )
        }

        setupContent()

        // Shrinks and fades the header as the app bar collapses
        binding.appBar.addOnOffsetChangedListener { appBarLayout, verticalOffset ->
            val expandedFraction = (1.0 - verticalOffset / -appBarLayout.totalScrollRange.toFloat()).toFloat()
            // Scale only follows expandedFraction while it stays above 0.8, so the header never
            // shrinks below roughly 80% and keeps its last scale from there on, while alpha keeps
            // fading to 0. With a 400 px scroll range and offset -100, expandedFraction is 0.75,
            // so alpha changes and scale does not.
            if (expandedFraction > 0.8) {
                binding.llTrainerStudio.scaleX = expandedFraction
                binding.llTrainerStudio.scaleY = expandedFraction
            }
            binding.llTrainerStudio.alpha = expandedFraction
            binding.ivTrainerAvatar.alpha = expandedFraction
        }
    }

    fun setOnRetry(onRetry: () -> Unit) {
        this.onRetry = onRetry
    }

    fun setupContent() {
        // Bottom is reached when scrollY is at least the last child's height minus the viewport
        // height. With a 2000 px child and an 800 px viewport, that is scrollY of 1200 or more,
        // and only while scrolling down.
        binding.nsReviews.setOnScrollChangeListener { notifSv: NestedScrollView?, _, scrollY, _, oldScrollY ->
            notifSv ?: return@setOnScrollChangeListener

            val view = notifSv.getChildAt(notifSv.childCount - 1)
            if (view != null) {
                if (scrollY >= (view.measuredHeight - notifSv.measuredHeight) &&
                    scrollY > oldScrollY
                ) {
                    loadNextPage()
                }
            }
        }
        binding.reviews.adapter = adapter
        adapter.setHeaderText(trainer?.getFullName())
    }

    override fun showError(message: String) {
        // If rootView is null, the message is dropped.
        rootView?.let { root ->
            SnackbarHelper.showSnackbar(container = root, message = message)
        }
    }

    fun loadNextPage() {
        // Stops once the view model's page has reached pageCount.
        if (reviewsViewModel.page >= reviewsViewModel.pageCount) {
            return
        }
        if (nextPageJob?.isActive == true) {
            return
        }
        // Collected in viewModelScope, so emissions can still arrive after the fragment is
        // detached.
        nextPageJob = reviewsViewModel
            .getReviews(trainer?.id.toString(), studio.id, isNextPage = true)
            .onEach { showReviews(it) }
            .launchIn(reviewsViewModel.viewModelScope)
    }

    fun showReviews(data: ViewState) {
        // Drops states that arrive while the fragment is not added, because binding cannot be used
        // then.
        if (!isAdded) return

        handleState(
            data,
            onSuccess = { list ->
                updateReviews(list as ArrayList<ReviewsItem>?)
            },
        )
    }

    private fun updateReviews(list: ArrayList<ReviewsItem>?) {
        // A null or empty list shows the empty container and hides the list. The adapter is left
        // untouched, so it keeps its earlier items.
        val isEmpty = list.isNullOrEmpty()
        binding.emptyContainer.setVisibleIf(isEmpty)
        binding.reviews.setVisibleIf(!isEmpty)
        if (!isEmpty) {
            adapter.submitList(list ?: emptyList(), notifyChanged = true)
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // First-page request, without isNextPage, started in viewModelScope like later pages.
        reviewsViewModel
            .getReviews(trainer?.id.toString(), studio.id)
            .onEach { showReviews(it) }
            .launchIn(reviewsViewModel.viewModelScope)
    }

    companion object
}
