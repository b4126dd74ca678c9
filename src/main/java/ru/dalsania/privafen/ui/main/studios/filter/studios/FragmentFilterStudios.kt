/*
 * Shows a searchable checkbox list of studios for the studio filter, keeping the selection in a
 * companion list that every instance shares. onLaunchCollectors collects the view model's flow,
 * and each success runs showStudios. showStudios builds a fresh adapter whose click handler
 * toggles membership in the shared list, re-marks every row by id and emits whether any studio is
 * selected through ClassesFilter. The search box filters only on submit, and initViews resets the
 * whole selection. The spinner animator is created lazily per view and replaced in onDestroyView,
 * so it always targets the current binding.
 */
package ru.dalsania.privafen.ui.main.studios.filter.studios

import android.animation.ObjectAnimator
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import ru.privafen.ui.hide
import app.theme.onEditorAction as setEditorActionListener
import ru.dalsania.privafen.ui.main.studios.filter.setEditorActionListener
import app.theme.setVisibleIf
import ru.privafen.ui.show
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.dalsania.privafen.R
import ru.dalsania.privafen.data.filter.ClassesFilter
import ui.binding.FilterSelectSearchBinding as FragmentFilterSelectSearchBinding
import ru.dalsania.privafen.ui.main.studios.filter.StudiosFilterBaseFragment
import ru.privafen.mobile.network.api.models.studios.Studio
import app.view.ViewInsets

class FragmentFilterStudios : StudiosFilterBaseFragment<FragmentFilterSelectSearchBinding>(
    FragmentFilterSelectSearchBinding::inflate
) {
    override val viewModel: FilterStudiosViewModel by viewModels()
    private var adapter: StudiosAdapter? = null
    /**
     * Same ArrayList as the companion field, so choices survive fragment recreation and are
     * visible to every instance.
     */
    private val selectedStudios = sharedSelectedStudios
    /**
     * The first access for each view both builds and starts the animator on that view's spinner,
     * so isPaused is false and showLoading doesn't start it twice. It is cancelled with its view.
     */
    private val newSpinnerAnimator = {
        ObjectAnimator.ofFloat(binding.ivDumbbell, "rotation", 360f).setDuration(1000L).apply {
            repeatMode = ObjectAnimator.RESTART
            repeatCount = ObjectAnimator.INFINITE
            start()
        }
    }
    /**
     * A var, so onDestroyView can swap in a fresh lazy that builds the next animator on the new
     * view's binding.
     */
    private var spinnerAnimatorHolder = lazy(newSpinnerAnimator)
    private val spinnerAnimator get() = spinnerAnimatorHolder.value

    override fun onLaunchCollectors(lifecycleScope: CoroutineScope) {
        viewModel.getStudios()
            .onEach { data ->
                handleState(data, onSuccess = { it: List<Studio> -> showStudios(it) })
            }
            .launchIn(lifecycleScope)
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        binding.filterSelectList.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Filtering happens only here; onQueryTextChange returns true without filtering, so
            // typing alone changes nothing.
            override fun onQueryTextSubmit(s: String?): Boolean {
                binding.ivClearSearchText.setVisibleIf(s?.isNotEmpty())
                adapter?.applyQuery(s ?: "")
                return true
            }

            override fun onQueryTextChange(newText: String?) = true
        })
        binding.ivClearSearchText.setOnClickListener {
            // Submitting the empty query goes through onQueryTextSubmit, which hides the clear
            // icon and applies the empty query that every title contains.
            binding.searchView.setQuery("", true)
        }
        binding.searchView.setEditorActionListener { textView, i, _ ->
            if (i == EditorInfo.IME_ACTION_DONE) ViewInsets.requestInsetsOf(
                textView!!
            )
            // Consumes every editor action, not only IME_ACTION_DONE.
            return@setEditorActionListener true
        }
        binding.filterSelectList.setOnTouchListener { touchedView, _ ->
            ViewInsets.requestInsetsOf(touchedView!!)
            // Returning false leaves the touch unconsumed, so the list still scrolls.
            return@setOnTouchListener false
        }
    }

    private fun showStudios(items: List<Studio>) {
        notifyFilterState()
        // By the time this runs, the adapter has already flipped the clicked item's flag; the
        // handler then rebuilds all flags from selectedStudios. Each assignment to items triggers
        // a full refresh.
        adapter = StudiosAdapter { itemClicked ->
            if (itemClicked in selectedStudios) selectedStudios.remove(itemClicked)
            else selectedStudios += itemClicked
            adapter?.items?.let { list ->
                list.forEach { it.isSelected = false }
                adapter?.items = markSelected(list, selectedStudios)
            }
            notifyFilterState()
        }
        adapter?.items = markSelected(items, selectedStudios)
        binding.filterSelectList.adapter = adapter
    }

    /**
     * Mutates models in place and returns the same list, matching by id() in a nested loop.
     * Example: models with ids 1, 2, 3 and ids holding one studio with id 2 leave only the second
     * row selected.
     */
    fun markSelected(models: List<Studio>, ids: List<Studio>): List<Studio> {
        models.forEach { it.isSelected = false }
        models.forEachIndexed { i, _ ->
            ids.forEachIndexed { j, _ ->
                if (models[i].id() == ids[j].id()) models[i].isSelected = true
            }
        }
        return models
    }

    override fun getScreenTitle(context: Context): String =
        context.getString(R.string.filter_studio_title)

    override fun showLoading() {
        binding.ivDumbbell.show()
        if (spinnerAnimator.isPaused) spinnerAnimator.start()
    }

    override fun hideLoading() {
        binding.ivDumbbell.hide()
        // If hideLoading is the first access, the getter builds and starts the animator, and this
        // line then pauses it at once.
        if (!spinnerAnimator.isPaused) spinnerAnimator.pause()
    }

    override fun showError(message: String) {
        showErrorDialogFragment(
            message = message,
            title = getString(R.string.error_title)
        )
    }

    override fun onDestroyView() {
        // Checking isInitialized first avoids creating and starting a new animator just to cancel
        // it on a view being destroyed.
        if (spinnerAnimatorHolder.isInitialized()) spinnerAnimator.cancel()
        spinnerAnimatorHolder = lazy(newSpinnerAnimator)
        super.onDestroyView()
    }

    /**
     * Clears the shared selection, unchecks the current rows in place and reports an empty filter.
     */
    override fun initViews() {
        selectedStudios.clear()
        adapter?.let { studiosAdapter ->
            studiosAdapter.items = studiosAdapter.items.map { model ->
                model.isSelected = false
                model
            }
        }
        notifyFilterState()
    }

    private fun notifyFilterState() {
        // Emits true when at least one studio is selected, false otherwise.
        ClassesFilter.notifyChangedFilterStateFlow.tryEmit(selectedStudios.size > 0)
    }

    companion object {
        /**
         * Mutable and process-wide; it is emptied only by initViews.
         */
        val sharedSelectedStudios: ArrayList<Studio> = arrayListOf()
    }
}
