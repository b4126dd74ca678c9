/*
 * Binds the empty-schedule row, which always shows the same placeholder title, subtitle and one
 * action button whose tap calls clearUltraFilter. The bound data carries nothing, so binding only
 * fills the placeholder view with fixed strings from its context.
 */
package ru.dalsania.privafen.ui.main.classes.adapters

import android.view.View
import android.view.ViewGroup
import recycler.ItemHolder
import ru.dalsania.privafen.R
import ru.dalsania.privafen.ui.utils.view.EmptyPlaceholderView
import ui.binding.EmptyItemBinding as ClassEmptyItemBinding

class EmptyClassesViewHolder(
        itemView: View,
        root: ViewGroup,
        private val clearUltraFilter: () -> Unit
) : ItemHolder<EmptyClassesViewHolder.EmptyItemData>(itemView, root) {

    private val binding: ClassEmptyItemBinding by lazy { viewBinding as ClassEmptyItemBinding }

    override fun onBindData(data: EmptyItemData) {
        bindData(data)
    }

    fun bindData(data: EmptyItemData) {
        binding.emptyPlaceholder.showContent(
            binding.emptyPlaceholder.context.getString(R.string.empty_placeholder_view_title_ultra_classes),
            binding.emptyPlaceholder.context.getString(R.string.empty_placeholder_view_subtitle_ultra_classes),
            listOf(
                EmptyPlaceholderView.Companion.PlaceholderAction.TypeUltraPlaces(
                    {
                        binding.emptyPlaceholder.context.getString(R.string.empty_placeholder_view_button_clear_ultra_classes)
                    },
                    { clearUltraFilter.invoke() }
                )
            )
        )
    }

    /**
     * Has no fields; it only marks this row type.
     */
    object EmptyItemData
}
