/*
 * Hosts the trainer reviews list inside a bottom sheet. When the view is set up, it puts a
 * TrainerReviewsFragment into the fragmentHolder container and then calls updateHeight.
 */
package ru.dalsania.privafen.ui.main.class_item.trainer

import android.os.Bundle
import android.view.View
import ui.binding.BottomDialogContainerBinding2 as BottomDialogContainerTrainerReviewBinding
import ru.dalsania.privafen.R
import ru.privafen.common.api.ui.base.bottom_sheet.NavAwareBottomSheetDialog

class TrainerReviewBottomDialogContainer :
    NavAwareBottomSheetDialog<BottomDialogContainerTrainerReviewBinding>(BottomDialogContainerTrainerReviewBinding::inflate) {

    override fun setupView(view: View, savedInstanceState: Bundle?) {
        showReviews()
        updateHeight()
    }

    private fun showReviews() {
        childFragmentManager.beginTransaction().apply {
            val trainerReviewsFragment = TrainerReviewsFragment().apply {
                // The child gets the same arguments bundle the sheet was opened with, so the list
                // sees exactly what the sheet received.
                arguments = this@TrainerReviewBottomDialogContainer.arguments
                // A retry from the list closes the whole sheet instead of reloading inside it.
                setOnRetry { this@TrainerReviewBottomDialogContainer.dismiss() }
            }
            replace(R.id.fragmentHolder, trainerReviewsFragment)
            addToBackStack(null)
        }.commit()
    }
}
