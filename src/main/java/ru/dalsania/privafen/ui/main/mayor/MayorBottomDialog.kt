/*
 * A bottom sheet that says who is mayor of a studio. setupView picks a path once from
 * screenParam.isOpenFromStudio. When the sheet is opened from a studio, it shows the viewer's own
 * mayor text or another user's mayor text with a link to the studio. Otherwise it asks the viewer
 * once who may see their mayor status, sends the choice through PrivacyViewModel and closes when
 * the request ends. screenParam comes from the arguments that newInstance sets.
 */
package ru.dalsania.privafen.ui.main.mayor

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import ru.privafen.ui.hide
import ru.privafen.ui.loadImage
import ru.privafen.ui.show
import app.ui.helpers.ImageHelper
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.profile.UserSession
import ru.dalsania.privafen.R
import ui.binding.BottomDialogMayorBinding
import ru.dalsania.privafen.ui.main.settings.privacy.PrivacyViewModel
import ru.dalsania.privafen.ui.router.ScreenRouter
import ru.privafen.common.api.ui.base.ViewState
import ru.privafen.common.api.ui.base.bottom_sheet.BaseBottomSheetDialog
import ru.privafen.mobile.network.api.models.user.MayorVisibility
import ru.privafen.ui.utils.FmIcons

class MayorBottomDialog :
        BaseBottomSheetDialog<BottomDialogMayorBinding>(BottomDialogMayorBinding::inflate) {
    private val viewModel: PrivacyViewModel by viewModels()

    /**
     * Lazy, so the arguments are read on first use from setupView. requireNotNull throws
     * IllegalArgumentException if PARAM_MAYOR is absent.
     */
    val screenParam: MayorScreenParam by lazy {
        requireNotNull(arguments?.getParcelable(PARAM_MAYOR))
    }

    override fun setupView(view: View, savedInstanceState: Bundle?) {
        if (screenParam.isOpenFromStudio) {
            bindOtherMayor()
        } else {
            showPrivacyPrompt()
        }
    }

    fun bindOtherMayor(){
        loadMayorImage()
        // Only an explicit true selects the self text. False or null falls through to the
        // other-user branch.
        if (screenParam.mayor.isItMe == true) {
            bindSelfMayor()
        } else {
            // With a null name, the anonymous wording fills in only the studio title.
            if (screenParam.mayor.name == null) {
                binding.tvTitle.text =
                        getString(R.string.mayor_studio_is_anonymous, screenParam.studio.title)
            } else {
                binding.tvTitle.text =
                        getString(
                                R.string.mayor_studio_is,
                                screenParam.mayor.name,
                                screenParam.studio.title,
                        )
            }
            binding.topBtn.text = getString(R.string.mayor_look_at_schedule)
            binding.topBtn.setOnClickListener {
                screenParam.studio?.let {
                    dismiss()
                    ScreenRouter.openStudio(requireContext(), it)
                }
            }
            // The bottom button is shown here and hidden in bindSelfMayor, so each path sets its
            // own visibility.
            binding.bottomBtn.text = getString(R.string.activity_lesson_btn_prev)
            binding.bottomBtn.show()
            binding.bottomBtn.setOnClickListener { dismiss() }
            binding.tvSubtitle.text = getString(R.string.mayor_try_visit_more_often)
        }
    }

    fun bindSelfMayor() {
        binding.tvTitle.text =
                getString(
                        R.string.mayor_studio_is_you,
                        screenParam.studio.title,
                )
        binding.topBtn.text = getString(R.string.mayor_great)
        binding.tvSubtitle.text = getString(R.string.mayor_visited_more_often)
        binding.topBtn.setOnClickListener { dismiss() }
        binding.bottomBtn.hide()
    }

    fun loadMayorImage() {
        // A null or blank URL falls back to the bundled mayor icon. icSubMayor is visible only
        // when a remote image is loaded.
        if (screenParam.mayor.imageUrl.isNullOrBlank()) {
            ImageHelper.setIcon(binding.icMayor, FmIcons.BONUS_MAYOR)
            binding.icSubMayor.hide()
        } else {
            binding.icMayor.loadImage(screenParam.mayor.imageUrl)
            binding.icSubMayor.show()
        }
    }

    fun showPrivacyPrompt() {
        loadMayorImage()
        // Either choice, once saved, sets this flag, so the prompt does not come back.
        if(UserSession().isMayorPrivacyDescriptionShowed()){
            bindSelfMayor()
            return
        }
        // The description line is made visible only on this first-time prompt path.
        binding.tvSubtitleDescription.show()
        binding.tvTitle.text =
                getString(
                        R.string.mayor_studio_is_you,
                        screenParam.studio.title,
                )
        binding.tvSubtitle.text = getString(R.string.mayor_should_everyone_know)
        binding.topBtn.text = getString(R.string.mayor_everyone_should_know)
        binding.bottomBtn.text = getString(R.string.mayor_not_show)
        // The two buttons differ only in the visibility value they send.
        binding.topBtn.setOnClickListener {
            sendPrivacyVisibility(MayorVisibility.ALL_USERS)
        }
        binding.bottomBtn.setOnClickListener {
            sendPrivacyVisibility(MayorVisibility.ONLY_ME)
        }
    }

    fun sendPrivacyVisibility(value: MayorVisibility) {
        // Pairs the chosen mayor visibility with the achievementsVisibility stored in the user's
        // profile, which is null when settings or privacy is missing. The pair must be set before
        // updatePrivacy is called.
        viewModel.visibilityPair =
                value to viewModel.userProfileStorage.getUserInfo().settings?.privacy?.achievementsVisibility
        viewModel.updatePrivacy()
                .onEach {
                    // Other states are ignored. Both Success and Error close the sheet, but only
                    // Success records the prompt as seen, so after an error the prompt is offered
                    // again next time.
                    when (it) {
                        is ViewState.Success, is ViewState.Error -> {
                            if (it is ViewState.Success) {
                                UserSession().setMayorPrivacyDescriptionShowed(true)
                            }
                            // The result can arrive after the state is saved, where plain
                            // dismiss() would throw. dismissAllowingStateLoss avoids that.
                            dismissAllowingStateLoss()
                        }
                        else -> {}
                    }
                }
                .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    companion object {
        private const val PARAM_MAYOR = "param_mayor"

        fun newInstance(mayorScreenParam: MayorScreenParam): MayorBottomDialog =
                MayorBottomDialog().apply {
                    // Stored under the same key that screenParam reads back.
                    arguments = bundleOf(PARAM_MAYOR to mayorScreenParam)
                }
    }
}
