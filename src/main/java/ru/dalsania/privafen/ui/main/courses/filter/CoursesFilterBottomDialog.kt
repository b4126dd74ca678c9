/*
 * Builds a courses filter screen with a favourites tip toggle, class-type chips, difficulty and
 * intensity options and a credits range, and keeps a count of how many filters are active. Each
 * adapter gets a view holder whose click callback changes selection state and then calls
 * updateAll. updateAll recounts the filters, emits whether any are active on
 * AppliedCoursesFilter.navigationFlow, reattaches the adapters and resyncs the credits slider. The
 * tip flag and credit bounds live in companion fields, so every instance of this fragment shares
 * them, while class-type selection comes from StudiosFilterTypeSelect.coursesList.
 */
package ru.dalsania.privafen.ui.main.courses.filter

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.ui.common.setVisibilityWithFade
import clicks.onClick
import pricing.PriceFormatter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.filterNotNull
import app.profile.AppSharedPrefsStore
import app.simplefilter.SimpleFilter
import ru.dalsania.privafen.R
import ui.binding.FragmentFilterCoursesBinding
import ru.dalsania.privafen.ui.main.studios.filter.type.FilterModeCourses
import ru.dalsania.privafen.ui.main.studios.filter.type.StudiosFilterTypeSelect
import ru.privafen.common.api.ui.base.fragment.BaseFragment
import ru.privafen.mobile.network.api.models.classes_types.ClassType
import math.MathUtils
import recycler.ItemAdapter
import app.ui.filter.ClassTypeViewHolder
import app.ui.filter.TipsViewHolder

class CoursesFilterBottomDialog : BaseFragment<FragmentFilterCoursesBinding>(FragmentFilterCoursesBinding::inflate) {

    override val viewModel: CoursesFilterBottomDialogViewModel by viewModels()

    private val topTipsAdapter = ItemAdapter()
    private val savedAdapter = ItemAdapter()

    private val coursesAdapter = ItemAdapter()
    private val extraCoursesAdapter = ItemAdapter()

