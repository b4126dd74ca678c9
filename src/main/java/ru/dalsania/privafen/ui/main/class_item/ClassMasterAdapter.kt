/*
 * Shows one trainer row per wrapper: the instructor's name, an optional rating and a review-count
 * line, with taps forwarded to the two callbacks given to the constructor. When a wrapper has no
 * instructor, the content block is hidden and no listeners are attached. After that, the wrapper's
 * mode chooses between an arrow for the short mode and select markers for the full mode. The
 * select markers appear only when the adapter holds more than one item.
 */
package ru.dalsania.privafen.ui.main.class_item

import adapters.AdapterListUpdater
import androidx.recyclerview.widget.DiffUtil
import ru.privafen.ui.hide
import ru.privafen.ui.hideAll
import app.theme.setVisibilityAll
import app.theme.setVisibleIf
import ru.privafen.ui.show
import app.ui.common.PluralResources
import ru.dalsania.privafen.R
import ui.binding.ItemClassMasterBinding

class ClassMasterAdapter(
    private val list: List<ClassItemFragment.TrainerDataWrapper>,
    private val selectClickListener: ((ClassItemFragment.TrainerDataWrapper) -> Unit),
    private val nameClickListener: ((ClassItemFragment.TrainerDataWrapper) -> Unit)
) : AdapterListUpdater<ClassItemFragment.TrainerDataWrapper, ItemClassMasterBinding>(
    ItemClassMasterBinding::inflate,
    list,
    DIFF_CALLBACK
) {

    companion object {

        /**
         * Both checks use the wrapper's own equality, so any change that alters equality, such as
         * a flipped selection flag, is treated as a different item rather than a changed one.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ClassItemFragment.TrainerDataWrapper>() {
            override fun areItemsTheSame(
                oldItem: ClassItemFragment.TrainerDataWrapper,
                newItem: ClassItemFragment.TrainerDataWrapper
            ): Boolean = oldItem == newItem

            override fun areContentsTheSame(
                oldItem: ClassItemFragment.TrainerDataWrapper,
                newItem: ClassItemFragment.TrainerDataWrapper
            ): Boolean = oldItem == newItem
        }
    }

    override fun bind(binding: ItemClassMasterBinding, item: ClassItemFragment.TrainerDataWrapper) {
        val trainer = item.data.instructor

        if (trainer != null) {
            binding.content.show()

            binding.tvTrainerName.text = trainer.getFullName()

            // The star icon and the rating text share one visibility, so a null rating hides both.
            listOf(binding.ivTrainerRating, binding.tvTrainerRating)
                .setVisibilityAll(trainer.rating != null)

            if (trainer.rating != null) {
                binding.tvTrainerRating.text = trainer.rating.toString()
            }

            // A count of 0 or less shows the fixed "no reviews" string; a count of 5 goes through
            // the plural helper instead.
            binding.tvTrainerReviewCount.text = if (trainer.reviewsCount > 0) {
                PluralResources.getPluralWithCount(trainer.reviewsCount)
            } else {
                binding.root.context.getString(R.string.no_have_reviews)
            }

            binding.content.setOnClickListener {
                nameClickListener.invoke(item)
            }

            binding.flSelect.setOnClickListener {
                selectClickListener.invoke(item)
            }
        } else {
            binding.content.hide()
        }

        // This branch runs even when the instructor is null.
        when (item.mode) {
            ClassItemFragment.ModeShort -> {
                binding.ivArrow.show()

                listOf(binding.fbSelect, binding.tvSelect).hideAll()
            }

            ClassItemFragment.ModeFull -> {
                binding.ivArrow.hide()

                // With two items, a selected wrapper shows fbSelect and an unselected one shows
                // tvSelect; with one item, both stay hidden.
                binding.fbSelect.setVisibleIf(item.isSelected && items.size > 1)
                binding.tvSelect.setVisibleIf(!item.isSelected && items.size > 1)
            }
        }
    }
}
