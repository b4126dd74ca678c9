/*
 * Binds a studio search result row that shows either a loading placeholder or the studio title
 * with a location icon, and reports taps on the row. onBindData casts the untyped item, bind
 * switches between placeholder and content, and bindStudio fills the content and the click
 * listener.
 */
package app.ui.search

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import ui.binding.SearchClassTypeItemBinding as SingleSearchClassTypeItemBinding
import app.ui.helpers.ImageHelper
import app.profile.UserSession
import recycler.ItemHolder
import ru.dalsania.privafen.R
import ru.dalsania.privafen.util.ConcatSpannableParams
import ru.dalsania.privafen.util.buildSpannedText
import ru.privafen.ui.utils.FmIcons
import app.theme.setVisibleIf
import wrappers.LoadableItem

/**
 * Reuses the class-type row layout for a studio result.
 */
class StudioClassTypeViewHolder(
        itemView: View,
        root: ViewGroup,
        private val onItemClick: (LoadableItem.StudioClassTypeWrapperData) -> Unit
) : ItemHolder<Any>(itemView, root) {
    /**
     * The cast runs lazily on first use, so viewBinding must already hold a search class-type
     * binding by the first bind.
     */
    private val bindingLazy = lazy { viewBinding as SingleSearchClassTypeItemBinding }

    override fun onBindData(data: Any) {
        // Any item that is not a StudioClassTypeWrapperData throws ClassCastException here.
        bind(data as LoadableItem.StudioClassTypeWrapperData)
    }

    private fun getBinding(): SingleSearchClassTypeItemBinding = bindingLazy.value

    fun bind(data: LoadableItem.StudioClassTypeWrapperData) {
        // The placeholder and the container get opposite conditions, so the loading flag alone
        // decides which one shows.
        getBinding().empty.root.setVisibleIf(data.isLoading)
        getBinding().container.setVisibleIf(!data.isLoading)
        // Content is filled only when loaded, so a loading row keeps whatever text and listener an
        // earlier bind left on the hidden container.
        if (!data.isLoading) {
            bindStudio(data)
        }
    }

    fun bindStudio(data: LoadableItem.StudioClassTypeWrapperData) {
        val context = itemView.context
        ImageHelper.setIcon(getBinding().ivImage, FmIcons.LOCATION)

        // A new UserSession is created on each bind; null feature variants count as not hiding the
        // classes tab.
        val featuresVariants = UserSession().getFeaturesVariants()
        // With hideClassesTab set only the title shows; otherwise the prefix carries its own
        // trailing space before the title.
        getBinding().tvName.setText(buildSpannedText(arrayOf(
                ConcatSpannableParams(
                        if (featuresVariants != null && featuresVariants.hideClassesTab) {
                            ""
                        } else {
                            "${context.getString(R.string.single_search_screen_filter_item_studio_class_type_prefix)} "
                        },
                        textColor = R.color.greyColor,
                        postfix = data.classTypeItem.title
                )
        ), context), TextView.BufferType.SPANNABLE)
        getBinding().container.setOnClickListener {
            onItemClicked(data)
        }
    }

    private fun onItemClicked(data: LoadableItem.StudioClassTypeWrapperData) {
        onItemClick(data)
    }
}
