/*
 * Loads onboarding levels through the view model, shows them as a list, lets the user pick one and
 * records the choice in the user profile storage. The base class inflates the binding inside
 * onCreateView, and setupViews runs right after it: it registers the adapter holders, sets the
 * Next button for the current selection, starts loading, wires the buttons and sends the
 * presentation analytic. Loaded levels are placed between spacers before they reach the adapter. A
 * failed load opens a retry sheet, and the result listener registered in onFragmentCreate reloads
 * when the sheet returns a result. The chosen level sits in a companion field, so every instance
 * shares it within the process.
 */
package ru.dalsania.privafen.ui.onboarding.level

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import recycler.ItemAdapter
import ru.dalsania.privafen.R
import ru.dalsania.privafen.ui.onboarding.OnBoardingActivity
import ru.dalsania.privafen.ui.onboarding.OnboardingTextListener
import ru.dalsania.privafen.ui.onboarding.error_dialog.ErrorWithRetryScreenParam
import ru.dalsania.privafen.ui.onboarding.error_dialog.ErrorWithRetryBottomSheetDialog
import ru.dalsania.privafen.ui.onboarding.holder.OnBoardingLevelHolder
import ui.onboarding.holder.SpaceSeparatorViewHolder
import ru.dalsania.privafen.ui.utils.model.SpaceSeparator
import ru.privafen.analytics.api.Analytic
import ru.privafen.analytics.api.NewAnalyticActions
import ru.privafen.common.api.ui.base.fragment.BaseFragment
import app.ui.common.showIfNotShown
import ru.privafen.mobile.network.api.models.onboarding.OnBoardingLevel
import ru.privafen.ui.showOrHide
import ui.binding.FragmentOnboardingLevelBinding
import ui.binding.OnboardingLevelItemBinding

class OnBoardingLevelFragment : BaseFragment<FragmentOnboardingLevelBinding>(FragmentOnboardingLevelBinding::inflate) {

    companion object {
        /**
         * Null means no level is picked, and in that case the Next button is hidden.
         */
        var selectedLevel: OnBoardingLevel? = null
    }

    override val viewModel by viewModels<OnBoardingLevelViewModel>()
    private val adapter: ItemAdapter = ItemAdapter()

    override fun onFragmentCreate() {
        // This request key must match the one passed to the dialog in showError. Any result under
        // this key starts a new load.
        childFragmentManager.setFragmentResultListener(
            "OnBoardingLevelFragment_error_with_retry",
            this
        ) { _, _ -> loadLevel() }
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {

    }

    private fun initAdapter(container: ViewGroup?) {
        adapter.addClassItem(
            SpaceSeparator::class.java,
            { view, parent ->
                SpaceSeparatorViewHolder(view, parent)
            },
            R.layout.space_separator_layout
        )

        adapter.addBoundItem(
            OnBoardingLevel::class.java,
            { view, parent ->
                OnBoardingLevelHolder(view, parent) {
                    // The id is a String, so toInt throws NumberFormatException if the id is not
                    // numeric.
                    viewModel.userProfileStorage.setLevel(it.id.toInt())
                    selectedLevel = it
                    // Setting the adapter again makes the RecyclerView bind its holders again
                    // after the selection changes.
                    binding.levelsRecycler.adapter = adapter
                    updateNextButtonVisibility()
                }
            },
            {
                // Here container is the parent passed to onCreateView. The item is not attached to
                // it, because the RecyclerView attaches item views itself.
                OnboardingLevelItemBinding.inflate(layoutInflater, container, false)
            }
        )

        binding.levelsRecycler.adapter = adapter
    }

    private fun setupViews(container: ViewGroup?) {
        initAdapter(container)
        updateNextButtonVisibility()
        loadLevel()

        binding.nextButton.setOnClickListener { onNextClicked(it) }
        binding.skipButton.setOnClickListener { onSkipClicked(it) }

        // Any analytic recorded in this shared collection is not tracked again, so the
        // presentation event is sent only once even when the fragment is recreated.
        val shownAnalytics = OnBoardingActivity.cachedItems
        val presentationAnalytic = NewAnalyticActions.ONBOARDING_LEVEL
        if (!shownAnalytics.contains(presentationAnalytic)) {
            Analytic.trackAction(presentationAnalytic)
            shownAnalytics.add(presentationAnalytic)
        }
    }

    override fun showError(message: String) {
        // The dialog is built only when no fragment with this tag is in the child manager, so
        // repeated errors do not stack sheets.
        childFragmentManager.takeIf {
            it.findFragmentByTag("ErrorWithRetryBottomSheetDialog") == null
        }?.also {
            // Making the dialog non-cancelable stops back presses and outside taps from dismissing
            // it.
            ErrorWithRetryBottomSheetDialog.newInstance(ErrorWithRetryScreenParam("OnBoardingLevelFragment_error_with_retry", message))
                .also { fragment -> fragment.isCancelable = false }
                .also { fragment -> fragment.showIfNotShown(childFragmentManager, "ErrorWithRetryBottomSheetDialog") }
        }
    }

    private fun loadLevel() {
        // Each call collects a new flow scoped to the view lifecycle. A retry therefore starts a
        // separate collection, and each collection stops when the view is destroyed.
        viewModel.loadData().onEach { res ->
            handleState(
                res,
                onSuccess = { data: List<OnBoardingLevel> ->
                    submitLevels(data)
                }
            )
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun onLevelChosen() {

    }

    private fun submitLevels(data: List<OnBoardingLevel>) {
        val items = mutableListOf<Any>()
        // For example, 3 levels give H30, L1, H16, L2, H16, L3, which is six items with no
        // trailing spacer. An empty list gives only H30.
        items.add(SpaceSeparator(SpaceSeparator.SeparatorHeight.H30))
        data.forEachIndexed { index, level ->
            items.add(level)
            if (data.size > index + 1) {
                items.add(SpaceSeparator(SpaceSeparator.SeparatorHeight.H16))
            }
        }
        adapter.submitList(ArrayList(items))
    }

    private fun updateNextButtonVisibility() {
        binding.nextButton.showOrHide(selectedLevel != null)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding exists only after this call, so setupViews must come after it.
        val root = super.onCreateView(inflater, container, savedInstanceState)
        setupViews(container)
        return root
    }

    private fun onNextClicked(view: View) {
        // This stores the selected id again. A missing selection or a non-numeric id stores null.
        viewModel.userProfileStorage.setLevel(selectedLevel?.id?.toIntOrNull())
        onLevelChosen()
    }

    private fun onSkipClicked(view: View) {
        // Skip clears the stored level and passes the next step key to the activity. If the
        // activity does not implement the listener, nothing else happens.
        viewModel.userProfileStorage.setLevel(null)
        (requireActivity() as? OnboardingTextListener)?.onTextSubmitted("onboarding_user_type")
    }
}
