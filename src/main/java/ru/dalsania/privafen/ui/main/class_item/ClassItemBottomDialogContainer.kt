/*
 * Hosts the class details screen and the trainer reviews screen in one bottom sheet, swapping them
 * on a child fragment back stack. On a fresh start the class screen is pushed first, and tapping
 * an instructor pushes the reviews screen on top with slide animations. currentFragment tracks
 * which screen is shown and drives the sheet's padding, margin and handle. The back key and the
 * reviews screen's retry both go through handleBack. handleBack pops back to the class screen, or
 * dismisses the sheet once only that screen remains.
 */
package ru.dalsania.privafen.ui.main.class_item

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.core.os.bundleOf
import app.home.UltraManager
import ru.privafen.ui.dpToPx
import ru.privafen.ui.setMargins
import app.theme.setVisibleIf
import app.ui.common.ExtraKeys
import ru.dalsania.privafen.R
import ru.dalsania.privafen.ui.main.class_item.trainer.TrainerReviewsFragment
import ru.privafen.common.api.ui.base.bottom_sheet.NavAwareBottomSheetDialog
import ru.privafen.common.api.ui.base.fragment.BaseFragment
import ru.privafen.mobile.network.api.models.classes.ClassModel
import ru.privafen.mobile.network.api.models.studios.Studio
import ru.privafen.mobile.network.api.models.studios.Trainer
import ui.binding.BottomDialogContainerBinding

class ClassItemBottomDialogContainer : NavAwareBottomSheetDialog<BottomDialogContainerBinding>(
    BottomDialogContainerBinding::inflate
), ClassItemCloseable {

    // Changing the shown fragment also updates the container: the class screen
    // of an ultra studio is shown without top padding, margin and handle.
    var currentFragment: BaseFragment<*>? = null
        set(value) {
            // True only while the class screen is shown (value null) for a class whose studio
            // UltraManager marks as ultra. With the reviews screen shown, the top padding is 8dp,
            // the top margin is 16 and the handle is visible.
            val isUltraStudio = value == null && UltraManager
                .isUltraStudio(arguments?.getParcelable<ClassModel>(ExtraKeys.classItemKey)?.studio)

            binding.content.setPadding(
                0,
                if (isUltraStudio) 0 else 8.dpToPx(requireContext()),
                0,
                0
            )
            binding.fragmentHolder.setMargins(top = if (isUltraStudio) 0 else 16)

            binding.handle.setVisibleIf(!isUltraStudio)
            field = value
        }

    /**
     * The listener is registered before super.onCreate because the restored child fragments attach
     * during that call.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Child screens restored after recreation get their listeners again when attached.
        childFragmentManager.addFragmentOnAttachListener { _, fragment ->
            when (fragment) {
                is ClassItemFragment -> fragment.setOnInstructorClickListener { trainer, studio ->
                    showTrainerReviews(trainer, studio)
                }
                is TrainerReviewsFragment -> fragment.setOnRetry { handleBack() }
            }
        }
        super.onCreate(savedInstanceState)
    }

    override fun setupView(view: View, savedInstanceState: Bundle?) {
        if (savedInstanceState == null) {
            showClassItemFragment()
        } else {
            // After recreation, only the reviews screen is tracked. When the class screen is on
            // top the cast yields null, which matches how the setter treats that screen.
            currentFragment = childFragmentManager
                .findFragmentById(R.id.fragmentHolder) as? TrainerReviewsFragment
        }
        updateHeight()
        // Only ACTION_UP is handled, so one press triggers one back step. Returning true keeps the
        // dialog from running its own back handling.
        dialog?.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                handleBack()
                return@setOnKeyListener true
            }
            return@setOnKeyListener false
        }
    }

    override fun onDestroyView() {
        currentFragment = null
        super.onDestroyView()
    }

    override fun close() {
        dismiss()
    }

    private fun handleBack() {
        // The class screen is the first back stack entry, so a count of 1 means nothing lies
        // beneath it.
        if (childFragmentManager.backStackEntryCount == 1) {
            dismiss()
        } else {
            // Reset before popping, because the pop returns to the class screen, which the setter
            // represents as null.
            currentFragment = null
            childFragmentManager.popBackStack()
        }
    }

    private fun showClassItemFragment() {
        currentFragment = null

        childFragmentManager
            .beginTransaction()
            .replace(
                R.id.fragmentHolder,
                ClassItemFragment()
                    .apply {
                        arguments = this@ClassItemBottomDialogContainer.arguments
                        setOnInstructorClickListener { trainer, studio ->
                            showTrainerReviews(trainer, studio)
                        }
                    }
            )
            .addToBackStack(null)
            .commit()
    }

    fun showTrainerReviews(
        trainer: Trainer?,
        studio: Studio?
    ) {
        val fragment = TrainerReviewsFragment()
            .apply {
                arguments = bundleOf(
                    "param_trainer" to trainer,
                    "param_studio" to studio
                )
                setOnRetry { handleBack() }
            }

        childFragmentManager
            .beginTransaction()
            .setCustomAnimations(
                R.anim.to_left_in,
                R.anim.to_left_out,
                R.anim.to_right_in,
                R.anim.to_right_out
            )
            .replace(R.id.fragmentHolder, fragment)
            .addToBackStack(null)
            .commit()

        // commit is asynchronous, so currentFragment is updated before the transaction actually
        // runs.
        currentFragment = fragment
    }

    companion object
}
