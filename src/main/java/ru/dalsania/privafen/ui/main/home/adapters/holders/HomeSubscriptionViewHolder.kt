/*
 * Binds a home-screen subscription card: its title, its description and two buttons whose labels
 * and links come straight from HomeSubscriptionData. Each click hands that button's link to
 * ScreenRouter.openUri with the button's context. There is no hide path, so the card is always
 * shown after a bind.
 */
package ru.dalsania.privafen.ui.main.home.adapters.holders

import android.view.View
import android.view.ViewGroup
import recycler.ItemHolder
import ru.dalsania.privafen.databinding.HomeBlocksItemSubscriptionBinding
import ru.dalsania.privafen.ui.router.ScreenRouter
import ru.privafen.mobile.network.api.models.home.blocks.mapper.HomeSubscriptionData

class HomeSubscriptionViewHolder(
    private val view: View,
    root: ViewGroup
) : ItemHolder<HomeSubscriptionData>(view, root) {

    private val binding: HomeBlocksItemSubscriptionBinding by lazy {
        viewBinding as HomeBlocksItemSubscriptionBinding
    }

    override fun onBindData(data: HomeSubscriptionData): Unit = with(binding) {
        super.onBindData(data)
        show()
        binding.title.text = data.title
        binding.description.text = data.text
        binding.leftButton.apply {
            text = data.leftButtonText
            // Each bind sets a new listener that replaces any earlier one, so a click opens the
            // link of the data bound last.
            setOnClickListener {
                ScreenRouter.openUri(context, data.leftButtonLink)
            }
        }
        binding.rightButton.apply {
            text = data.rightButtonText
            setOnClickListener {
                ScreenRouter.openUri(context, data.rightButtonLink)
            }
        }

    }

}
