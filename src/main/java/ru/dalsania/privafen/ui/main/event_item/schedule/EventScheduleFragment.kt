/*
 * Shows the class schedule of one studio as a paged list that loads more as the user scrolls.
 * onViewReady sets up the adapter, the header from the fragment arguments and a scroll listener,
 * then requests the first batch. getEventClasses collects the view model's fetch flow and passes
 * successful results to showClassesList, which either replaces the list or appends to it depending
 * on viewModel.page. Collectors push user location, single-class updates and subscription changes
 * into the adapter and the subscription bar. createArguments builds the Bundle whose keys the lazy
 * properties read back.
 */
package ru.dalsania.privafen.ui.main.event_item.schedule

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.location.Location
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.dalsania.privafen.R
import ru.dalsania.privafen.databinding.FragmentEventScheduleBinding
import ru.dalsania.privafen.di.AppDependencies
import ru.dalsania.privafen.ui.main.payment.interactor.PaymentInteractor
import ru.dalsania.privafen.ui.main.subscription.SubscriptionBottomDialogContainer
import ru.dalsania.privafen.ui.router.ScreenRouter
import ru.dalsania.privafen.util.LocationUtils
import ru.privafen.analytics.api.AnalyticWrapper
import ru.privafen.common.api.ui.base.fragment.BaseFragment
import ru.privafen.common.api.utils.InfiniteScrollListener
import app.ui.common.FragmentShowHelper
import ru.privafen.mobile.network.api.models.classes.ClassModel
import ru.privafen.ui.dpToPx
import ru.privafen.ui.hide
import ru.privafen.ui.loadImage
import ru.privafen.ui.show
import ru.privafen.ui.showOrHide
import kotlin.jvm.JvmStatic

