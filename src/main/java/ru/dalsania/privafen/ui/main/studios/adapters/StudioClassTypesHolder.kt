/*
 * Fills a studio's class-types TextView with up to two type names and a coloured count of the
 * rest, and drops to one name when the text overflows. bindStudio splits and sorts the titles,
 * then defers fitClassTypes to a pre-draw listener in layoutHelper, because fitting needs the
 * view's layout. fitClassTypes builds the text with buildClassTypesText and appendMoreSuffix, then
 * checks the layout's ellipsis count before setting the final text.
 */
package ru.dalsania.privafen.ui.main.studios.adapters

import android.content.Context
import android.text.SpannableStringBuilder
import android.widget.TextView
import ru.privafen.ui.hide
import ru.privafen.ui.show
import ru.dalsania.privafen.R
import ru.dalsania.privafen.util.ConcatSpannableParams
import ru.dalsania.privafen.util.buildSpannedText
import ru.privafen.mobile.network.api.models.studios.Studio
import adapters.BaseBindingViewHolder
import androidx.viewbinding.ViewBinding

abstract class StudioClassTypesHolder<VB : ViewBinding>(binding: VB) : BaseBindingViewHolder<VB>(binding) {

    /**
     * One binder per holder. bindStudio calls removeListener on it first, so each bind starts with
     * the listener cleared.
     */
    private val layoutHelper = PreDrawListenerBinder()

    private fun buildClassTypesText(
        classTypes: List<String>,
        classCount: Int,
        context: Context,
        remoteColorText: Boolean,
        isMoreInside: Boolean,
    ): SpannableStringBuilder =
        SpannableStringBuilder("").apply {
            val classTypesResult = classTypes.take(classCount)
            classTypesResult.forEachIndexed { index, type ->
                append(type)
                // Decides which item gets no separator. With no more suffix, or with
                // remoteColorText, the last item taken gets none: A and B with isMoreInside false
                // give A · B. With isMoreInside true and remoteColorText false, index never equals
                // size, so every item gets ' · ', the last one included, and the count follows it.
                val isLast = (classTypesResult.size - (if (isMoreInside.not() || remoteColorText) 1 else 0)) == index
                if (isLast) return@forEachIndexed
                val spannedResult = arrayOf(
                    ConcatSpannableParams(
                        text = if (remoteColorText) ", " else " · ",
                        textColor = if (remoteColorText) R.color.font_secondary else R.color.greyScale_20,
                    ),
                )
                append(buildSpannedText(spannedResult, context))
            }
        }

    private fun SpannableStringBuilder.appendMoreSuffix(
        ctx: Context,
        classTypes: List<String>,
        classCount: Int,
        remoteColorText: Boolean,
    ) {
        // In the remoteColorText style the last name has no separator, so a space goes before the
        // count. The other style already ends in ' · '.
        append(if (remoteColorText) " " else "")
        // The format argument is the number of types not shown: 5 types with classCount 2 give 3.
        val text = ctx.getString(
            if (remoteColorText) R.string.studio_item_class_types_more_for_ultra else R.string.studio_item_class_types_more,
            classTypes.size - classCount,
        )
        val textSpanned = arrayOf(
            ConcatSpannableParams(
                text = text,
                textColor = if (remoteColorText) R.color.font_secondary else R.color.purple_70,
            ),
        )
        append(buildSpannedText(textSpanned, ctx))
    }

    fun bindStudio(
        context: Context,
        item: Studio,
        tvStudioClassTypes: TextView,
        showMoreText: Boolean,
    ) {
        layoutHelper.removeListener()

        // Titles arrive as one string joined by ', '. Sorting by length puts the shortest names
        // first, so take() shows the ones most likely to fit. Null titles become an empty list,
        // which hides the view.
        val classTypesSorted = item.classTypesTitles
            ?.split(", ")
            ?.sortedBy { it.length }
            ?: emptyList()

        if (classTypesSorted.isEmpty()) {
            tvStudioClassTypes.text = ""
            tvStudioClassTypes.hide()
        } else {
            tvStudioClassTypes.show()
            layoutHelper.attach(tvStudioClassTypes) {
                fitClassTypes(
                    context,
                    classTypes = classTypesSorted,
                    view = tvStudioClassTypes,
                    showMoreText = showMoreText,
                )
            }
        }
    }

    private fun fitClassTypes(
        context: Context,
        classTypes: List<String>,
        view: TextView,
        showMoreText: Boolean,
    ): Boolean {
        // Before the first layout pass there is nothing to measure, so it returns false and leaves
        // the text as it is.
        view.layout ?: return false
        val isUltraText = classTypes.count() > 2

        var classTypesText = buildClassTypesText(
            classTypes = classTypes,
            classCount = 2,
            context = context,
            remoteColorText = showMoreText,
            isMoreInside = isUltraText,
        )

        if (isUltraText) {
            classTypesText.appendMoreSuffix(
                ctx = context,
                classTypes = classTypes,
                classCount = 2,
                remoteColorText = showMoreText,
            )
        }

        view.text = classTypesText
        // The layout is read again after the text change, because setting text can drop it until
        // the next layout.
        val layout = view.layout ?: return false

        // Text does not fit in one line: keep a single class type and the "more" suffix
        if (layout.getEllipsisCount(0) > 0 && classTypes.count() > 2) {
            // This fallback applies only with three or more types; two types that overflow stay
            // ellipsized. For example, 4 types give the shortest name plus a count of 3.
            classTypesText = buildClassTypesText(
                classTypes = classTypes,
                classCount = 1,
                context = context,
                remoteColorText = showMoreText,
                isMoreInside = true,
            )

            classTypesText.appendMoreSuffix(
                ctx = context,
                classTypes = classTypes,
                classCount = 1,
                remoteColorText = showMoreText,
            )
        }

        view.text = classTypesText

        return true
    }
}
