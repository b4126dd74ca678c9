/*
 * Adapter for a home block of selections that binds each BlockSelection into a card with an image,
 * a title and optional text. A click logs the selection under the block's mainTitle, then opens
 * the studios selection screen with the selection's link and title. Padding of 6dp at the sides
 * and 16dp on top is set once per holder at creation, not on each bind.
 */
package ru.dalsania.privafen.ui.main.home.adapters

import android.view.ViewGroup
import adapters.AdapterListUpdater
import adapters.BaseBindingViewHolder
import ru.privafen.ui.dpToPx
import ru.privafen.ui.hide
import ru.privafen.ui.loadImage
import ru.privafen.ui.show
import ru.dalsania.privafen.ui.main.studio_selections.StudiosSelectionActivity
import ru.dalsania.privafen.ui.router.ScreenRouter
import ru.privafen.analytics.api.AnalyticWrapper
import ru.privafen.mobile.network.api.models.home.blocks.mapper.BlockSelection
import ui.binding.HomeBlocksItemMultiBinding

class HomeFragementBlocksMultiAdapter(private val mainTitle: String) :
    AdapterListUpdater<Any?, HomeBlocksItemMultiBinding>(HomeBlocksItemMultiBinding::inflate) {

    companion object {

        val viewType = DEFAULT_VIEW_TYPE

    }

    override fun bind(
        holder: BaseBindingViewHolder<HomeBlocksItemMultiBinding>,
        item: Any?,
        position: Int
    ) {
        // A null or non-BlockSelection item throws at this cast.
        val item = item as BlockSelection
        bindSelection(holder, item, position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseBindingViewHolder<HomeBlocksItemMultiBinding> {
        val context = parent.context
        val holder = super.onCreateViewHolder(parent, viewType)
        val bindingView = holder.binding
        bindingView.rootContainer.setPadding(
            6.dpToPx(context), 16.dpToPx(context),
            6.dpToPx(context), 0
        )
        return holder
    }

    private fun bindSelection(
        holder: BaseBindingViewHolder<HomeBlocksItemMultiBinding>,
        item: BlockSelection,
        position: Int
    ) {
        val bindingView = holder.binding
        (getItemOrNull(position) as BlockSelection?)?.let {
            if (!it.image_url.isNullOrEmpty()) {
                holder.binding.imageView.loadImage(it.image_url)
            } else {
                // Clearing the image stops a recycled holder from showing the previous block's
                // picture.
                bindingView.imageView.setImageDrawable(null)
            }
            bindingView.tvTitle.text = it.title

            if (!it.text.isNullOrEmpty()) {
                bindingView.tvText.text = it.text
                // show() is needed because an earlier bind of this holder may have hidden the
                // text.
                bindingView.tvText.show()
            } else {
                bindingView.tvText.hide()
            }

            bindingView.root.setOnClickListener { view ->

                AnalyticWrapper.logSelectionClick(mainTitle, it.title ?: "empty")

                // requireNotNull throws IllegalArgumentException at click time if the selection
                // has no link.
                ScreenRouter.openStudiosSelection(
                    view.context,
                    StudiosSelectionActivity.StudioSelectionActivityParam(
                        requireNotNull(it.link),
                        it.title,
                    )
                )

            }
        }
    }
}
