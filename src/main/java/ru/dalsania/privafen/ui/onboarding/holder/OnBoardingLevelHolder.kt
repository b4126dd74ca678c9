/*
 * Shows one onboarding level in a list row with its title, description and emoji, and dims the row
 * unless it matches OnBoardingLevelFragment.selectedLevel. The holder never changes that
 * selection. A tap only passes the level to the click listener, so the selection must be updated
 * and the rows bound again for the dimming to follow.
 */
package ru.dalsania.privafen.ui.onboarding.holder

import android.view.View
import android.view.ViewGroup
import recycler.ItemHolder
import ui.binding.OnboardingLevelItemBinding
import ru.dalsania.privafen.ui.onboarding.level.OnBoardingLevelFragment
import ru.privafen.mobile.network.api.models.onboarding.OnBoardingLevel

class OnBoardingLevelHolder(itemView: View, root: ViewGroup, var clickListener: (level: OnBoardingLevel) -> Unit) :
    ItemHolder<Any>(itemView, root) {
    private val binding: OnboardingLevelItemBinding by lazy {
        viewBinding as OnboardingLevelItemBinding
    }

    override fun onBindData(data: Any) {
        bindLevel(data as OnBoardingLevel)
    }

    private fun bindLevel(data: OnBoardingLevel) {
        super.onBindData(data)

        binding.title.text = data.title
        binding.description.text = data.description
        // A null emoji becomes empty text, so a reused row does not keep the last level's emoji.
        binding.emoji.text = data.emoji ?: ""

        // Matched by id: with selectedLevel id 2, the level with id 2 gets alpha 1 and the others
        // 0.5; with none selected, every row gets alpha 1.
        if (OnBoardingLevelFragment.selectedLevel != null)
            binding.card.alpha = if (OnBoardingLevelFragment.selectedLevel!!.id == data.id) 1f else 0.5f
        else binding.card.alpha = 1f
        // Set on every bind, so the click reports the level this row shows now.
        binding.card.setOnClickListener { onLevelClick(this, data, it) }
    }

    companion object {
        private fun onLevelClick(holder: OnBoardingLevelHolder, data: OnBoardingLevel, view: View) {
            holder.clickListener.invoke(data)
        }
    }
}
