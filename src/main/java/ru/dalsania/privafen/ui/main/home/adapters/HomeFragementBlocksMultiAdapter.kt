package ru.dalsania.privafen.ui.main.home.adapters

import android.view.ViewGroup
import app.adapter.AdapterListUpdater
import app.adapter.BaseBindingViewHolder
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
    AdapterListUpdater(HomeBlocksItemMultiBinding::inflate) {

    companion object {

        val viewType = DEFAULT_VIEW_TYPE

    }

    override fun onBindViewHolder(
        holder: BaseBindingViewHolder,
        item: Any?,
        position: Int
    ) {
        // Non-null cast. A null item here throws.
        val item = item as BlockSelection
        bindSelection(holder, item, position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseBindingViewHolder {
        val context = parent.context
        val holder = super.onCreateViewHolder(parent, viewType) as BaseBindingViewHolder
        val bindingView = holder.binding as HomeBlocksItemMultiBinding
        // Padding is set once per holder: 6dp on the sides, 16dp on top, none at the bottom.
        bindingView.rootContainer.setPadding(
            6.dpToPx(context), 16.dpToPx(context),
            6.dpToPx(context), 0
        )
        return holder
    }

    private fun bindSelection(
        holder: BaseBindingViewHolder,
        item: BlockSelection,
        position: Int
    ) {
        val bindingView = holder.binding as HomeBlocksItemMultiBinding
        (getItemOrNull(position) as BlockSelection?)?.let {
            if (!it.image_url.isNullOrEmpty()) {
                (holder.binding as HomeBlocksItemMultiBinding).imageView.loadImage(it.image_url)
            }
            bindingView.tvTitle.text = it.title

            if (!it.text.isNullOrEmpty()) {
                bindingView.tvText.text = it.text
                show(bindingView.tvText)
            } else {
                hide(bindingView.tvText)
            }

            bindingView.root.setOnClickListener { view ->

                AnalyticWrapper.logSelectionClick(mainTitle, it.title ?: "empty")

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