    /**
     * This is lateinit, so tapping the count label before setOpenChooseTypesAction has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var openChooseTypes: () -> Unit

    fun setOpenChooseTypesAction(openChooseTypes: () -> Unit) {
        this.openChooseTypes = openChooseTypes
    }

    private fun setupTopTips() {
        topTipsAdapter.addClassItem(
            TipsViewHolder.TipsFavorite::class.java,
            { view, parent ->
                TipsViewHolder(
                    FilterModeCourses,
                    view,
                    parent
                ) {
                    // Flips the shared companion flag, then updateAll adds or removes one from the
                    // active count.
                    hasTopTipSelection = !hasTopTipSelection
                    updateAll()
                }
            },
            R.layout.item_filter_top_tips
        )

        val list = mutableListOf<Any>()
        list.add(TipsViewHolder.TipsFavorite)
        topTipsAdapter.submitList(list)
    }

    private fun setupSavedTypes() {
        savedAdapter.addClassItem(
            ClassType::class.java,
            { view, parent ->
                ClassTypeViewHolder(FilterModeCourses, view, parent) { classType ->
                    val selected = StudiosFilterTypeSelect.coursesList
                    // The current selection and the clicked type go to toggleParent, and its
                    // result replaces the saved list shown below.
                    val items = StudiosFilterTypeSelect.toggleParent(
                        viewModel.parentClassTypes,
                        selected,
                        classType
                    )
                    submitParentItems(items)
                    updateAll()
                }
            },
            R.layout.item_filter_saved
        )
    }

    private fun submitParentItems(items: List<Any>) {
        // Caps the saved list at ten entries, so with 14 parent types only the first 10 are
        // displayed.
        savedAdapter.submitList(items.take(10))
    }

    fun setupSimpleCourses() {
        coursesAdapter.addClassItem(
            SimpleFilter::class.java,
            { view, parent ->
                DifficultyViewHolder(view, parent, ::onSimpleItemToggled)
            },
            R.layout.item_filter_courses_simple
        )
        val state = AppliedCoursesFilter.buildFilterState()
        // Variants are read from a freshly built filter state each time this setup runs.
        coursesAdapter.submitList(state.hardVariants)
    }

    private fun onSimpleItemToggled(item: SimpleFilter) {
        // The item is changed in place, and countActiveFilters reads isSelected straight from the
        // adapter items, so the new state is counted without resubmitting the list.
        item.isSelected = !item.isSelected
        updateAll()
        AppliedCoursesFilter.resetFlow.tryEmit(true)
    }

    fun setupExtraCourses() {
        extraCoursesAdapter.addClassItem(
            SimpleFilter::class.java,
            { view, parent ->
                IntensityViewHolder(view, parent, ::onExtraItemToggled)
            },
            R.layout.item_filter_courses_simple
        )
        val state = AppliedCoursesFilter.buildFilterState()
        extraCoursesAdapter.submitList(state.intensityVariants)
    }

    private fun onExtraItemToggled(item: SimpleFilter) {
        item.isSelected = !item.isSelected
        updateAll()
        // Intensity toggles emit on clearFlow, while difficulty toggles emit on resetFlow.
        AppliedCoursesFilter.clearFlow.tryEmit(true)
    }

    private fun setupCredits() {
        binding.tvCredits.setText(
            getString(
                if (PriceFormatter.isRubCurrency()) {
                    R.string.fragment_filter_courses_credits_in_rub
                } else {
                    R.string.fragment_filter_courses_credits
                }
            )
        )
        binding.creditsTooltip.tooltipText.setText(context?.getString(R.string.filter_tooltip_credits))
        binding.creditsRange.fragmentManager = parentFragmentManager


        // Uses the default selected limit if there is one, otherwise the fixed defaultLimit.
        val defaultMax = AppliedCoursesFilter.getDefaultSelected() ?: AppliedCoursesFilter.defaultLimit
        minCredits = MathUtils.clampMax(minCredits, defaultMax)
        // Without a custom selection the upper bound resets to the default; with one it takes the
        // selected id, or falls back to the default if that id is null.
        maxCredits = if (AppliedCoursesFilter.hasCustomSelection()) {
            AppliedCoursesFilter.getSelectedId()?.let { MathUtils.clampMax(it, defaultMax) } ?: defaultMax
        } else {
            defaultMax
        }
        binding.creditsRange.setMaxCredits(defaultMax)
        // maxCredits is a mutable companion property, so Kotlin cannot smart-cast it to non-null
        // here, even though it was just assigned; hence the elvis.
        binding.creditsRange.setCredits(minCredits, maxCredits ?: defaultMax)

        binding.creditsRange.updateSlider(minCredits, maxCredits ?: defaultMax)
        // Slider changes only store the bounds and re-emit the active flag; they do not call
        // updateAll.
        binding.creditsRange.updateAction = {
            val (min, max) = binding.creditsRange.startAndEndCredits
            minCredits = min
            maxCredits = max
            AppliedCoursesFilter.navigationFlow.tryEmit(countActiveFilters() > 0)
        }

        if (!AppSharedPrefsStore.isTooltipClassesCreditsShowed()) {
            binding.creditsTooltip.root.postDelayed({
                // The 500 ms post can run after the fragment is detached, so the isAdded check
                // keeps it from touching the view then.
                if (isAdded) {
                    binding.creditsTooltip.root.setVisibilityWithFade(View.VISIBLE)
                }
            }, 500)
        }

        binding.creditsTooltip.root.setOnClickListener {
            hideTooltip()
        }
        binding.creditsRange.clickInputAction = {
            hideTooltip()
        }
    }

    private fun hideTooltip() {
        binding.creditsTooltip.root.setVisibilityWithFade(View.GONE)
        // Saves the shown flag so setupCredits will not schedule the tooltip again.
        AppSharedPrefsStore.setTooltipClassesCreditsShowed(true)
    }

    /**
     * Each selected class type adds one, and every other group adds at most one. For example, 2
     * types, tip on, minCredits 5, one intensity picked and no difficulty gives 2+1+1+1+0 = 5.
     */
    private fun countActiveFilters(): Int {
        val startCredits = minCredits
        val endCredits = maxCredits
        val defaultLimit = AppliedCoursesFilter.getDefaultSelected()
        val selectedTypes = StudiosFilterTypeSelect.coursesList.size
        val topSelected = if (hasTopTipSelection) 1 else 0
        // A nonzero minimum always counts. Otherwise the maximum counts only when it and the
        // default selected limit are both known and they differ.
        val creditsSelected = if (startCredits != 0) {
            1
        } else when {
            endCredits == null -> 0
            defaultLimit == null -> 0
            endCredits != defaultLimit -> 1
            else -> 0
        }
        // The cast holds only because both adapters register SimpleFilter as their only item
        // class.
        val intensitiesPresent =
            if (extraCoursesAdapter.getItems().any { (it as SimpleFilter).isSelected }) 1 else 0
        val hardnessPresent =
            if (coursesAdapter.getItems().any { (it as SimpleFilter).isSelected }) 1 else 0

        return selectedTypes + topSelected + creditsSelected + intensitiesPresent + hardnessPresent
    }

