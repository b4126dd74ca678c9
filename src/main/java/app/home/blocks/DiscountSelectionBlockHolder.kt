/*
 * Shows a discount selection as a snapping horizontal carousel of studios, with a title, a
 * background picked by studio count and a button that opens the full selection. With two or more
 * studios, the list gets two copies of the last studio at the front and two of the first at the
 * end. The carousel starts on the first real studio, and DiscountScrollListener jumps from a
 * padding copy to its real twin. Each bind replaces the layout manager, scroll listener and
 * adapter, so a recycled holder keeps nothing from the earlier selection.
 */
package app.home.blocks

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import ru.privafen.ui.dpToPx
import app.theme.setVisibleIf
import app.ui.helpers.ImageHelper
import recycler.ItemHolder
import ru.dalsania.privafen.ui.main.home.adapters.HomeFragmentBlocksDiscountAdapter
import ru.dalsania.privafen.ui.main.studio_selections.StudiosSelectionActivity
import ru.dalsania.privafen.ui.router.ScreenRouter
import ru.dalsania.privafen.util.CenterWithAlphaLayoutManager
import ru.dalsania.privafen.util.FormatUtils
import ru.privafen.mobile.network.api.models.home.blocks.mapper.HomeBlockDiscountSelection
import ru.privafen.mobile.network.api.models.studios.Studio
import ru.privafen.ui.utils.FmBackgrounds
import ui.binding.StudiosDiscountSelectionBinding

internal class DiscountSelectionBlockHolder(
    internal val view: View,
    root: ViewGroup,
    private val clickListener: (studio: Studio) -> Unit
) : ItemHolder<Any>(view, root) {

    /**
     * Lazy, so the snap helper is attached to studiosList once per holder, on first access, and
     * not again on each bind.
     */
    private val binding by lazy {
        (viewBinding as StudiosDiscountSelectionBinding).apply {
            PagerSnapHelper().attachToRecyclerView(this.studiosList)
        }
    }

    private var scrollListener: DiscountScrollListener? = null

    /**
     * The cast has no check, so any item that is not a HomeBlockDiscountSelection throws
     * ClassCastException.
     */
    override fun onBindData(item: Any) {
        bindSelection(item as HomeBlockDiscountSelection)
    }

    fun bindSelection(item: HomeBlockDiscountSelection) {
        super.onBindData(item)
        show()

        with(binding) {
            selectionLayout.background = ImageHelper.getBackgroundDrawable(
                when (item.studioList.size) {
                    0, 1 -> FmBackgrounds.BG_STUDIOS_DISCOUNT_SELECTION_CROP
                    else -> FmBackgrounds.BG_STUDIOS_DISCOUNT_SELECTION
                }
            )
            titleText.text = item.attributes?.title
            with (studiosList) {
                // A fresh layout manager is made on each bind. The scroll listener made below
                // holds this same instance, so the two must stay paired.
                val layoutManager = CenterWithAlphaLayoutManager(root.context)
                this.layoutManager = layoutManager
                // DiscountScrollListener depends on the padded layout below, which exists only
                // with two or more studios. The previous bind's listener is removed first.
                scrollListener?.let { removeOnScrollListener(it) }
                scrollListener = null
                if(item.studioList.size > 1) {
                    scrollListener = DiscountScrollListener(layoutManager, item).also { addOnScrollListener(it) }
                }
                adapter = HomeFragmentBlocksDiscountAdapter(clickListener).also { adapter ->
                    val items = item.studioList.toMutableList()
                    // Pad both ends with copies so the carousel can wrap around.
                    if(items.size > 1) {
                        // Worked example: [A, B, C] becomes [C, C, A, B, C, A, A], so the real
                        // studios sit at positions 2 to size + 1, here 2 to 4.
                        items.add(0, item.studioList.last())
                        items.add(1, item.studioList.last())
                        items.add(item.studioList.first())
                        items.add(item.studioList.first())
                    }
                    adapter.submitList(items)
                }
                // Starts on position 2, the first real studio, offset by 12 dp.
                if (item.studioList.size > 1) {
                    layoutManager
                        .scrollToPositionWithOffset(2, 12.dpToPx(root.context))
                }
            }

            // The screen title comes from the link's title query parameter, decoded when encoded.
            // A missing link or parameter gives an empty string.
            val studioName = item.attributes?.link?.let {
                Uri.parse(it).getQueryParameter("title")?.let { title ->
                    with(FormatUtils) { title.decodeUrlIfEncoded() }
                }
            } ?: ""

            actionButton.setOnClickListener { onSelectionClicked(item, studioName, it) }
            actionButton.setVisibleIf(item.studioList.size > 1)
        }

    }

    /**
     * Passes the raw link, the decoded title and true to the selection screen. A null link makes
     * requireNotNull throw IllegalArgumentException.
     */
    private fun onSelectionClicked(selection: HomeBlockDiscountSelection, studioName: String, view: View) {
        ScreenRouter.openStudiosSelection(
            view.context,
            StudiosSelectionActivity.StudioSelectionActivityParam(
                requireNotNull(selection.attributes?.link),
                studioName,
                true
            )
        )
    }

    internal class DiscountScrollListener(
        private val manager: CenterWithAlphaLayoutManager,
        private val selection: HomeBlockDiscountSelection
    ) : RecyclerView.OnScrollListener() {

        /**
         * With [C, C, A, B, C, A, A], resting on position 1 jumps to 4, the real C, and resting on
         * 5 jumps to 2, the real A. A result of -1, meaning no fully visible item, matches neither
         * check.
         */
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // Jump from a padding copy back to the matching real item.
            val firstVisible = manager.findFirstCompletelyVisibleItemPosition()
            if(firstVisible == 1) {
                manager.scrollToPositionWithOffset(selection.studioList.size + 1, 0)
            }
            if(firstVisible == selection.studioList.size + 2) {
                manager.scrollToPositionWithOffset(2, 0)
            }
        }
    }
}
