/*
 * Shows checkbox rows for studios whose title contains the current query, ignoring case. The
 * visible list is recomputed from items and filterQuery on every access, so every position refers
 * to the filtered list, not to items. Assigning items or changing the query refreshes the whole
 * list. A checkbox click flips the studio's isSelected and passes the studio to onSelectAction.
 */
package ru.dalsania.privafen.ui.main.studios.filter.studios

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.checkbox.MaterialCheckBox
import clicks.onClick
import ru.dalsania.privafen.R
import ui.binding.ItemFilterCheckedBinding
import ru.privafen.mobile.network.api.models.studios.Studio

class StudiosAdapter(
    private val onSelectAction: (Studio) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items: List<Studio> = arrayListOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    private var pendingItems: List<Studio> = arrayListOf()
    /**
     * Recomputed on every call from getItemCount, binding and clicks. With query "fit", "FitLab"
     * and "Crossfit" match, and an empty query matches every studio.
     */
    private val filteredItems: List<Studio>
        get() = items.filter { it.title.contains(filterQuery, ignoreCase = true) }

    override fun getItemCount() = filteredItems.size

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): StudioViewHolder {
        return StudioViewHolder(
            ItemFilterCheckedBinding.inflate(
                LayoutInflater.from(
                    viewGroup.context
                ),
                viewGroup,
                false
            )
        )
    }


    override fun onBindViewHolder(vh: RecyclerView.ViewHolder, position: Int) {
        // Only StudioViewHolder is ever created, so no other holder type needs a branch.
        when (vh) {
            is StudioViewHolder -> vh.bind(filteredItems[position])
        }
    }

    private var filterQuery = ""
    fun updateQuery(query: String) {
        filterQuery = query
        notifyDataSetChanged()
    }

    fun applyQuery(query: String) =
        updateQuery(query)

    inner class StudioViewHolder(
        binding: ItemFilterCheckedBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        private val checkBox: MaterialCheckBox = binding.checkbox.apply {
            onClick {
                // Skips clicks that arrive while the row has no adapter position, such as during a
                // full refresh.
                if (adapterPosition == RecyclerView.NO_POSITION) return@onClick
                filteredItems[adapterPosition].apply {
                    // The flag is flipped on the shared Studio object before the callback, so the
                    // callback sees the new state.
                    this.isSelected = !this.isSelected
                    onSelectAction(this)
                }
            }
        }

        fun bind(item: Studio) {
            // Set on every bind because recycled holders keep the previous row's checked state.
            checkBox.isChecked = item.isSelected
            checkBox.apply {
                typeface = ResourcesCompat.getFont(context, R.font.rftone_regular)
                textSize = 16f
                isAllCaps = false
                // The label shows name while the query is matched against title.
                text = item.name
            }
        }
    }
}
