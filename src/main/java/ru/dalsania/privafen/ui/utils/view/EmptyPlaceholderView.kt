/*
 * Shows an empty-state message with a title, an optional subtitle and action buttons built from
 * PlaceholderAction values. showContent sets the texts and, when given actions, stores them in
 * filters and renders them through updateButtons. filterButtons re-renders a subset of the stored
 * actions without replacing them. updateButtons draws either into a flexbox of inflated buttons or
 * into fixed per-type buttons, chosen by onStudiosTab, so that flag must be set before rendering.
 */
package ru.dalsania.privafen.ui.utils.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import ru.privafen.ui.isVisible
import app.theme.setVisibleIf
import app.utils.isInstanceOf
import ui.binding.ItemBtnEmptyPlaceholderBinding
import ui.binding.ViewEmptyPlaceholderBinding

class EmptyPlaceholderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Inflated with attachToRoot true, so the layout becomes this view's child at construction.
     */
    private val binding = ViewEmptyPlaceholderBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Full list from the last showContent call that passed actions; filterButtons reads it but
     * never changes it.
     */
    var filters = listOf<PlaceholderAction>()
    /**
     * Read on each updateButtons call; changing it does not redraw until buttons are updated
     * again.
     */
    var onStudiosTab = false

    fun showContent(title: String, subTitle: String? = null, filtersButtons: List<PlaceholderAction>? = null) {
        with(binding ) {
            tvTitle.text = title

            tvSubTitle.setVisibleIf(subTitle != null)
            // Reads back the visibility just set, so the text is written only when subTitle is
            // non-null.
            if (tvSubTitle.isVisible)
                tvSubTitle.text = subTitle

            // A null list keeps the previous filters and buttons as they are.
            filtersButtons?.let {
                filters = it
                updateButtons(it)
            }
        }
    }

    fun filterButtons(list: List<PlaceholderAction>) {
        val filteredFilters = mutableListOf<PlaceholderAction>()
        // Keeps stored filters in their stored order, each at most once, because the outer label
        // jumps to the next filter after the first match; e.g. filters [TypeTime, TypeFavorite]
        // with list [a TypeFavorite] gives [TypeFavorite].
        filters.forEach outer@{
            // An empty list matches nothing, so every button is removed.
            if (list.isEmpty()) return@outer
            list.forEach {ac: PlaceholderAction? ->
                 if (ac != null && ac.isInstanceOf(it::class)) {
                     filteredFilters.add(it)
                     return@outer
                }
            }
        }
        updateButtons(filteredFilters)
    }

    fun updateButtons(list: List<PlaceholderAction>) {
        binding.llChangeableHeight.setVisibleIf(onStudiosTab)
        binding.flexbox.setVisibleIf(!onStudiosTab)
        if (!onStudiosTab) {
            // Clears buttons from the previous render so repeated calls don't stack them.
            binding.flexbox.removeAllViews()
            // One button per action in list order, inflated with attachToRoot false and then added
            // explicitly.
            list.forEach { action ->
              val itemBinding = ItemBtnEmptyPlaceholderBinding.inflate(LayoutInflater.from(context), binding.flexbox, false).
                  apply {
                      // title is a function, evaluated when the button is bound.
                      button.text = action.title()
                      // With a null action the button stays clickable but does nothing.
                      button.setOnClickListener { action.action?.invoke() }
                  }

                binding.flexbox.addView(itemBinding.root)
            }
        } else{
            // On the studios tab each action type has its own fixed button
            val kClass = mapOf(
                PlaceholderAction.TypeSearchValue::class to binding.btnClearSearchQuery,
                PlaceholderAction.TypeClassTypes::class to binding.btnClearClassesTypes,
                PlaceholderAction.TypeTime::class to binding.btnClearTime,
                PlaceholderAction.TypeFavorite::class to binding.btnClearFavorites,
                PlaceholderAction.TypeUltraPlaces::class to binding.btnClearUltraPlaces,
                PlaceholderAction.TypeAll::class to binding.btnClearAll
            )
            // Matches by exact class and the first match wins; buttons whose type is absent are
            // hidden, and TypeTrainer has no fixed button, so it is never shown here.
            kClass.forEach { (klass, button) ->
                val action = list.find { it::class == klass }
                button.setVisibleIf(action != null)
                if (action != null) {
                    button.text = action.title()
                    button.setOnClickListener { action.action?.invoke() }
                }
            }
        }
    }

    /**
     * Changes only the text; the subtitle stays hidden if showContent hid it.
     */
    fun setSubTitle(subTitle: String) {
        binding.tvSubTitle.text = subTitle
    }

    companion object {
        /**
         * Each subtype is a data class overriding both properties, defaulting to a title function
         * and an action that does nothing.
         */
        sealed class PlaceholderAction(open val title: () -> String, open val action: (() -> Unit)?) {
            data class TypeTime(
                override val title: () -> String = { "" },
                override val action: (() -> Unit)? = {}
            ) : PlaceholderAction(title, action)

            data class TypeClassTypes(
                override val title: () -> String = { "" },
                override val action: (() -> Unit)? = {}
            ) : PlaceholderAction(title, action)

            data class TypeTrainer(
                override val title: () -> String = { "" },
                override val action: (() -> Unit)? = {}
            ) : PlaceholderAction(title, action)

            data class TypeFavorite(
                override val title: () -> String = { "" },
                override val action: (() -> Unit)? = {}
            ) : PlaceholderAction(title, action)

            data class TypeSearchValue(
                override val title: () -> String = { "" },
                override val action: (() -> Unit)? = {}
            ) : PlaceholderAction(title, action)

            data class TypeUltraPlaces(
                override val title: () -> String = { "" },
                override val action: (() -> Unit)? = {}
            ) : PlaceholderAction(title, action)

            data class TypeAll(
                override val title: () -> String = { "" },
                override val action: (() -> Unit)? = {}
            ) : PlaceholderAction(title, action)
        }
    }
}
