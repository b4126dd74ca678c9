/*
 * Runs the onboarding step where the user picks a gender from a list loaded through the view
 * model. The adapter is set up in onCreateView and the list is requested in onViewCreated; loaded
 * genders are spaced with separators and rendered through an ItemAdapter. A selection is kept both
 * in a static field on the view holder and in profile storage, and the next button is visible only
 * while that field is set. A load error opens a retry dialog on the child fragment manager, and
 * that dialog's fragment result triggers another load.
 */
package ru.dalsania.privafen.ui.onboarding.gender

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import app.theme.setVisibleIf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import recycler.ItemAdapter
import ru.dalsania.privafen.R
import ru.dalsania.privafen.ui.onboarding.OnBoardingActivity
import ru.dalsania.privafen.ui.onboarding.OnboardingTextListener
import ru.dalsania.privafen.ui.onboarding.error_dialog.ErrorWithRetryScreenParam
import ru.dalsania.privafen.ui.router.ScreenRouter
import ru.dalsania.privafen.ui.utils.model.SpaceSeparator
import ru.dalsania.privafen.util.navigateSafely
import ru.privafen.analytics.api.Analytic
import ru.privafen.analytics.api.NewAnalyticActions
import ru.privafen.common.api.ui.base.fragment.BaseFragment
import ru.privafen.mobile.network.api.models.onboarding.OnBoardingGender
import ui.binding.OnboardingGenderBinding as FragmentOnboardingGenderBinding
import ui.binding.OnboardingGenderItemBinding
import ui.onboarding.holder.OnBoardingGenderViewHolder
import ui.onboarding.holder.SpaceSeparatorViewHolder

class OnBoardingGenderFragment :
    BaseFragment<FragmentOnboardingGenderBinding>(FragmentOnboardingGenderBinding::inflate) {

    override val viewModel: OnBoardingGenderViewModel by viewModels()
    private val adapter = ItemAdapter()

    private val genderBinding get() = binding as FragmentOnboardingGenderBinding

    override fun onFragmentCreate() {
        // Listens on the child manager because the retry dialog is shown there and posts its
        // result to the manager that holds it; each result starts a fresh load.
        childFragmentManager.setFragmentResultListener(
            REQ_ERROR_WITH_RETRY,
            this
        ) { _, _ -> loadGenders() }
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        genderBinding.nextButton.setOnClickListener { navigateNext() }
        genderBinding.fabClose.setOnClickListener { onSkipClicked() }
        updateNextButton()
        with(NewAnalyticActions.ONBOARDING_GENDER) {
            // cachedItems lives on OnBoardingActivity, so this screen's event is not tracked again
            // when the view is recreated.
            if (OnBoardingActivity.cachedItems.contains(this).not()) {
                Analytic.trackAction(this)
                OnBoardingActivity.cachedItems.add(this)
            }
        }
    }

    private fun setupAdapter() {
        adapter.addClassItem(
            SpaceSeparator::class.java,
            { itemView, root -> SpaceSeparatorViewHolder(itemView, root) },
            R.layout.space_separator_layout
        )
        adapter.addBoundItem(
            OnBoardingGender::class.java,
            { itemView, root -> OnBoardingGenderViewHolder(itemView, root) { onGenderSelected(it) } },
            { OnboardingGenderItemBinding.inflate(LayoutInflater.from(requireContext())) }
        )
        genderBinding.recycler.adapter = adapter
    }

    private fun onGenderSelected(gender: OnBoardingGender) {
        // updateNextButton checks this static field, so the choice outlives view recreation for as
        // long as the process lives.
        OnBoardingGenderViewHolder.selectedGender = gender
        viewModel.userProfileStorage.setOnboardingGender(gender)
        // Setting the same adapter again makes the RecyclerView rebind all rows, so they redraw
        // with the new selection.
        genderBinding.recycler.adapter = adapter
        updateNextButton()
    }

    private fun onSkipClicked() {
        // Skipping clears any stored gender and hands a fixed key to the activity if it implements
        // OnboardingTextListener; otherwise nothing else happens.
        viewModel.userProfileStorage.setOnboardingGender(null)
        (requireActivity() as? OnboardingTextListener)?.onTextSubmitted("onboarding_user_gender")
    }

    private fun renderGenders(genders: List<OnBoardingGender>) {
        // For three genders the list is H30, g1, H16, g2, H16, g3: the check fails at index 2, so
        // there is no trailing separator; an empty list yields only the H30 spacer.
        val items = buildList {
            add(SpaceSeparator(SpaceSeparator.SeparatorHeight.H30))
            genders.forEachIndexed { index, element ->
                add(element)
                if (genders.size > index + 1) {
                    add(SpaceSeparator(SpaceSeparator.SeparatorHeight.H16))
                }
            }
        }

        adapter.submitList(items.toMutableList())
    }

    private fun updateNextButton() {
        genderBinding.nextButton.setVisibleIf(OnBoardingGenderViewHolder.selectedGender != null)
    }

    fun loadGenders() {
        // Each call launches another collection of the flow from loadData, cancelled when the view
        // is destroyed.
        viewModel.loadData()
            .onEach { state -> handleResponse(state, onSuccess = { renderGenders(it as List<OnBoardingGender>) }) }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    fun navigateNext() {
        view?.findNavController()?.navigateSafely(OnBoardingGenderDirections.toCategoryFragment())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // setupAdapter runs after super has inflated the binding, since it assigns the adapter to
        // the binding's recycler.
        return super.onCreateView(inflater, container, savedInstanceState).also {
            setupAdapter()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadGenders()
    }

    override fun showError(message: String) {
        ScreenRouter.showErrorWithRetryDialog(
            errorWithRetryScreenParam = ErrorWithRetryScreenParam(
                reqKey = REQ_ERROR_WITH_RETRY,
                message = message,
            ),
            fragmentManager = childFragmentManager
        )
    }

    companion object {
        private const val REQ_ERROR_WITH_RETRY = "OnBoardingGenderFragment_error_with_retry"
    }
}
