/*
 * Shows the onboarding interest categories in a three-column grid and lets the user pass the
 * chosen ones on to the address step. Once the view exists, categories load through the view model
 * as a flow. handleResponse sends each result either to submitCategories or, on error, to
 * showError, whose dialog can start another load. The selection lives in the companion list
 * selectedCategories, which both the next button's visibility and the stored ids read. The next
 * button saves those ids before navigating, while the close button saves an empty list instead.
 */
package ru.dalsania.privafen.ui.onboarding.category

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import ru.privafen.ui.dpToPx
import ru.privafen.ui.isVisible
import ru.privafen.ui.setMargins
import app.theme.setVisibleIf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import recycler.ItemAdapter
import ru.dalsania.privafen.R
import ui.binding.FragmentOnboardingCategoryBinding
import ui.binding.OnboardingCategoryItemBinding
import ru.dalsania.privafen.ui.onboarding.OnBoardingActivity
import ru.dalsania.privafen.ui.onboarding.OnboardingTextListener
import ru.dalsania.privafen.ui.onboarding.error_dialog.ErrorWithRetryScreenParam
import ui.onboarding.holder.OnBoardingCategoryViewHolder
import ui.onboarding.holder.SpaceSeparatorViewHolder
import ru.dalsania.privafen.ui.router.ScreenRouter
import ru.dalsania.privafen.ui.utils.model.SpaceSeparator
import ru.dalsania.privafen.util.navigateSafely
import ru.privafen.analytics.api.Analytic
import ru.privafen.analytics.api.NewAnalyticActions
import ru.privafen.common.api.ui.base.fragment.BaseFragment
import ru.privafen.mobile.network.api.models.onboarding.OnBoardingCategory

