/*
 * Shows failed recurring payments as a horizontal pager of cards, each with optional change-card
 * and pay buttons, and a row of page dots underneath. bindData submits the retry items to the
 * inner adapter and rebuilds one dot per item. The adapter narrows the cards when there is more
 * than one and wires up their buttons. Scrolling calls onDotsScroll, which recolours the dots by
 * index using the list built in bindData. Button taps pass only the item's description and isPlus
 * flag to the listeners given in the constructor.
 */
package ru.dalsania.privafen.ui.main.profile_new.main.holder

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import adapters.AdapterListUpdater
import adapters.BaseBindingViewHolder
import app.theme.ThemeAttrs
import ru.privafen.ui.dpToPx
import ru.privafen.ui.isVisible
import app.theme.setVisibleIf
import ru.privafen.ui.show
import app.ui.helpers.ImageHelper
import profile.ProfileRetryItem
import recycler.ItemHolder
import ui.binding.ProfileRecurrentFailedItemBinding as ItemProfileOneRecurrentFailedBinding
import ui.binding.ItemProfileRecurrentFailedBinding
import ru.privafen.mobile.network.api.models.user.RecurrentDataRetry
import ru.privafen.ui.utils.FmIcons

/**
 * containerWidth is in pixels, because dpToPx pixels are subtracted from it; it sets the card
 * width only when several cards are shown.
 */
class RecurrentFailedHolder(
    itemView: View,
    root: ViewGroup,
    private val containerWidth: Int,
    private val changeCardClickListener: (description: String?, isPlus: Boolean) -> Unit,
    private val payClickListener: (description: String?, isPlus: Boolean) -> Unit
) : ItemHolder<Any?>(itemView, root) {

    /**
     * Lazy, so the snap helper is attached only once per holder even though bindData runs on every
     * rebind.
     */
    private val binding by lazy {
        (viewBinding as ItemProfileRecurrentFailedBinding).also {
            PagerSnapHelper().attachToRecyclerView(it.recyclerView)
        }
    }

    /**
     * Mirrors the adapter's items, so the dot at index i stands for card i.
     */
    private val dotViews = arrayListOf<ImageView>()

    private val adapter = object : AdapterListUpdater<RecurrentDataRetry, ItemProfileOneRecurrentFailedBinding>(
        ItemProfileOneRecurrentFailedBinding::inflate
    ) {

        override fun bind(
            holder: BaseBindingViewHolder<ItemProfileOneRecurrentFailedBinding>,
            item: RecurrentDataRetry,
            position: Int
        ) = with(holder.binding as ItemProfileOneRecurrentFailedBinding) {
            titleDescription.text = item.title
            description.text = item.description

            // Each button is shown and given a listener only when its flag is set; a cleared flag
            // hides it.
            btnTop.setVisibleIf(item.changeCard)
            if (item.changeCard) {
                btnTop.show().setOnClickListener { onChangeCardClick(item, it) }
            }

            btnBottom.setVisibleIf(item.chargeNow)
            if (item.chargeNow) {
                btnBottom.show().setOnClickListener { onPayClick(item, it) }
            }
        }

        override fun onBindViewHolder(holder: BaseBindingViewHolder<ItemProfileOneRecurrentFailedBinding>, position: Int) {
            // With several cards each one is narrower than the container so the next card peeks in
            if (items.size > 1) {
                holder.binding.root.apply {
                    measure(
                        /* widthSpec = */ ViewGroup.LayoutParams.MATCH_PARENT,
                        /* heightSpec = */ ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    (layoutParams as RecyclerView.LayoutParams).width = containerWidth - 40.dpToPx(context)
                    requestLayout()
                }
            }

            super.onBindViewHolder(holder, position)
        }
    }

    override fun onBindData(data: Any?) {
        // The cast throws if the list gives this holder anything but ProfileRetryItem.
        bindData(data as ProfileRetryItem)
    }

    fun bindData(data: ProfileRetryItem) = with(binding) {
        val context = root.context

        adapter.submitList(data.items)
        recyclerView.adapter = adapter

        recyclerView.setOnScrollChangeListener { _, _, _, _, _ -> onDotsScroll(context) }
        pagerDots.setVisibleIf(data.items.size > 1)
        // Depends on the dot visibility set just above: 16 dp of bottom padding when the dots are
        // hidden, none when they show.
        root.updatePadding(bottom = if (pagerDots.isVisible) 0 else 16.dpToPx(context))
        root.requestLayout()

        recyclerView.setVisibleIf(data.items.isNotEmpty())

        // Both the layout and the list are emptied before the rebuild, so the dot indexes restart
        // at zero.
        pagerDots.removeAllViews()
        dotViews.clear()

        // Example: two retries give two dots with the first active; a single retry builds one dot
        // inside a hidden row.
        repeat(data.items.size) { index ->
            val dotView = ImageView(binding.root.context)

            ImageHelper.setIcon(dotView, FmIcons.PAGER_DOTS_6)
            val color = if (index == 0) {
                ThemeAttrs.getActiveDotColor(dotView.context)
            } else {
                ThemeAttrs.getInactiveDotColor(dotView.context)
            }
            dotView.setColorFilter(color)

            dotView.layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(2.dpToPx(context), 0, 2.dpToPx(context), 0)
            }

            dotViews.add(dotView)
            pagerDots.addView(dotView)
        }
    }

    private fun onChangeCardClick(item: RecurrentDataRetry, view: View) {
        // The change-card listener receives the item's description and isPlus flag rather than the
        // item itself.
        changeCardClickListener(item.description, item.isPlus)
    }

    private fun onPayClick(item: RecurrentDataRetry, view: View) {
        payClickListener(item.description, item.isPlus)
    }

    private fun onDotsScroll(context: Context) = with(binding) {
        // Dots change only once scrolling is settling, after a fling or snap, and not during a
        // plain drag.
        if (recyclerView.scrollState == RecyclerView.SCROLL_STATE_SETTLING) {
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            // Only a card that is fully on screen counts; while none is, the position is -1 and
            // every dot turns inactive.
            val position = layoutManager.findFirstCompletelyVisibleItemPosition()

            dotViews.forEachIndexed { index, view ->
                val color = if (index == position) {
                    ThemeAttrs.getActiveDotColor(context)
                } else {
                    ThemeAttrs.getInactiveDotColor(context)
                }
                view.setColorFilter(color)
            }
        }
    }
}
