/*
 * Shows who holds the mayor title of a studio in a bottom sheet, with one of two flows depending
 * on how it was opened. newInstance puts the studio, the mayor and a source flag into the
 * arguments, and lazy properties read them back. setupView chooses the visitor flow or the privacy
 * prompt, and both set the image before filling the title, description and buttons. The privacy
 * prompt sends the chosen visibility through PrivacyViewModel, records in UserSession that the
 * prompt was answered, and closes once the update reports success or error.
 */
package ru.dalsania.privafen.ui.main

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.ui.helpers.ImageHelper
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.dalsania.privafen.R
import ui.binding.BottomDialogMayorBinding
import app.profile.UserSession
import ru.dalsania.privafen.ui.main.settings.privacy.PrivacyViewModel
import ru.dalsania.privafen.ui.router.ScreenRouter
import ru.privafen.common.api.ui.base.ViewState
import ru.privafen.common.api.ui.base.bottom_sheet.BaseBottomSheetDialog
import ru.privafen.mobile.network.api.models.studio.MayorModel
import ru.privafen.mobile.network.api.models.studios.Studio
import ru.privafen.mobile.network.api.models.user.MayorVisibility
import ru.privafen.ui.hide
import ru.privafen.ui.loadImage
import ru.privafen.ui.show
import ru.privafen.ui.utils.FmIcons

