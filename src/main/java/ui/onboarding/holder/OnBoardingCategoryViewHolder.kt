/*
 * Binds one onboarding category card and lets a tap toggle that category in the selection
 * collection returned by OnBoardingCategoryFragment.getSelectedCategories(). Because selection
 * lives in that shared collection and not in the holder, each bind and each click re-derive the
 * card's stroke and color from it. On a click, the collection is updated before the card is
 * restyled and before the listener runs.
 */
package ui.onboarding.holder

import android.view.View
import android.view.ViewGroup
import app.theme.ThemeAttrs
import ru.privafen.ui.dpToPx
import ru.privafen.ui.loadImage
import recycler.ItemHolder
import ru.dalsania.privafen.ui.onboarding.category.OnBoardingCategoryFragment
import ru.dalsania.privafen.util.setViewName
import ru.privafen.mobile.network.api.models.onboarding.OnBoardingCategory
import ui.binding.OnboardingCategoryItemBinding

class OnBoardingCategoryViewHolder(
        itemView: View,
        root: ViewGroup,
        private var clickListener: (OnBoardingCategory) -> Unit
) : ItemHolder<Any?>(itemView, root) {

    /**
     * The cast runs on first access, so a layout that is not OnboardingCategoryItemBinding fails
     * only when the binding is first used.
     */
    private val binding by lazy { viewBinding as OnboardingCategoryItemBinding }

    /**
     * Any item that is not an OnBoardingCategory throws ClassCastException here.
     */
    override fun onBindData(data: Any?) = bindCategory(data as OnBoardingCategory)

    private fun onItemClick(data: OnBoardingCategory) {
        // Membership is decided by equality on OnBoardingCategory, so a tap on a selected item
        // removes it and a tap on any other item adds it.
        if (OnBoardingCategoryFragment.getSelectedCategories().contains(data)) {
            OnBoardingCategoryFragment.getSelectedCategories().remove(data)
        } else {
            OnBoardingCategoryFragment.getSelectedCategories().add(data)
        }

        updateSelection(data)
        // Runs after the collection changes, so the listener already sees the new selection.
        clickListener(data)
    }

    fun bindCategory(data: OnBoardingCategory) {
        super.onBindData(data)
        binding.tvTitle.text = data.title
        binding.container.setViewName("category_item_${data.id}")
        // Each bind replaces the listener, so a recycled card toggles the category it currently
        // shows.
        binding.container.setOnClickListener { onItemClick(data) }

        // A recycled card may still carry the previous item's style, so it is recomputed here.
        updateSelection(data)

        binding.ivImage.loadImage(data.imageUrl)
    }

    private fun updateSelection(category: OnBoardingCategory) {
        val isSelected = OnBoardingCategoryFragment.getSelectedCategories().contains(category)
        val context = binding.root.context

        // A selected card gets a 2dp stroke and the accent color. An unselected card gets no
        // stroke and the support contrast color.
        binding.cardView.strokeWidth = if (isSelected) {
            2.dpToPx(context)
        } else {
            0
        }

        binding.cardView.setCardBackgroundColor(
                if (isSelected) {
                    ThemeAttrs.accentFixedColor(context)
                } else {
                    ThemeAttrs.supportContrastColor(context)
                }
        )
    }
}
