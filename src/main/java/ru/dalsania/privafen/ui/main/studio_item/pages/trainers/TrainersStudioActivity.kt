/*
 * Lists a studio's trainers. The studio arrives as a parcelable intent extra. onViewCreated
 * finishes the activity when the extra is missing, and onScopeCreated returns early in that case,
 * so requireStudio is only reached once a studio exists. onScopeCreated collects the view model's
 * studio flow in the given scope and, on success, fills the list with the studio's instructors.
 * Tapping a trainer opens that trainer's reviews with the same studio.
 */
package ru.dalsania.privafen.ui.main.studio_item.pages.trainers

import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.privafen.ui.hide
import ru.privafen.ui.show
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ui.binding.TrainersBinding as FragmentTrainersBinding
import ru.dalsania.privafen.ui.main.studio_item.StudioItemViewModel
import ru.dalsania.privafen.ui.router.ScreenRouter
import ru.dalsania.privafen.util.getInstructorTypeLabel
import ru.privafen.common.api.ui.base.activity.BaseActivity
import ru.privafen.mobile.network.api.models.studios.Studio
import ru.privafen.mobile.network.api.models.studios.Trainer
import app.ui.common.SnackbarHelper

class TrainersStudioActivity : BaseActivity<FragmentTrainersBinding>(FragmentTrainersBinding::inflate) {

    companion object {}

    override val viewModel: StudioItemViewModel by viewModels()

    /**
     * Read lazily and only once, under the key "studio_id". It is null when the intent or the
     * extra is absent.
     */
    val studio: Studio? by lazy {
        intent?.getParcelableExtra("studio_id")
    }

    /**
     * Throws if the studio is null, so call it only after the null checks below.
     */
    private fun requireStudio(): Studio {
        return studio!!
    }

    private fun openTrainerReviews(trainer: Trainer) {
        ScreenRouter.showTrainerReview(supportFragmentManager, trainer, requireStudio())
    }

    private fun showTrainers(trainers: List<Trainer>) {
        // A new adapter is built on each successful emission and replaces the previous one.
        val adapter = TrainersAdapter {
            openTrainerReviews(it)
        }

        requireBinding().trainersList.apply {
            layoutManager =
                LinearLayoutManager(this@TrainersStudioActivity, RecyclerView.VERTICAL, false)
        }

        // The list is submitted before the adapter is attached to the RecyclerView.
        adapter.submitList(trainers)

        requireBinding().trainersList.adapter = adapter
    }

    override fun onScopeCreated(lifecycleScope: CoroutineScope) {

        // Without a studio there is no id to request, and onViewCreated is already finishing the
        // activity.
        if (studio == null) return

        viewModel.getStudio(requireStudio().id).onEach { resource ->
            handleState(
                resource,
                onSuccess = { studio: Studio ->
                    studio.instructors?.let { trainers ->
                        showTrainers(trainers)
                    }
                })
        }.launchIn(lifecycleScope)
    }

    override fun showLoading() {
        requireBinding().trainersProgressView.root.show()
    }

    override fun hideLoading() {
        requireBinding().trainersProgressView.root.hide()
    }

    override fun showError(message: String) {
        SnackbarHelper.showSnackbar(requireBinding().root, message)
    }

    override fun onViewCreated(savedInstanceState: Bundle?) {
        if (studio == null) {
            finish()
            return
        }

        setSupportActionBar(requireBinding().toolbarView)

        // The toolbar title is derived from the studio passed in, not from the one loaded later.
        supportActionBar?.title = requireStudio().getInstructorTypeLabel()

        requireBinding().toolbarView.setNavigationOnClickListener {
            // The navigation icon goes through the back dispatcher, so any registered back
            // callbacks still run.
            onBackPressedDispatcher.onBackPressed()
        }
    }
}
