/*
 * Screen for picking and saving the user's gender from a list loaded through the view model. The
 * current choice lives in OnBoardingGenderViewHolder.selectedGender, which is held on the holder
 * class rather than on this fragment. onViewReady seeds it from the stored profile, each row click
 * overwrites it, and the save button reads it. Results from both loadGenderVariants and saveUser
 * go to handleResult, which fills the list when genders arrive and pops the back stack when
 * needClose is set. initAdapter runs before the load starts, so the row types are registered by
 * the time submitList runs.
 */
package ru.dalsania.privafen.ui.main.profile_new.personal.childs.gender

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import ui.onboarding.holder.OnBoardingGenderViewHolder
import ui.onboarding.holder.SpaceSeparatorViewHolder
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.dalsania.privafen.ui.main.profile_new.personal.findNavControllerOrNull
import recycler.ItemAdapter
import ru.dalsania.privafen.R
import ui.binding.OnboardingGenderItemBinding
import ui.binding.PersonalSettingsGenderBinding as ScreenPersonalSettingsGenderBinding
import ru.dalsania.privafen.ui.main.profile_new.personal.childs.ScreenPersonalSettingsChildsBaseViewModel
import ru.dalsania.privafen.ui.utils.model.SpaceSeparator
import ru.dalsania.privafen.util.getGenderLabel
import ru.privafen.common.api.ui.base.ViewState
import ru.privafen.common.api.ui.base.fragment.BaseFragment
import ru.privafen.mobile.network.api.models.onboarding.OnBoardingGender
import ru.privafen.mobile.network.api.models.user.User
import app.profile.UserSession
import app.ui.common.SnackbarHelper

class ScreenPersonalSettingsGender :
    BaseFragment<ScreenPersonalSettingsGenderBinding>(ScreenPersonalSettingsGenderBinding::inflate) {

    override val viewModel by viewModels<ScreenPersonalSettingsGenderViewModel>()

    private val adapter: ItemAdapter = ItemAdapter()

    override fun showError(message: String) {
        SnackbarHelper.showSimpleSnackbar(binding.containerLayout, message)
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        // Preselect the gender currently stored for the user
        OnBoardingGenderViewHolder.selectedGender = OnBoardingGender(
            -1, UserSession().getUserInfo().getGenderLabel(), null
        )

        binding.toolbar.setNavigationOnClickListener { navigateBack() }

        binding.saveButton.setOnClickListener {
            val gender: OnBoardingGender? = OnBoardingGenderViewHolder.selectedGender
            // Collection is tied to the view lifecycle scope, so a save still running when the
            // view is destroyed is cancelled before handleResult can touch the binding.
            if (gender != null) {
                // Only the gender id is sent, the other user fields keep their defaults
                viewModel.saveUser(
                    User(gender.id)
                )
                    .onEach { handleResult(it) }
                    .launchIn(
                        viewLifecycleOwner
                            .lifecycleScope
                    )
            }
        }

        initAdapter()

        viewModel.loadGenderVariants()
            .onEach { handleResult(it) }
            .launchIn(
                viewLifecycleOwner
                    .lifecycleScope
            )
    }

    /**
     * Does nothing when the view is gone or no navigation controller is found.
     */
    private fun navigateBack() {
        view?.let {
            it
                .findNavControllerOrNull()
                ?.popBackStack()
        }
    }

    private fun initAdapter() {
        adapter.addClassItem(
            SpaceSeparator::class.java,
            { itemView, root ->
                SpaceSeparatorViewHolder(
                    itemView,
                    root
                )
            },
            R.layout.space_separator_layout
        )

        adapter.addBoundItem(
            OnBoardingGender::class.java,
            { itemView, root ->
                OnBoardingGenderViewHolder(
                    itemView, root,
                    {
                        // Saving is only possible when the choice differs from the stored gender
                        if (viewModel.userProfileStorage.getUserInfo().getGenderLabel() != it.title) {
                            binding.saveButton.isEnabled = true
                        } else {
                            binding.saveButton.isEnabled = false
                        }
                        // Remembered here so the save button sends the last tapped row.
                        OnBoardingGenderViewHolder.selectedGender = it
                        // Setting the adapter again forces every visible row to rebind, letting
                        // each holder redraw its selected state from the shared selectedGender.
                        binding.recyclerView.adapter = adapter
                    }
                )
            },
            { OnboardingGenderItemBinding.inflate(LayoutInflater.from(this.requireContext())) }
        )
        // Attached only after both row types are registered.
        binding.recyclerView.adapter = adapter
    }

    /**
     * Interleaves rows with spacers: a 30-high top gap, then 16-high gaps only between items. For
     * example, three genders give H30, g1, H16, g2, H16, g3, and an empty list leaves just the top
     * spacer.
     */
    private fun showGenders(goals: List<OnBoardingGender>) {
        val list: MutableList<Any> = ArrayList()
        list.add(SpaceSeparator(SpaceSeparator.SeparatorHeight.H30))

        for (i in goals.indices) {
            list.add(goals[i])
            if (goals.size > i + 1) {
                list.add(SpaceSeparator(SpaceSeparator.SeparatorHeight.H16))
            }
        }

        adapter.submitList(list)
    }

    private fun handleResult(res: ViewState) {
        handleState(
            res,
            onSuccess = { state: ScreenPersonalSettingsChildsBaseViewModel.ViewStateSuccess ->
                if (state.needClose) {
                    navigateBack()
                }

                state.genders?.let {
                    // A result with a null gender list leaves the current rows untouched.
                    showGenders(it)
                }
            },
        )
    }
}