open class OnBoardingCategoryFragment : BaseFragment<FragmentOnboardingCategoryBinding>(
    FragmentOnboardingCategoryBinding::inflate
) {

    override val viewModel : OnBoardingCategoryViewModel by viewModels()

    override fun onFragmentCreate() {
        // The key matches reqKey in showError, so any result posted under it on the child fragment
        // manager re-runs loadCategory.
        childFragmentManager.setFragmentResultListener("OnBoardingCategoryFragment_error_with_retry", this) { _, _ -> loadCategory() }
    }

    private val adapter = ItemAdapter()

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        binding.nextButton.setOnClickListener {
            // The ids are stored before navigateToAddress runs, so they are saved even when there
            // is no view to navigate from.
            viewModel.userProfileStorage.setCategories(getSelectedCategoryIds())
            navigateToAddress()
        }
        binding.closeButton.setOnClickListener{
            // Skipping saves an empty list. It then hands the text key to the activity only if the
            // activity implements OnboardingTextListener; otherwise the click only clears the
            // stored categories.
            viewModel.userProfileStorage.setCategories(listOf())
            (requireActivity() as? OnboardingTextListener)?.onTextSubmitted("onboarding_user_classes")
        }
        val analyticType = NewAnalyticActions.ONBOARDING_INTERESTS
        // cachedItems is held on the activity class, so the interests event is tracked at most
        // once while it keeps the entry, even when this fragment is recreated.
        if (!OnBoardingActivity.cachedItems.contains(analyticType)) {
            Analytic.trackAction(analyticType)
            OnBoardingActivity.cachedItems.add(analyticType)
        }
        // Runs at start so the button already matches any selection left in the companion list.
        updateButtons()
    }

    /**
     * For example, selected ids "4", "x" and "7" give [4, 7].
     */
    fun getSelectedCategoryIds(): List<Int> {
        // The selection order is kept; ids that are not numbers are dropped.
        return selectedCategories.mapNotNull { it.id.toIntOrNull() }
    }

    override fun showError(message: String) {
        val data = ErrorWithRetryScreenParam(reqKey = "OnBoardingCategoryFragment_error_with_retry", message = message)
        ScreenRouter.showErrorWithRetryDialog(data, childFragmentManager)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // setupRecycler reads binding.recycler, so it runs after super.onCreateView has produced
        // the view.
        val view = super.onCreateView(inflater, container, savedInstanceState)
        setupRecycler()
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loading starts here because loadCategory collects in viewLifecycleOwner's scope, which
        // exists only once the view is created and cancels the collection when the view is
        // destroyed.
        loadCategory()
    }

    private fun setupRecycler() {
        with (adapter) {
            // Two item kinds are registered: space separators built from a layout resource and
            // categories built from a binding. Each category holder receives updateButtons as a
            // callback so it can refresh the next button.
            addClassItem(
                SpaceSeparator::class.java,
                { view, root ->
                    SpaceSeparatorViewHolder(
                        view,
                        root
                    )
                }, R.layout.space_separator_layout
            )
            addBoundItem(
                OnBoardingCategory::class.java,
                { view, root -> OnBoardingCategoryViewHolder(
                    view, root, { updateButtons() }
                ) }, { OnboardingCategoryItemBinding.inflate(LayoutInflater.from(requireContext())) })
        }

        // Measure one item to spread the remaining screen width between the three columns
        val itemBinding = OnboardingCategoryItemBinding.inflate(LayoutInflater.from(requireContext()))
        itemBinding.root.measure(WRAP_CONTENT, WRAP_CONTENT)
        val width = requireActivity().windowManager.defaultDisplay.width
        // Screen width minus 32 dp of edge padding minus three item widths, split by integer
        // division. For example, 1080 px, 96 px of padding and 300 px items give (1080 - 96 - 900)
        // / 3 = 28.
        val spacing = (width - 32.dpToPx(requireContext()) - itemBinding.root.measuredWidth * 3) / 3
        binding.recycler.addItemDecoration(GridSpacingItemDecoration(3, spacing))
        binding.recycler.adapter = adapter
    }

    fun loadCategory() {
        // Each call starts a new collection. On success the payload is cast unchecked to a
        // category list and shown.
        viewModel.loadData()
            .onEach { handleResponse(it, onSuccess = { categories -> submitCategories(categories as List<OnBoardingCategory>) }) }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    fun navigateToAddress() {
        // Navigation is skipped when the fragment has no view.
        view?.let { applicationView ->
            Navigation.findNavController(applicationView)?.navigateSafely(
                OnBoardingCategoryDirections.actionToAddress()
            )
        }
    }


    /** Recycler Settings */
    fun submitCategories(data: List<OnBoardingCategory>) {
        // A fresh mutable copy typed as Any is passed, matching the adapter's mixed item types.
        adapter.submitList(data.toMutableList<Any>())
    }


    class GridSpacingItemDecoration(private val spanCount: Int, private val spacing: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // The column is position modulo spanCount. With 3 columns and spacing 28, position 0
            // gets left 0 and right 28, position 1 gets 14 on each side, and position 2 gets left
            // 28 and right 0. NO_POSITION (-1) gives -1 % 3 = -1, so it falls to the middle
            // branch.
            val position = parent.getChildAdapterPosition(view)
            when {
                position % spanCount == 0 -> {
                    outRect.left = 0
                    outRect.right = spacing
                }
                position % spanCount == spanCount - 1 -> {
                    outRect.right = 0
                    outRect.left = spacing
                }
                else -> {
                    outRect.left = spacing / 2
                    outRect.right = spacing / 2
                }
            }
        }
    }

    /** UI settings */
    fun updateButtons() {
        // Visibility follows the shared list, so the button appears after the first selection and
        // hides again when the list is empty. The margin check on the next line reads the state
        // just set.
        binding.nextButton.setVisibleIf(selectedCategories.isNotEmpty())
        binding.recycler.setMargins(bottom = if(binding.nextButton.isVisible) 16 else 0)
    }

    /** Companion Methods */

    companion object {
        /**
         * Because it sits in the companion, this list is shared by every instance and outlives the
         * fragment, so a selection persists across recreation until something clears it.
         */
        val selectedCategories = arrayListOf<OnBoardingCategory>()

        /**
         * The property already compiles to a JVM getter named getSelectedCategories, so this
         * function needs another JVM name to avoid a signature clash.
         */
        @JvmName("selectedCategoryList")
        fun getSelectedCategories(): ArrayList<OnBoardingCategory> = selectedCategories

    }
}