class MayorBottomDialog :
    BaseBottomSheetDialog<BottomDialogMayorBinding>(BottomDialogMayorBinding::inflate) {

    companion object {
        fun newInstance(
            studio: Studio,
            mayor: MayorModel,
            isOpenFromStudio: Boolean = false
        ): MayorBottomDialog {
            return MayorBottomDialog().apply {
                // These keys must match the ones read by the lazy properties below; a mismatched
                // key reads back as null or false.
                arguments =
                    bundleOf(
                        "param_studio" to studio,
                        "param_mayor" to mayor,
                        "param_is_open_from_studio" to isOpenFromStudio
                    )
            }
        }
    }

    private val privacyViewModel by viewModels<PrivacyViewModel>()

    /**
     * Stays null if arguments are missing, and every use goes through a safe call, so a missing
     * mayor falls into the anonymous branch of bindVisitorView.
     */
    private val mayorModel: MayorModel? by lazy {
        arguments?.getParcelable("param_mayor")
    }

    private val studio: Studio? by lazy {
        arguments?.getParcelable("param_studio")
    }

    private val isOpenFromStudio: Boolean by lazy {
        // Defaults to false, so a dialog created without this flag shows the privacy prompt.
        arguments?.getBoolean("param_is_open_from_studio", false) ?: false
    }

    override fun setupView(view: View, savedInstanceState: Bundle?) {
        if (isOpenFromStudio) {
            bindVisitorView()
        } else {
            bindPrivacyPrompt()
        }
    }

    private fun bindVisitorView() = with(binding) {
        bindImage()

        // The isItMe check comes first, so the user's own title shows the owner view even when the
        // name is null.
        when {
            mayorModel?.isItMe == true -> bindOwnerView()
            // Also true when mayorModel itself is null, because the safe call yields null, so the
            // title names only the studio.
            mayorModel?.name == null -> {
                tvTitle.text = getString(R.string.mayor_studio_is_anonymous, studio?.title)
                btnPrimary.text = getString(R.string.mayor_look_at_schedule)
                btnPrimary.setOnClickListener {
                    onLookAtScheduleClick()
                }
                btnSecondary.text = getString(R.string.activity_lesson_btn_prev)
                btnSecondary.show()
                btnSecondary.setOnClickListener {
                    onPrevClick()
                }
                tvDescription.text = getString(R.string.mayor_try_visit_more_often)
            }

            else -> {
                tvTitle.text = getString(
                    R.string.mayor_studio_is,
                    mayorModel?.name,
                    studio?.title
                )
                btnPrimary.text = getString(R.string.mayor_look_at_schedule)
                btnPrimary.setOnClickListener {
                    onLookAtScheduleClick()
                }
                btnSecondary.text = getString(R.string.activity_lesson_btn_prev)
                btnSecondary.show()
                btnSecondary.setOnClickListener {
                    onPrevClick()
                }
                tvDescription.text = getString(R.string.mayor_try_visit_more_often)
            }
        }
    }

    /**
     * Only the primary button stays visible, and it just closes the dialog.
     */
    private fun bindOwnerView() = with(binding) {
        tvTitle.text = getString(R.string.mayor_studio_is_you, studio?.title)
        btnPrimary.text = getString(R.string.mayor_great)
        tvDescription.text = getString(R.string.mayor_visited_more_often)
        btnPrimary.setOnClickListener {
            onGreatClick()
        }
        btnSecondary.hide()
    }

    private fun bindImage() = with(binding) {
        when {
            // A null URL and a blank one such as a single space both take this branch and show the
            // icon instead of a photo.
            mayorModel?.imageUrl == null ||
                    mayorModel?.imageUrl?.isBlank() == true -> {
                // No photo of the mayor: fall back to the bonus icon
                ImageHelper.setIcon(icMayor, FmIcons.BONUS_MAYOR)
                mayorPhotoFrame.hide()
            }
            else -> {
                icMayor.loadImage(mayorModel?.imageUrl, false, circleCrop = true)
                mayorPhotoFrame.show()
            }
        }
    }

    private fun bindPrivacyPrompt() = with(binding) {
        bindImage()

        // Once the prompt has been answered, later openings skip the question and show the owner
        // view.
        if (UserSession().isMayorPrivacyDescriptionShowed()) {
            bindOwnerView()
        } else {
            tvPrivacyHint.show()
            tvTitle.text = getString(R.string.mayor_studio_is_you, studio?.title)
            tvDescription.text = getString(R.string.mayor_should_everyone_know)
            btnPrimary.text = getString(R.string.mayor_everyone_should_know)
            btnSecondary.text = getString(R.string.mayor_not_show)
            btnPrimary.setOnClickListener {
                onShowToEveryoneClick()
            }
            btnSecondary.setOnClickListener {
                onHideClick()
            }
        }
    }

    private fun onLookAtScheduleClick() {
        // If there is no studio, the click does nothing and the dialog stays open.
        studio?.let {
            dismiss()
            ScreenRouter.openStudio(requireContext(), it)
        }
    }

    private fun onPrevClick() {
        dismiss()
    }

    private fun onGreatClick() {
        dismiss()
    }

    private fun onShowToEveryoneClick() {
        sendPrivacyVisibility(MayorVisibility.ALL_USERS)
        // The flag is set as soon as the request is started, without waiting for its result.
        UserSession().setMayorPrivacyDescriptionShowed(true)
    }

    private fun onHideClick() {
        sendPrivacyVisibility(MayorVisibility.ONLY_ME)
        UserSession().setMayorPrivacyDescriptionShowed(true)
    }

    /**
     * The pair sent is the new mayor visibility and the stored achievements visibility. The second
     * value is null when the stored settings or privacy are missing.
     */
    private fun sendPrivacyVisibility(value: MayorVisibility) {
        // Keeps the current achievements visibility, only the mayor visibility changes
        privacyViewModel.updatePrivacy(
            value to privacyViewModel.userStorage()
                .userInfo.settings?.privacy?.achievementsVisibility
        )
        // The dialog closes once the update finishes, successfully or not
        privacyViewModel.privacyState()
            .onEach {
                // Loading or other states are ignored. Collection runs in the view lifecycle
                // scope, so it stops when the view is destroyed, and dismissAllowingStateLoss
                // still closes the dialog if the result arrives after the state was saved.
                if (it is ViewState.Success || it is ViewState.Error) dismissAllowingStateLoss()
            }.launchIn(viewLifecycleOwner.lifecycleScope)
    }
}