    override fun onCollectInScope(lifecycleScope: CoroutineScope) {
        lifecycleScope.launch {
            // Null counts are skipped, so the title stays unchanged until a count arrives.
            viewModel.countFlow.filterNotNull().collect {
                updateFilterTitle(it)
            }
        }
        lifecycleScope.launch {
            AppliedCoursesFilter.defaultChanges.collect {
                refreshFilters()
            }
        }
    }

    private fun refreshFilters() {
        updateAll()
    }

    private fun updateFilterTitle(all: Int) {
        // Rebuilds the saved class-type list from the filter state on every count update, keeping
        // the chips in line with the selection.
        run {
            val savedItems =
                StudiosFilterTypeSelect.formatParentClassTypes(
                    viewModel.parentClassTypes,
                    AppliedCoursesFilter.buildFilterState().selectedClassTypes
                )
            submitParentItems(savedItems)
        }
        val title = buildString {
            append(getString(R.string.filter_all))
            // A count of 3 gives the label plus " (3)". Zero shows the bare label.
            if (all > 0) append(" ($all)")
        }
        binding.tvClassesTypeCount.text = title
    }

    private fun updateAll() {
        val activeCount = countActiveFilters()
        AppliedCoursesFilter.navigationFlow.tryEmit(activeCount > 0)
        binding.rvTopTips.adapter = topTipsAdapter
        binding.rvClassesTypes.adapter = savedAdapter
        binding.rvHard.adapter = coursesAdapter
        binding.rvIntens.adapter = extraCoursesAdapter

        // The click listener is set again on every update.
        binding.tvClassesTypeCount.onClick {
            openChooseTypes()
        }
        val defaultLimit = AppliedCoursesFilter.getDefaultSelected() ?: AppliedCoursesFilter.defaultLimit
        // If maxCredits is null or equals the fixed defaultLimit, the slider uses the local limit
        // instead. For example, with defaultLimit 100, a default selected limit of 60 and
        // maxCredits 100, the slider max becomes 60.
        val sliderMax =
            maxCredits?.takeUnless { it == AppliedCoursesFilter.defaultLimit } ?: defaultLimit
        binding.creditsRange.setMaxCredits(defaultLimit)
        binding.creditsRange.setCredits(minCredits, sliderMax)
        binding.creditsRange.updateSlider(minCredits, sliderMax)

    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        // Starts loading class types before the adapters are set up. The parent list that
        // updateFilterTitle formats is read from the view model.
        viewModel.getClassTypes()
        setupTopTips()
        setupSavedTypes()
        setupSimpleCourses()
        setupExtraCourses()
        setupCredits()
        // Runs last, because the count it computes reads items that the setup calls submitted.
        updateAll()
    }

    companion object {
        /**
         * These fields belong to the class rather than to an instance, so they keep their values
         * across new instances of the fragment in the same process.
         */
        var hasTopTipSelection = false
        var minCredits = 0
        var maxCredits: Int? = null
    }
}
