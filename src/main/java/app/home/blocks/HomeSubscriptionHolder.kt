/*
 * Binds a subscription promo card with a title, text and either one or two buttons that open links
 * through ScreenRouter. An empty right-button text selects the single-button layout, which uses
 * the left text and link. Otherwise both side buttons are shown with their own texts and links.
 */
package app.home.blocks

import android.view.View
import android.view.ViewGroup
import ru.privafen.ui.hide
import ru.privafen.ui.hideAll
import ru.privafen.ui.show
import app.theme.showAll
import recycler.ItemHolder
import ui.binding.HomeBlocksItemPromoPlusBinding
import ru.dalsania.privafen.ui.router.ScreenRouter
import ru.privafen.mobile.network.api.models.home.blocks.mapper.HomeSubscriptionData

class HomeSubscriptionHolder(
    private val view: View,
    root: ViewGroup,
    private val action: () -> Unit,
) : ItemHolder<HomeSubscriptionData>(view, root) {

    val binding by lazy { viewBinding as HomeBlocksItemPromoPlusBinding }

    override fun onBindData(data: HomeSubscriptionData) {
        super.onBindData(data)

        show()

        binding.titleText.text = data.title
        binding.text.text = data.text

        // Both branches set the visibility of all three buttons, so a recycled holder never keeps
        // the other layout's buttons.
        if (data.rightButtonText.isEmpty()) {
            with(listOf(binding.leftButton, binding.rightButton)) {
                hideAll()
            }
            binding.oneButton.apply {
                show()
                text = data.leftButtonText
                setOnClickListener {
                    // Only the single button reports to the action callback, and it does so before
                    // the link opens; the two-button clicks only open their links.
                    action()
                    ScreenRouter.openUri(context, data.leftButtonLink)
                }
            }
        } else {
            binding.oneButton.hide()
            with(listOf(binding.leftButton, binding.rightButton)) {
                showAll()
            }
            binding.leftButton.apply {
                text = data.leftButtonText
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
}
