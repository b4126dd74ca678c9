/*
 * Builds a vertical list in which each row is a horizontal RecyclerView with two cells: the item
 * inflated from layoutResId and a delete button. On bind, each row list gets a RowItemsAdapter
 * holding the item, a button that calls onDelete with the row's position, and a three-dots action
 * that toggles the row's scroll. Bound row lists are collected in scrollViews so sibling rows can
 * be reset when one scrolls. setItems clears both the rows and that set before refreshing.
 */
package ru.telvolin.sso.view.bottomdialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import ru.telvolin.sso.R

internal open class SwipeRowAdapter<T>(
    private val layoutResId: Int,
    private val onBindView: (view: View, item: T?) -> Unit,
    internal val onDelete: (position: Int) -> Unit
) : RecyclerView.Adapter<ViewHolder>() {

    /**
     * A set, so a recycled row list that is bound again is stored once; only setItems empties it.
     */
    internal val scrollViews: HashSet<RecyclerView> = HashSet()
    private val rows: MutableList<T> = mutableListOf()

    override fun getItemCount(): Int {
        return rows.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val view = holder.itemView
        val item = rows[position]
        // This finds the itemView itself, because onCreateViewHolder gives every row list this id.
        val rowView = view.findViewById<RecyclerView>(R.id.sdkSsoRvSwipeId)
        if (rowView != null) {
            val adapter = RowItemsAdapter()
            // The position is captured at bind time, so the button deletes the index this row held
            // when it was bound.
            val button = ButtonAction(onClick = ItemClickAction(this as SwipeRowAdapter<Any>, position))
            adapter.setItems(Pair(item, button), ScrollToPositionAction(rowView, this as SwipeRowAdapter<Any>))
            rowView.adapter = adapter
            scrollViews.add(rowView)
            rowView.addOnScrollListener(SiblingScrollListener(this as SwipeRowAdapter<Any>))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val rowView = RecyclerView(parent.context)
        // This id is what onBindViewHolder looks up to recognise the row list.
        rowView.id = R.id.sdkSsoRvSwipeId
        rowView.layoutParams = ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        rowView.layoutManager = LinearLayoutManager(parent.context, RecyclerView.HORIZONTAL, false)
        return RowViewHolder(rowView)
    }

    /**
     * Returns every tracked row list to its first cell, which shows the item instead of the
     * button.
     */
    fun resetScrollPositions() {
        scrollViews.forEach { it.scrollToPosition(0) }
    }

    fun setItems(iterable: Iterable<T>) {
        // Old row lists are dropped here; binding the new rows adds them back.
        scrollViews.clear()
        rows.clear()
        rows.addAll(iterable)
        notifyDataSetChanged()
    }

    private class RowViewHolder(itemView: RecyclerView) : RecyclerView.ViewHolder(itemView)

    private inner class RowItemsAdapter : RecyclerView.Adapter<ViewHolder>() {
        private var items: Pair<T, ButtonAction>? = null
        private var onThreeDotsClick: (() -> Unit)? = null

        private fun bindItem(view: View, item: T?) {
            onBindView(view, item)
            // The item layout must contain ivSdkSsoThreeDots, because the lookup result is used
            // without a null check.
            view.findViewById<AppCompatImageView>(R.id.ivSdkSsoThreeDots).setOnClickListener(::onThreeDotsClicked)
        }

        /**
         * Every row has exactly two cells: the item and its delete button.
         */
        override fun getItemCount(): Int {
            return 2
        }

        override fun getItemViewType(position: Int): Int {
            return if (position == 0) 0 else 1
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // Position 0 takes the item and any other position takes the ButtonAction; nothing is
            // bound until setItems supplies the pair.
            val item = if (position == 0) items?.first else items?.second
            if (item != null) {
                holder.itemView.setTag(R.string.sdk_sso_adapter_tag, false)
                val view = holder.itemView
                when (item) {
                    is ButtonAction -> bindButton(item, view)
                    else -> bindItem(view, item as T)
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            // View type 1 (position 1) uses the button layout, and type 0 uses the caller's item
            // layout.
            val layoutId = if (viewType == 1) R.layout.sdk_sso_itm_acc_button else layoutResId
            val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
            return object : ViewHolder(view) {}
        }

        fun setItems(items: Pair<T, ButtonAction>, onThreeDotsClick: () -> Unit) {
            this.items = items
            this.onThreeDotsClick = onThreeDotsClick
            notifyDataSetChanged()
        }

        private fun onThreeDotsClicked(view: View) {
            onThreeDotsClick?.invoke()
        }

        private fun onButtonClick(button: ButtonAction, view: View) {
            button.onClick()
        }

        fun bindButton(button: ButtonAction, view: View) {
            view.findViewById<FrameLayout>(R.id.btnSdkSsoDel).setOnClickListener {
                onButtonClick(button, it)
            }
        }
    }

    private class ButtonAction(val onClick: () -> Unit)

    /** Returns last visible item index. */
    internal fun getLastVisiblePosition(recyclerView: RecyclerView): Int {
        /**
         * The cast relies on the LinearLayoutManager that onCreateViewHolder installs; any other
         * manager would throw ClassCastException.
         */
        val manager = recyclerView.layoutManager as LinearLayoutManager
        return manager.findLastVisibleItemPosition()
    }
}
