/*
 * Displays the onboarding goal choices as a list and records the user's pick. Goals come from the
 * view model's flow and are spaced out with separators. They are bound through holders whose click
 * callback stores the goal in the companion field and in profile storage, then rebinds the list
 * and updates the next button. Skipping clears the stored goal and hands control to the activity.
 * A load failure opens a non-cancelable retry sheet whose fragment result reloads the goals.
 */
package ru.dalsania.privafen.ui.onboarding.goal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import recycler.ItemAdapter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.dalsania.privafen.R
import ui.binding.FragmentOnboardingGoalBinding
import ui.binding.OnboardingGoalItemBinding
import ru.dalsania.privafen.ui.onboarding.OnBoardingActivity
import ru.dalsania.privafen.ui.onboarding.OnboardingTextListener
import ru.dalsania.privafen.ui.onboarding.error_dialog.ErrorWithRetryScreenParam
import ru.dalsania.privafen.ui.onboarding.error_dialog.ErrorWithRetryBottomSheetDialog
import ru.dalsania.privafen.ui.onboarding.holder.OnBoardingGoalHolder
import ui.onboarding.holder.SpaceSeparatorViewHolder
import ru.dalsania.privafen.ui.utils.model.SpaceSeparator
import ru.privafen.analytics.api.Analytic
import ru.privafen.analytics.api.NewAnalyticActions
import ru.privafen.common.api.ui.base.fragment.BaseFragment
import app.ui.common.showIfNotShown
import ru.privafen.mobile.network.api.models.onboarding.OnBoardingGoal
import ru.privafen.ui.showOrHide

class OnBoardingGoalFragment : BaseFragment<FragmentOnboardingGoalBinding>(
    FragmentOnboardingGoalBinding::inflate
) {

    companion object {
        /**
         * Lives in the companion, so the pick outlives this fragment instance;
         * updateContinueButton reads it to decide whether the next button is visible.
         */
        var selectedGoal: OnBoardingGoal? = null
    }

    override val viewModel: OnBoardingGoalViewModel by viewModels()

    private val adapter: ItemAdapter = ItemAdapter()

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        binding.next.setOnClickListener { onNextClicked() }
        binding.skip.setOnClickListener {
            // Clears the saved goal before telling the hosting activity, if it implements
            // OnboardingTextListener, that this step is done.
            viewModel.userProfileStorage.setOnboardingGoal(null)
            (requireActivity() as? OnboardingTextListener)?.onTextSubmitted("onboarding_user_goal")
        }
        updateContinueButton()
        // The activity's cachedItems acts as a once-only guard, so this screen event is tracked a
        // single time even when the view is created again.
        if (!OnBoardingActivity.cachedItems.contains(NewAnalyticActions.ONBOARDING_GOAL)) {
            Analytic.trackAction(NewAnalyticActions.ONBOARDING_GOAL)
            OnBoardingActivity.cachedItems.add(NewAnalyticActions.ONBOARDING_GOAL)
        }
    }

    override fun onFragmentCreate() {
        // The key must equal the one passed to ErrorWithRetryScreenParam in showError, so the
        // retry sheet's result triggers a fresh load.
        childFragmentManager.setFragmentResultListener("OnBoardingGoalFragment_error_with_retry", this) { _, _ ->
            loadGoals()
        }
    }

    private fun initAdapter() {
        adapter.addClassItem(
            SpaceSeparator::class.java,
            { itemView, root -> SpaceSeparatorViewHolder(itemView, root) },
            R.layout.space_separator_layout
        )
        adapter.addBoundItem(
            OnBoardingGoal::class.java,
            { itemView, root ->
                OnBoardingGoalHolder(itemView, root) {
                    selectedGoal = it
                    viewModel.userProfileStorage.setOnboardingGoal(it)
                    // Reattaching the adapter rebinds all items
                    binding.content.adapter = adapter
                    updateContinueButton()
                }
            },
            {
                OnboardingGoalItemBinding.inflate(LayoutInflater.from(requireContext()))
            }
        )
        binding.content.adapter = adapter
    }

    private fun loadGoals() {
        // Collection is bound to the view lifecycle and stops when the view is destroyed; each
        // retry starts a new collection.
        viewModel.loadData().onEach {
            handleState(it, onSuccess = { goals: List<OnBoardingGoal> -> showGoals(goals) })
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun onNextClicked() {
    }

    override fun showError(message: String) {
        // Looks the sheet up by tag first, so repeated errors do not stack several dialogs.
        if (childFragmentManager.findFragmentByTag("ErrorWithRetryBottomSheetDialog") == null) {
            val dialog = ErrorWithRetryBottomSheetDialog.newInstance(ErrorWithRetryScreenParam("OnBoardingGoalFragment_error_with_retry", message))
            // Back presses and outside taps do not dismiss the sheet.
            dialog.isCancelable = false
            dialog.showIfNotShown(childFragmentManager, "ErrorWithRetryBottomSheetDialog")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        loadGoals()
    }

    private fun showGoals(goals: List<OnBoardingGoal>) {
        // Builds a leading gap, then the goals with a smaller gap only between neighbours. Three
        // goals give H30, g0, H16, g1, H16, g2, and an empty list gives just the H30 gap.
        adapter.submitList(ArrayList<Any>().apply {
            add(SpaceSeparator(SpaceSeparator.SeparatorHeight.H30))
            goals.forEachIndexed { index, goal ->
                add(goal)
                if (goals.size > index + 1) {
                    add(SpaceSeparator(SpaceSeparator.SeparatorHeight.H16))
                }
            }
        })
    }

    private fun updateContinueButton() {
        binding.next.showOrHide(selectedGoal != null)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // initAdapter reads binding.content, so it runs only after super.onCreateView has returned
        // the view.
        return super.onCreateView(inflater, container, savedInstanceState).also {
            initAdapter()
        }
    }
}
