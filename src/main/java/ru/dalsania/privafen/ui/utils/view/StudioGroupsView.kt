package ru.dalsania.privafen.ui.utils.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.helpers.ImageColorUtils
import app.ui.helpers.ImageHelper
import ru.dalsania.privafen.R
import ru.privafen.mobile.network.api.models.studios.GroupCategory
import ru.privafen.mobile.network.api.models.studios.StudiosGroup
import ui.binding.CategoryItemBinding
import ui.binding.StudioGroupsBinding
import app.theme.ThemeAttrs
import androidx.core.content.ContextCompat.getColor
import app.theme.bindWithCoil
import android.graphics.Canvas
import android.view.View
import androidx.viewbinding.ViewBinding
import app.theme.setVisibleIf
import app.home.UltraManager

/**
 * Renders a studio group marker to a bitmap without attaching it to the window. renderToBitmap
 * inflates a fresh layout and fills one of two variants: a card with the sorted category icons and
 * the total count, or a compact count badge. It colors them by the inverted flag and by whether
 * any studio passes UltraManager's ultra check. Then the ViewBinding extension measures, lays out
 * and draws it. Category icons come from the preloaded drawables matched by category id, or else
 * are loaded from their URL.
 */
@SuppressLint("ViewConstructor")
class StudioGroupsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    val binding: StudioGroupsBinding = StudioGroupsBinding.inflate(LayoutInflater.from(context))

    /**
     * categoriesDrawables pairs a category id with its drawable; when it is null, every icon with
     * an imageUrl is loaded through bindWithCoil.
     */
    fun renderToBitmap(items: List<StudiosGroup>, isInverted: Boolean, categoriesDrawables: List<Pair<String, Drawable>>?): Bitmap {
        val binding = StudioGroupsBinding.inflate(LayoutInflater.from(context))
        // Example: one group with itemsCount 3 gives the card, one group with itemsCount 1 or two
        // groups give the badge, and an empty list gives the badge with the text "0".
        val isSingleGroup = items.size == 1 && (items.firstOrNull()?.itemsCount ?: 0) > 1
        // A group whose studios list is null counts as not ultra.
        val isUltra = items.any { it.studios?.any { studio -> UltraManager.isUltraStudioCoordinates(studio) } == true }
        binding.groupsCard.setVisibleIf(isSingleGroup)
        binding.listContainer.setVisibleIf(!isSingleGroup)
        if (isSingleGroup) {
            val categories = mutableListOf<GroupCategory>()

            items.forEach { group ->
                categories.addAll(group.categories.orEmpty())
            }

            binding.categoriesContainer.removeAllViews()

            // toSet drops categories that are equal under equals, and sorting by id gives the
            // icons a fixed order.
            categories.toSet().sortedWith(CategoryIdComparator()).forEach { category ->
                val originalColorString = category.color
                // Ultra markers ignore the category color; otherwise textColorSecondary is the
                // default handed to parseColorOrDefault.
                val color = if (isUltra) {
                    ThemeAttrs.brandColorDarkDefault(context)
                } else {
                    ImageColorUtils.parseColorOrDefault(originalColorString, ThemeAttrs.textColorSecondary(context))
                }
                val textColor = if (isUltra)  {
                    ThemeAttrs.textColorHeavy(context)
                } else {
                    ThemeAttrs.textColorRegularEver(context)
                }
                val categoryBinding = CategoryItemBinding.inflate(LayoutInflater.from(context), binding.categoriesContainer, false)
                val imageView = categoryBinding.imageView

                // A preloaded drawable wins over loading the image from its URL
                val existingCategoryImage = categoriesDrawables?.firstOrNull { it.first == category.id }?.second
                val imageUrl = category.imageUrl

                // With neither a drawable nor a URL, the icon keeps whatever the item layout gives
                // it, but it is still tinted and colored below.
                when {
                    existingCategoryImage != null -> {
                        ImageHelper.setImage(imageView, existingCategoryImage)
                    }
                    imageUrl != null -> {
                        imageView.bindWithCoil(imageUrl)
                    }
                }

                imageView.setColorFilter(textColor)
                categoryBinding.cardView.setCardBackgroundColor(color)

                binding.categoriesContainer.addView(categoryBinding.root)
            }
        }
        // The inverted style switches the text to whiteEver and the background to
        // background_primary_default.
        val mapText = getColor(context, if (isInverted) R.color.whiteEver else R.color.font_regular)
        val bgColor = getColor(context, if (isInverted) R.color.background_primary_default else R.color.background_base)
        if (isSingleGroup) {
            binding.groupsCard.setCardBackgroundColor(bgColor)
            binding.groupsCountText.let {
                // In this branch there is one group, so the sum is that group's itemsCount.
                it.text = items.sumOf { studio -> studio.itemsCount }.toString()
                it.setTextColor(mapText)
            }
        } else {
            // Inverted badges show the icon instead of the count view.
            binding.singleCountView.setVisibleIf(!isInverted)
            binding.singleCountIcon.setVisibleIf(isInverted)

            binding.singleCountText.let {
                it.backgroundTintList = ColorStateList.valueOf(bgColor)
                it.text = items.sumOf { studio -> studio.itemsCount }.toString()
                it.setTextColor(mapText)
            }
        }

        return binding.renderToBitmap()
    }

    /**
     * compareValues puts a null id before any non-null one.
     */
    class CategoryIdComparator : Comparator<GroupCategory> {
        override fun compare(
            o1: GroupCategory,
            o2: GroupCategory,
        ): Int {
            return compareValues(o1.id, o2.id)
        }
    }
}

/** Lays the unattached binding out at its wrapped size and draws it into a bitmap. */
private fun ViewBinding.renderToBitmap(): Bitmap {
    val view = root
    // UNSPECIFIED lets the root take its content size in both directions.
    val spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    view.measure(spec, spec)
    view.layout(0, 0, view.measuredWidth, view.measuredHeight)
    // coerceAtLeast(1) keeps an empty layout from reaching createBitmap with a zero size, which
    // that call rejects.
    val bitmap = Bitmap.createBitmap(view.measuredWidth.coerceAtLeast(1), view.measuredHeight.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
    view.draw(Canvas(bitmap))
    return bitmap
}