class EventScheduleFragment : BaseFragment<FragmentEventScheduleBinding>(
    FragmentEventScheduleBinding::inflate
) {
    /**
     * Bundle.getInt returns 0 for a missing key, so this only throws when the arguments are null.
     * getInstance always supplies a Bundle.
     */
    private val studioId by lazy {
        arguments?.getInt(ARG_STUDIO_ID) ?: throw IllegalStateException("Missing argument studioId!")
    }
    /**
     * requireArguments throws on a null Bundle, and getString returns null for a missing key, so a
     * missing title also fails on first access.
     */
    private val studioName by lazy {
        requireArguments().getString(ARG_TITLE) ?: throw IllegalStateException("Missing argument studioName!")
    }

    private lateinit var eventScheduleAdapter: ClassesWithDatesAdapter
    private var paginator: InfiniteScrollListener? = null

    override val viewModel: EventScheduleViewModel by viewModels()

    /**
     * The animator is created and started on first access, turning once every 1000 ms without end.
     * Later calls to showLoading and hideLoading only pause or resume it.
     */
    private val rotationAnimationPagination: ObjectAnimator by lazy {
        val animator = ObjectAnimator.ofFloat(binding.ivProgressPagination, "rotation", 360.0f)
        animator.duration = 1000
        animator.repeatMode = ValueAnimator.RESTART
        animator.repeatCount = ValueAnimator.INFINITE
        animator.start()
        animator
    }

    private val rotationAnimation: ObjectAnimator by lazy {
        val animator = ObjectAnimator.ofFloat(binding.ivProgress, "rotation", 360.0f)
        animator.duration = 1000
        animator.repeatMode = ValueAnimator.RESTART
        animator.repeatCount = ValueAnimator.INFINITE
        animator.start()
        animator
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        binding.fabCancel.setOnClickListener { requireActivity().finish() }
        eventScheduleAdapter = ClassesWithDatesAdapter(
            onClassItemClicked = { classModel ->
                val fragmentTag = this::class.java.simpleName
                ScreenRouter.showClassItem(childFragmentManager, classModel, fragmentTag)
            }
        )
        binding.rvEvents.adapter = eventScheduleAdapter
        binding.tvTitle.text = studioName
        binding.ivStudioImage.loadImage(requireArguments().getString(ARG_LOGO_URL), isCircle = true)
        binding.emptyPlaceholder.showMessage(getString(R.string.event_empty))

        // Load the next page once the scroll view is scrolled to its very bottom
        binding.scrollView.setOnScrollChangeListener(View.OnScrollChangeListener { _, _, _, _, _ ->
            val childView: View = binding.scrollView.getChildAt(binding.scrollView.childCount - 1)
            // For example, a child bottom of 2000 px, a view height of 800 px and scrollY of 1200
            // px gives 0, so the next page is requested. Stopping one pixel short gives 1, and
            // nothing is requested.
            if (childView.bottom - (binding.scrollView.height + binding.scrollView.scrollY) == 0) {
                loadNextPage()
            }
        })

        // The first fetch passes no existing models. The flow then results in a full replace
        // through showClassesList.
        getEventClasses(emptyList())
        configureCreditCountView()
    }

    /**
     * The location observer is tied to the view lifecycle. The two flows run in the scope passed
     * in, so their lifetime follows that scope.
     */
    override fun onLaunchCollectors(lifecycleScope: CoroutineScope) {
        LocationUtils.locationData.observe(viewLifecycleOwner) { location -> applyUserLocation(location) }

        AppDependencies.getClassUpdates()
                .onEach(::updateClassModel)
                .launchIn(lifecycleScope)

        PaymentInteractor.isSubscribed
                .onEach { configureCreditCountView() }
                .launchIn(lifecycleScope)
    }

    override fun showLoading() {
        // Page 1 uses the full-screen spinner, and later pages use the smaller pagination spinner.
        // hideLoading makes the same choice, so both must see the same page value.
        if (viewModel.page == 1) {
            binding.ivProgress.show()
            // Right after lazy creation the animator is already running, so start is only needed
            // when resuming after a pause.
            if (rotationAnimation.isPaused)
                rotationAnimation.start()
        } else {
            binding.ivProgressPagination.show()
            if (rotationAnimationPagination.isPaused)
                rotationAnimationPagination.start()
        }
    }

    override fun hideLoading() {
        if (viewModel.page == 1) {
            binding.ivProgress.hide()
            if (!rotationAnimation.isPaused)
                rotationAnimation.pause()
        } else {
            binding.ivProgressPagination.hide()
            if (!rotationAnimationPagination.isPaused)
                rotationAnimationPagination.pause()
        }
    }

    private fun appendClasses(data: List<ClassModel>) {
        // Only appended batches advance the page counter. A first-page result never increments it.
        viewModel.page++
        val list = eventScheduleAdapter.items.toMutableList()
        list.addAll(data)
        // A fresh copy is submitted rather than the adapter's own list, so the adapter receives a
        // new list instance containing old and new items.
        eventScheduleAdapter.submitList(list)
    }

    private fun runLayoutAnimation() {
        binding.rvEvents.scheduleLayoutAnimation()
        binding.rvEvents.invalidate()
    }

    private fun configureCreditCountView() {
        binding.subscriptionBar.setMeasureBarIconsAction(::hasRoomForFab)
        binding.subscriptionBar.setOnSubscriptionInfoClickListener {
            AnalyticWrapper.openSubscriptionInfo("studios")
            FragmentShowHelper.showIfNotShown(SubscriptionBottomDialogContainer(), childFragmentManager, null)
        }
        binding.subscriptionBar.bind(viewModel.userProfileStorage)
    }

    private fun releasePagination() {
        paginator?.release()
    }

    /**
     * nextPage only matters on the error path, where it releases the paginator. Success is handled
     * the same way for both the first load and later pages.
     */
    private fun getEventClasses(models: List<ClassModel>, nextPage: Boolean = false) {
        viewModel.fetchClasses(studioId, models)
                .onEach {
                    // The error lambda ignores both of its arguments.
                    handleState(it, success = ::showClassesList) { _, _ ->
                        if (nextPage) releasePagination()
                    }
                }
                .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    // Checks whether the promo bubble, the cancel button and a 54dp margin fit into the screen width
    private fun hasRoomForFab(widthTvTopPromoBubble: Int): Boolean {
        val displayMetrics = requireActivity().applicationContext.resources.displayMetrics
        val width = displayMetrics.widthPixels

        binding.fabCancel.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val widthFab = if (binding.fabCancel.visibility == View.VISIBLE) {
            binding.fabCancel.measuredWidth
        } else {
            0
        }

        // For example, with a 1080 px screen, a 600 px bubble, 54.dpToPx giving 162 and a 200 px
        // visible button, the result is 118, so this returns true. A hidden button counts as 0 px.
        return (width - widthTvTopPromoBubble - 54.dpToPx(requireContext()) - widthFab) >= 0
    }

    private fun loadNextPage() {
        // No request is made once the page counter reaches the view model's page count.
        if (viewModel.page >= viewModel.pageCount) return

        // The adapter's current items are sent with the request, and nextPage is set so a failure
        // releases pagination.
        getEventClasses(eventScheduleAdapter.items, true)
    }

    private fun showClassesList(data: List<ClassModel>) {
        // Above page 1, results are appended. Otherwise the list is replaced, the empty
        // placeholder follows whether the data is empty, and the layout animation replays.
        if (viewModel.page > 1) {
            appendClasses(data)
        } else {
            binding.emptyPlaceholder.showOrHide(data.isEmpty())
            eventScheduleAdapter.submitList(data)
            paginator?.onDataLoaded()
            runLayoutAnimation()
        }
    }

    private fun updateClassModel(classModel: ClassModel) {
        eventScheduleAdapter.replaceClass(classModel)
    }

    private fun applyUserLocation(userLocation: Location) {
        eventScheduleAdapter.updateLocation(userLocation)
    }

    companion object {
        private const val ARG_STUDIO_ID = "arg_studio_id"
        private const val ARG_LOGO_URL = "arg_studio_logo_url"
        private const val ARG_TITLE = "arg_title"

        @Keep
        @JvmStatic
        fun getInstance(extras: Bundle?): EventScheduleFragment {
            // A null extras becomes an empty Bundle, so the fragment is always created. In that
            // case studioName throws on first use, and studioId falls back to 0.
            return EventScheduleFragment().apply { arguments = extras ?: Bundle() }
        }

        /**
         * These are the same keys the lazy properties and onViewReady read. The logo URL may be
         * null, but the title must be present.
         */
        fun createArguments(studioId: Int, studioLogoUrl: String?, title: String): Bundle {
            return Bundle().apply {
                putInt(ARG_STUDIO_ID, studioId)
                putString(ARG_LOGO_URL, studioLogoUrl)
                putString(ARG_TITLE, title)
            }
        }
    }
}
