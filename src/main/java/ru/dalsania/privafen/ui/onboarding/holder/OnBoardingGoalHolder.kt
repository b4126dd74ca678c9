/*
 * Shows one onboarding goal in a list row with its title, description and emoji, and dims the row
 * unless it is the goal held in OnBoardingGoalFragment.selectedGoal. The holder only reads that
 * selection. Tapping the card passes the goal to the click listener, so the selection and the
 * dimming change only once that field is updated and the rows are bound again.
 */
package ru.dalsania.privafen.ui.onboarding.holder

import android.view.View
import android.view.ViewGroup
import recycler.ItemHolder
import ui.binding.OnboardingGoalItemBinding
import ru.dalsania.privafen.ui.onboarding.goal.OnBoardingGoalFragment
import ru.privafen.mobile.network.api.models.onboarding.OnBoardingGoal

class OnBoardingGoalHolder(itemView: View, root: ViewGroup, var clickListener: (goal: OnBoardingGoal) -> Unit) :
    ItemHolder<Any>(itemView, root) {
    private val binding: OnboardingGoalItemBinding by lazy {
        viewBinding as OnboardingGoalItemBinding
    }

    override fun onBindData(data: Any) {
        bindGoal(data as OnBoardingGoal)
    }

    private fun bindGoal(data: OnBoardingGoal) {
        super.onBindData(data)

        binding.title.text = data.title
        binding.description.text = data.description
        // Set on every bind, so a reused row reports the goal it shows now.
        binding.card.setOnClickListener { onGoalClick(this, data, it) }

        // Matched by id: with selectedGoal id 3, the goal with id 3 gets alpha 1 and the others
        // 0.5; with none selected, every row gets alpha 1.
        if (OnBoardingGoalFragment.selectedGoal != null)
            binding.card.alpha = if (OnBoardingGoalFragment.selectedGoal!!.id == data.id) 1f else 0.5f
        else binding.card.alpha = 1f

        binding.emoji.text = data.emoji ?: ""
    }

    companion object {
        private fun onGoalClick(holder: OnBoardingGoalHolder, data: OnBoardingGoal, view: View) {
            holder.clickListener.invoke(data)
        }
    }
}
