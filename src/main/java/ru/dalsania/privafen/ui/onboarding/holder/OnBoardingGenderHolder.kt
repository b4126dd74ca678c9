/*
 * Shows one onboarding gender option in a list row and dims every row except the chosen one. The
 * choice is read from the companion's selectedGender, which this holder never writes. A click only
 * passes the gender to the listener, so selectedGender must be set and the rows bound again before
 * the dimming changes.
 */
package ru.dalsania.privafen.ui.onboarding.holder

import android.view.View
import android.view.ViewGroup
import recycler.ItemHolder
import ui.binding.OnboardingGenderItemBinding
import ru.privafen.mobile.network.api.models.onboarding.OnBoardingGender

class OnBoardingGenderHolder(itemView: View, root: ViewGroup, var clickListener: (gender: OnBoardingGender) -> Unit) :
    ItemHolder<Any>(itemView, root) {
    private val binding: OnboardingGenderItemBinding by lazy {
        viewBinding as OnboardingGenderItemBinding
    }

    override fun onBindData(data: Any) {
        bindGender(data as OnBoardingGender)
    }

    private fun bindGender(data: OnBoardingGender) {
        super.onBindData(data)

        binding.tvTitle.text = data.title
        binding.cardContent.setOnClickListener { onGenderClick(this, data, it) }

        // Matched by title: if selectedGender has title "A", the row titled "A" gets alpha 1 and
        // the others 0.5; with none selected, every row gets alpha 1.
        if (selectedGender != null) binding.cardContent.alpha = if (selectedGender!!.title == data.title) 1f else 0.5f
        else binding.cardContent.alpha = 1f
        // A null emoji becomes empty text, so a reused row does not keep the last option's emoji.
        binding.tvEmoji.text = data.emoji ?: ""
    }

    companion object {
        var selectedGender: OnBoardingGender? = null

        private fun onGenderClick(holder: OnBoardingGenderHolder, data: OnBoardingGender, view: View) {
            holder.clickListener.invoke(data)
        }
    }
}
