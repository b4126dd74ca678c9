/*
 * Shows one onboarding category in a list row: its title, its image and a checkmark set from
 * whether the category is in OnBoardingCategoryFragment.selectedCategories. Tapping the card adds
 * the category to that shared collection or removes it, refreshes this row's checkmark, then
 * passes the category to the click listener. The selection lives outside the holder, so a reused
 * holder reads it again on each bind.
 */
package ru.dalsania.privafen.ui.onboarding.holder

import android.view.View
import android.view.ViewGroup
import recycler.ItemHolder
import ui.binding.OnboardingCategoryItemBinding
import ru.dalsania.privafen.ui.onboarding.category.OnBoardingCategoryFragment
import ru.privafen.mobile.network.api.models.onboarding.OnBoardingCategory
import ru.privafen.ui.loadImage
import ru.privafen.ui.showOrInvisible

class OnBoardingCategoryHolder(itemView: View, root: ViewGroup, private var clickListener: (category: OnBoardingCategory) -> Unit) : ItemHolder<Any>(itemView, root) {
    /**
     * Cast lazily on first use, so viewBinding must already be the category item binding by the
     * first bind.
     */
    private val binding: OnboardingCategoryItemBinding by lazy {
        viewBinding as OnboardingCategoryItemBinding
    }

    override fun onBindData(data: Any) {
        bindCategory(data as OnBoardingCategory)
    }

    private fun bindCategory(data: OnBoardingCategory) {
        super.onBindData(data)

        binding.tvTitle.text = data.title
        // The click handler is set again on every bind, so a reused row always reports the
        // category it shows now.
        binding.cardView.setOnClickListener { onCategoryClick(data, this, it) }

        updateSelection(data)

        binding.ivImage.loadImage(data.imageUrl)
    }

    private fun updateSelection(category: OnBoardingCategory) {
        binding.checkmark.showOrInvisible(OnBoardingCategoryFragment.selectedCategories.contains(category))
    }

    companion object {
        fun onCategoryClick(data: OnBoardingCategory, holder: OnBoardingCategoryHolder, view: View) {
            // A second tap on a selected category removes it; contains decides, so
            // OnBoardingCategory equality defines what counts as the same category.
            if (OnBoardingCategoryFragment.selectedCategories.contains(data)) {
                OnBoardingCategoryFragment.selectedCategories.remove(data)
            } else {
                OnBoardingCategoryFragment.selectedCategories.add(data)
            }

            holder.updateSelection(data)
            holder.clickListener.invoke(data)
        }
    }
}
