/*
 * Binds one trainer row with a checkbox. The checked state is read from the selectedTrainers list,
 * which the owning screen shares and changes. A row click flips the checkbox locally and reports
 * the trainer through actionChoose. Rows whose trainer is null or has id -1 show the none label
 * and hide the rating and review count.
 */
package ru.dalsania.privafen.ui.main.studio_classes.filters.instructors

import ru.privafen.ui.hide
import ru.privafen.ui.hideAll
import ru.privafen.ui.isVisible
import app.theme.setVisibilityAll
import ru.privafen.ui.show
import app.ui.common.PluralResources
import adapters.AdapterListUpdater
import adapters.BaseBindingViewHolder
import ru.dalsania.privafen.R
import ui.binding.TrainerFilterItemBinding as ItemFilterTrainerCheckedBinding
import ru.privafen.mobile.network.api.models.studios.Trainer

/**
 * This class only reads selectedTrainers; the owner updates it through actionChoose.
 */
class TrainersAdapter(
    private val selectedTrainers: ArrayList<Trainer?>,
    private val actionChoose: (Trainer?) -> Unit
) :
    AdapterListUpdater<StudioClassesFilterInstructorScreen.TrainerItem, ItemFilterTrainerCheckedBinding>(
        bindingInflater = ItemFilterTrainerCheckedBinding::inflate
    ) {

    private fun onRowClick(
        holder: ItemFilterTrainerCheckedBinding,
        item: StudioClassesFilterInstructorScreen.TrainerItem
    ) {
        // Flipping the checkbox directly updates the row at once without a rebind.
        holder.checkbox.isChecked = !holder.checkbox.isChecked
        actionChoose(item.trainer)
    }

    override fun bind(
        holder: BaseBindingViewHolder<ItemFilterTrainerCheckedBinding>,
        item: StudioClassesFilterInstructorScreen.TrainerItem,
        position: Int
    ) {
        with(holder.binding) {
            // Recomputed on each bind, so a recycled row never keeps an old checked state.
            checkbox.isChecked = selectedTrainers.contains(item.trainer)

            root.setOnClickListener {
                onRowClick(this, item)
            }
            val trainer = item.trainer
            // A null trainer and id -1 both mean the no-trainer row.
            if (trainer != null && trainer.id != -1) {
                // Appends a space, the first letter of the surname and a period, so a surname
                // starting with K gives " K.". With no surname only the name is shown.
                val surnameChar = trainer.surname?.firstOrNull()?.let { char ->
                    return@let " $char."
                } ?: ""

                tvTrainerName.text = trainer.name + surnameChar

                tvNoneTrainer.hide()
                tvTrainerName.show()
                tvTrainerReviewCount.show()

                listOf(
                    ivTrainerRating,
                    tvTrainerRating
                ).setVisibilityAll(
                    trainer.rating != null
                )
                // The visibility was just set from whether the rating is non-null.
                if (tvTrainerRating.isVisible) {
                    tvTrainerRating.text = trainer.rating.toString()
                }

                // A count of zero or less shows the no-reviews string.
                tvTrainerReviewCount.text =
                    if (trainer.reviewsCount > 0) {
                        PluralResources.getPluralWithCount(trainer.reviewsCount)
                    } else {
                        root.context.getString(R.string.no_have_reviews)
                    }
            } else {
                // Each branch sets every view it uses, because a recycled row may come from the
                // other branch.
                tvTrainerName.hide()
                tvNoneTrainer.show()

                listOf(
                    ivTrainerRating,
                    tvTrainerRating,
                    tvTrainerReviewCount,
                ).hideAll()
            }
        }
    }
}
