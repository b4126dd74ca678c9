/*
 * Feeds a RecyclerView that lists studios below one header row. Position 0 is the header, which
 * shows selected studios as removable chips. Every later position maps to index position - 1 of
 * the studio list filtered by the current query. setStudios and setQuery replace the source list
 * or the query and redraw everything, while filteredStudios is recomputed on each call, so binding
 * and click handling read the same filtered list. Both row types change a studio's isSelected flag
 * and then pass the studio to onSelectAction.
 */
package ru.dalsania.privafen.ui.main.studios.filter.studios

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup

import databinding.HeaderBinding
import databinding.ItemBinding

import app.ui.helpers.ImageHelper

import ru.dalsania.privafen.R
import ru.dalsania.privafen.di.PrivafenApp
import ru.dalsania.privafen.util.debounce.setOnClickListenerWithDebounce
import ru.privafen.mobile.network.api.models.studios.Studio
import ru.privafen.ui.dpToPx
import ru.privafen.ui.hide
import ru.privafen.ui.show
import ru.privafen.ui.utils.FmIcons

class FilterStudiosAdapter(val onSelectAction: (Studio) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Number of chips drawn while the header is folded, and the count above which the
     * more/collapse row appears.
     */
    private val FOLDED_SIZE = 3
    /**
     * Read once at construction; the header counts and draws chips from this same reference on
     * every bind.
     */
    val selectedStudios = FragmentFilterStudios.getSelectedStudios()
    private var studiosBackup: MutableList<Studio> = mutableListOf()
    // While true, only the first FOLDED_SIZE selected studios are shown as chips
    var expanded: Boolean = true

    private var allStudios: List<Studio> = mutableListOf()
    /**
     * An empty query matches every studio, since contains with an empty string is always true.
     */
    private var query: String = ""

    val headerType = 0
    val itemType = 1

    /**
     * One extra row for the header, so an empty filtered list still gives a count of one.
     */
    override fun getItemCount(): Int {
        return filteredStudios().size + 1
    }

    override fun getItemViewType(position: Int) =
            when (position) {
                0 -> headerType
                else -> itemType
            }

    fun filterStudios(text: String) {
        setQuery(text)
    }

    fun getStudios(): List<Studio> {
        return allStudios
    }

    /**
     * Matching uses title, ignoring case, while rows display name; for example, the query "ar"
     * keeps a studio titled "Arena".
     */
    fun filteredStudios(): List<Studio> {
        return allStudios.filter { it.title.contains(query, true) }
    }

    fun setQuery(text: String) {
        query = text
        notifyDataSetChanged()
    }

    fun setStudios(studios: List<Studio>) {
        allStudios = studios
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ViewHolderItem) {
            // Shifted by one because the header occupies position 0.
            holder.bind(filteredStudios()[position - 1])
        }

        if (holder is ViewHolderHeader) holder.bindView()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == headerType) {
            val binding = HeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            ViewHolderHeader(binding)
        } else {
            val binding = ItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            ViewHolderItem(binding)
        }
    }

    inner class ViewHolderHeader(context: HeaderBinding) : RecyclerView.ViewHolder(context.root) {
        private val chipGroup: ChipGroup = context.chipGroup
        private val anotherStudiosLayout: LinearLayout = context.llAnotherStudiosCount
        private val anotherStudiosCount: TextView = context.tvAnotherStudiosCount
        private val arrow: ImageView = context.ivArrow

        fun bindView() {
            // Chips are rebuilt from scratch on each bind, so a recycled header never keeps chips
            // from an earlier bind.
            chipGroup.removeAllViews()
            val selectedCount = selectedStudios.size
            // Example: with 5 selected and expanded true, size is 3; with expanded false, all 5
            // chips are drawn. take copes with a size larger than the list.
            var size = if (expanded) FOLDED_SIZE else selectedCount
            if (selectedCount > 0) {
                chipGroup.show()
            } else {
                chipGroup.hide()
            }

            selectedStudios.take(size).forEach { studio ->
                val chip = Chip(chipGroup.context)
                with(chip) {
                    isCheckable = true
                    isCheckedIconVisible = false
                    chipMinHeight = 30.dpToPx(context).toFloat()
                    setChipBackgroundColorResource(R.color.background)
                    ensureAccessibleTouchTarget(38.dpToPx(context))
                    typeface = ResourcesCompat.getFont(context, R.font.rftone_regular)
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                    isChecked = true
                    text = studio.name
                    isCloseIconVisible = true
                    setCloseIconTintResource(R.color.blackEver)
                    closeIcon = ImageHelper.getIconDrawable(FmIcons.CLOSE_SMALL)
                    // Tapping anywhere on the chip, not only its close icon, deselects the studio.
                    setOnClickListener { onChipClick(studio, this@FilterStudiosAdapter) }
                    chipGroup.addView(this)
                }
            }

            if (selectedCount > FOLDED_SIZE) {
                anotherStudiosLayout.show()
                if (expanded) {
                    // With 5 selected this passes 2, the number of chips left hidden.
                    anotherStudiosCount.text = String.format(PrivafenApp.context.getString(R.string.filter_another_count),
                            selectedCount - FOLDED_SIZE)
                    ImageHelper.setIcon(arrow, FmIcons.ARROW_SIMPLE_DOWN_10)
                } else {
                    ImageHelper.setIcon(arrow, FmIcons.ARROW_SIMPLE_UP_GREY_10)
                    anotherStudiosCount.text = PrivafenApp.context.getString(R.string.filter_collapse_selected)
                }
            } else {
                anotherStudiosLayout.hide()
            }
            // Flips the fold state and rebinds only the header row; the listener is set again on
            // each bind and replaces the previous one.
            anotherStudiosLayout.setOnClickListenerWithDebounce {
                expanded = !expanded
                notifyItemChanged(0)
            }
        }

        private fun onChipClick(studio: Studio, adapter: FilterStudiosAdapter) {
            // The flag is cleared before the callback, so the receiver sees the studio as
            // deselected.
            studio.isSelected = false
            adapter.onSelectAction(studio)
        }
    }

    inner class ViewHolderItem(binding: ItemBinding) : RecyclerView.ViewHolder(binding.root) {
        private val checkBox: MaterialCheckBox = binding.checkbox
        fun bind(item: Studio) {
            with(checkBox) {
                isChecked = item.isSelected
                typeface = ResourcesCompat.getFont(context, R.font.rftone_regular)
                textSize = 16f
                isAllCaps = false
                text = item.name
            }
        }

        init {
            checkBox.setOnClickListenerWithDebounce {
                // Position 0 is the header, so only later positions index into filteredStudios,
                // offset by one; the list is recomputed here so it matches the query at click
                // time.
                if (adapterPosition != 0) {
                    val studio = filteredStudios()[adapterPosition - 1]
                    // The flip happens before the callback, which receives the studio in its new
                    // state.
                    studio.isSelected = !studio.isSelected
                    onSelectAction(studio)
                }
            }
        }
    }
}
