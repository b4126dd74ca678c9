/*
 * Binds one onboarding gender card. When selectedGender is set, cards whose title differs from it
 * are dimmed to half opacity; otherwise every card is fully opaque. A tap only forwards the gender
 * to the listener and does not change selectedGender here.
 */
package ui.onboarding.holder

import android.view.View
import android.view.ViewGroup
import recycler.ItemHolder
import ru.dalsania.privafen.util.setViewName
import ru.privafen.mobile.network.api.models.onboarding.OnBoardingGender
import ui.binding.OnboardingGenderItemBinding

class OnBoardingGenderViewHolder(
    itemView: View,
    root: ViewGroup,
    private var clickListener: (OnBoardingGender) -> Unit
) : ItemHolder<Any?>(itemView, root) {

    companion object {
        /**
         * Lives in the companion, so every gender holder reads the same value.
         */
        var selectedGender: OnBoardingGender? = null
    }

    private val binding by lazy { viewBinding as OnboardingGenderItemBinding }

    override fun onBindData(data: Any?) = bindGender(data as OnBoardingGender)

    private fun onGenderClick(gender: OnBoardingGender) {
        clickListener(gender)
    }

    fun bindGender(data: OnBoardingGender) {
        super.onBindData(data)

        binding.tvTitle.text = data.title
        binding.cardContent.setViewName("gender_item_${data.id}")
        binding.cardContent.setOnClickListener { onGenderClick(data) }

        if (selectedGender != null) {
            // Matching is by title, so any card with the same title as the selection stays at full
            // opacity.
            binding.cardContent.alpha = if (selectedGender?.title == data.title) 1.0f else 0.5f
        } else {
            binding.cardContent.alpha = 1.0f
        }

        // A null emoji becomes empty text, so a recycled card does not keep the previous emoji.
        binding.tvEmoji.text = data.emoji ?: ""
    }
}
