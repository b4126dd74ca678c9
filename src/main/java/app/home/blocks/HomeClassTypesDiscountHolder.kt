/*
 * Binds a horizontal carousel of discounted class types with a "more" button. Each bind installs a
 * CarouselLayoutManager and a new adapter fed at most ten items, plus a trailing null entry when
 * more exist. It then pads the list on both sides so the first card sits centered. The padding is
 * computed at once if the list is already laid out, otherwise from a one-shot layout listener, and
 * both paths then post a scroll back to the start.
 */
package app.home.blocks

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import ru.privafen.ui.dpToPx
import app.theme.setVisibleIf
import recycler.ItemHolder
import ui.binding.HomeBlockDiscountSelectionBinding as HomeBlockItemClassTypesDiscountSelectionBinding
import ru.dalsania.privafen.ui.main.home.adapters.HomeClassTypesDiscountAdapter
import ru.dalsania.privafen.util.CarouselLayoutManager
import ru.privafen.mobile.network.api.models.home.blocks.mapper.HomeBlockClassTypeDiscountSelection
import ru.privafen.mobile.network.api.models.classes_types.ClassType

class HomeClassTypesDiscountHolder(
    private val view: View,
    root: ViewGroup,
    private val itemClickListener: (ClassType) -> Unit,
    private val moreClickListener: () -> Unit,
) : ItemHolder<HomeBlockClassTypeDiscountSelection>(view, root) {

    /**
     * The lazy block runs once per holder, so the snap helper is attached a single time rather
     * than on each bind.
     */
    val binding by lazy {
        (viewBinding as HomeBlockItemClassTypesDiscountSelectionBinding).apply {
            PagerSnapHelper().attachToRecyclerView(rvStudios)
        }
    }

    override fun onBindData(data: HomeBlockClassTypeDiscountSelection) {
        super.onBindData(data)
        show()
        val context = binding.root.context

        with(binding.rvStudios) {
            layoutManager = CarouselLayoutManager(context)
            // extraCount is the number of types past the first ten: 13 types give 3.
            adapter = HomeClassTypesDiscountAdapter(
                fullWidth = false,
                extraCount = data.classTypes.size - 10,
                onEmptyClick = moreClickListener,
                onItemClick = itemClickListener
            ).apply {
                // With 13 types the adapter gets 11 items, the first ten and the null.
                if (data.classTypes.size > 10) {
                    // The trailing null item stands for the "show more" card
                    submitList(data.classTypes.take(10) + listOf(null))
                } else {
                    submitList(data.classTypes)
                }
            }

            // Child widths are only known after a layout pass, so a pending layout defers the work
            // to the listener.
            if (isLaidOut && !isLayoutRequested) {
                val child = getChildAt(0)
                if (child != null) {
                    val itemWidth = child.width + 16.dpToPx(context)
                    // A 1080 px list with an 800 px card, where 16dp is 44 px, gives (1080 - 844)
                    // / 2 = 118 px on each side; a card wider than the list gives 0.
                    val padding = ((width - itemWidth) / 2).coerceAtLeast(0)
                    setPadding(padding, paddingTop, padding, paddingBottom)
                    // Posted so the scroll runs after the padding change is laid out, putting the
                    // first item back at offset 0.
                    post(ScrollToStartRunnable(this))
                }
            } else {
                addOnLayoutChangeListener(CenterPaddingLayoutListener(this, context))
            }
        }

        binding.btnAction.setOnClickListener {
            moreClickListener()
        }
        // The more button appears only when there are at least two types.
        binding.btnAction.setVisibleIf(data.classTypes.size > 1)
    }

    private class ScrollToStartRunnable(
        private val recyclerView: RecyclerView,
    ) : Runnable {
        /**
         * Does nothing when the layout manager is not a LinearLayoutManager.
         */
        override fun run() {
            (recyclerView.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(0, 0)
        }
    }

    private class CenterPaddingLayoutListener(
        private val recyclerView: RecyclerView,
        private val context: Context,
    ) : View.OnLayoutChangeListener {
        override fun onLayoutChange(
            view: View,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int,
        ) {
            // Removed first so the listener acts on a single layout only.
            view.removeOnLayoutChangeListener(this)

            // With no child attached yet, the padding is left unchanged.
            val child = recyclerView.getChildAt(0) ?: return
            val itemWidth = child.width + 16.dpToPx(context)
            val padding = ((view.width - itemWidth) / 2).coerceAtLeast(0)
            view.setPadding(
                padding,
                recyclerView.paddingTop,
                padding,
                recyclerView.paddingBottom,
            )
            view.post(ScrollToStartRunnable(recyclerView))
        }
    }
}
