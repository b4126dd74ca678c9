/*
 * Binds a list of studios into fixed-width map cards and sends like taps and card taps to the two
 * callbacks given to the constructor, with list diffing keyed by studio id. Each bind goes from
 * onBindViewHolder to bindStudio, which fills the name, rating, price, heart, image and discount
 * badge. The class-type line is handled by a pre-draw callback on the holder's own
 * PreDrawListenerBinder. Once the category view has a layout, that callback picks one or two types
 * to show and adds a "more" label for the rest.
 */
package ru.dalsania.privafen.ui.main.studios_2.map_2

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import adapters.AdapterListUpdater
import adapters.BaseBindingViewHolder
import clicks.onClick
import app.ui.common.PluralResources
import app.ui.common.getScreenWidth
import app.ui.helpers.ImageHelper
import pricing.PriceFormatter
import ru.dalsania.privafen.R
import ui.binding.ItemStudioMapBinding
import ru.dalsania.privafen.ui.main.studios.adapters.PreDrawListenerBinder
import ru.dalsania.privafen.util.ConcatSpannableParams
import ru.dalsania.privafen.util.buildSpannedText
import ru.privafen.mobile.network.api.models.studios.Studio
import ru.privafen.ui.utils.FmIcons
import app.home.UltraManager
import ru.privafen.ui.dpToPx
import ru.privafen.ui.hide
import ru.privafen.ui.isVisible
import ru.privafen.ui.loadImage
import app.theme.setVisibleIf
import ru.privafen.ui.show

class StudioInfoMapAdapter(
    private val list: List<Studio>,
    private val likeClick: (Studio) -> Unit,
    private val containerClick: (Studio) -> Unit,
) : AdapterListUpdater<Studio, ItemStudioMapBinding>(
    ItemStudioMapBinding::inflate,
    list,
    DIFF_CALLBACK,
) {
    override fun onBindViewHolder(holder: BaseBindingViewHolder<ItemStudioMapBinding>, position: Int) {
        val binding = holder.binding
        val studio = items[position]
        // The cast holds for holders made here, because onCreateViewHolder always returns a
        // CategoryViewHolder.
        val binder = (holder as CategoryViewHolder).categoryBinder

        bindStudio(binding, studio, binder)
    }

    override fun bind(binding: ItemStudioMapBinding, item: Studio) {
        // Binding is done in onBindViewHolder, which also needs the holder's binder
    }

    private fun bindStudio(binding: ItemStudioMapBinding, studio: Studio, binder: PreDrawListenerBinder) {
        val context = binding.root.context

        // With several cards, 32dp is taken off the screen width; a single card loses only 16dp,
        // so it fills more of the screen.
        val paddingsDp = if (items.size > 1) 32 else 16
        val paddings = paddingsDp.dpToPx(context)

        binding.root.layoutParams.width = getScreenWidth() - paddings
        binding.root.requestLayout()

        binding.name.text = studio.title
        binding.studioLogoImage.clipToOutline = true

        // A studio with zero reviews shows no rating or star, only the no-reviews string in the
        // count field.
        if (studio.reviewsCount != 0) {
            binding.rating.show()
            binding.icStar.show()

            binding.rating.text = studio.rating.toString()
            binding.countReviews.text =
                if (PriceFormatter.isPriceEnabled()) {
                    "(${studio.reviewsCount})"
                } else {
                    PluralResources.getPluralWithCount(studio.reviewsCount)
                }
        } else {
            binding.rating.hide()
            binding.icStar.hide()

            binding.countReviews.text = binding.countReviews.context.getString(R.string.no_have_reviews)
        }

        // The price chip shows only when pricing is enabled and priceFrom is above 0; a null
        // priceFrom counts as 0. The text is set only while the chip is visible.
        binding.mcPrice
            .setVisibleIf(PriceFormatter.isPriceEnabled() && (studio.priceFrom ?: 0) > 0)
            .also {
                if (it.isVisible) {
                    binding.tvPrice.text =
                        context.getString(
                            R.string.studio_on_map_from,
                            studio.priceFrom?.let { PriceFormatter.formatPrice(it) },
                        )
                }
            }
        ImageHelper.setIcon(binding.icHeart,
            if (studio.isFavorite) FmIcons.LIKE else FmIcons.LIKE_UNSELECTED_CHANGEABLE)

        binding.icHeart.onClick { likeClick(studio) }

        binding.studioLogoImage.loadImage(studio.mainGallery(UltraManager.isUltraFeatureEnabled()).firstOrNull())

        // Removing any listener left from an earlier bind of this recycled holder stops a pending
        // layout callback from replacing the ultra-only text.
        if (UltraManager.isUltraOnlyStudioLocked(studio)) {
            binder.removeListener()
            binding.category.show()
            binding.category.text = context.getString(R.string.ultra_only_availability)
            binding.more.hide()
        } else {
            bindClassTypes(context, studio, binding, binder)
        }

        binding.root.setOnClickListener { containerClick(studio) }

        binding.discountBubble.setDiscountVisible(studio.hasDiscount)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder =
        CategoryViewHolder(
            ItemStudioMapBinding.inflate(
                LayoutInflater.from(parent.context), parent, false,
            ),
        )

    private fun bindClassTypes(
        context: Context,
        studio: Studio,
        binding: ItemStudioMapBinding,
        binder: PreDrawListenerBinder,
    ) {
        // Clears a listener from a previous bind before attaching a new one, so only the current
        // studio's types are written into the category view.
        binder.removeListener()

        // Titles are split on ", " and sorted shortest first, so the shortest ones fit in the
        // space. For example, "Yoga, Pilates, Box" becomes [Box, Yoga, Pilates]. Null titles give
        // an empty list.
        val types = studio.classTypesTitles?.split(", ")?.sortedWith { t1, t2 -> t1.length.compareTo(t2.length) } ?: listOf()
        if (types.isEmpty()) {
            binding.category.text = ""
            binding.more.hide()
            binding.category.hide()
        } else {
            binding.category.show()
            // Building the text is deferred until the view has a layout, because choosing how many
            // types to show depends on the ellipsis count.
            binder.attach(binding.category) {
                onCategoryLayout(context, binding, types)
            }
        }
    }

    private fun onCategoryLayout(
        context: Context,
        binding: ItemStudioMapBinding,
        types: List<String>,
    ): Boolean {
        // Returns false while the category view has no layout yet; once the text has been set it
        // returns true.
        val layout = binding.category.layout ?: return false
        var spannedText = SpannableStringBuilder("")

        val lines = layout.lineCount
        if (lines <= 0) return false

        val ellipsisCount = 2

        spannedText = joinWithDots(context, types, ellipsisCount)

        binding.category.text = spannedText

        // Reads how many characters are ellipsized on the last line after the two-type text has
        // been set.
        val ellipsized = binding.category.layout?.let { it.getEllipsisCount(it.lineCount - 1) } ?: 0
        // With [Box, Yoga, Pilates] and 5 characters ellipsized, 5 is at least the length of
        // "Yoga" (4), so only "Box" is shown and the label counts 2 more. With 2 ellipsized, two
        // types stay and the label counts 1. With two or fewer types the text stays cut off and no
        // label is shown.
        if (ellipsized > 0 && types.size > ellipsisCount) {
            val shownCount = if (ellipsized >= types[1].length) {
                spannedText = joinWithDots(context, types, 1)
                1
            } else {
                2
            }
            showMoreButton(context, types, binding, shownCount)
        } else {
            binding.more.hide()
        }

        // The text is set again because spannedText may have been rebuilt with a single type.
        binding.category.text = spannedText
        return true
    }

    private fun joinWithDots(
        context: Context,
        types: List<String>,
        ellipsisCount: Int,
    ): SpannableStringBuilder {
        val spannedText = SpannableStringBuilder("")
        // Joins the first ellipsisCount types with grey " · " separators and none after the last,
        // so ["Box", "Yoga"] gives "Box · Yoga".
        val shownTypes = types.take(ellipsisCount)
        shownTypes
            .forEachIndexed { index, text ->
                spannedText.append(text)
                if (shownTypes.size - 1 == index) return@forEachIndexed

                spannedText.append(
                    " · ",
                    ForegroundColorSpan(ContextCompat.getColor(context, R.color.greyScale_20)),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
            }
        return spannedText
    }

    private fun showMoreButton(
        context: Context,
        types: List<String>,
        binding: ItemStudioMapBinding,
        ellipsisCount: Int,
    ) {
        val prefix = " · "
        // The number shown is the count of hidden types; an empty string fills the second format
        // argument.
        val text = context.getString(R.string.single_search_screen_more_btn, types.size - ellipsisCount, "")
        binding.more.text =
            buildSpannedText(
                arrayOf(
                    ConcatSpannableParams(
                        text,
                        textColor = R.color.colorAccent,
                        prefix = prefix,
                    ),
                ),
                context = context,
            )
        binding.more.show()
    }

    inner class CategoryViewHolder(binding: ItemStudioMapBinding) : BaseBindingViewHolder<ItemStudioMapBinding>(binding) {
        /**
         * Each holder owns its own binder, so a pending listener is always tied to the view it was
         * attached to.
         */
        val categoryBinder = PreDrawListenerBinder()
    }

    companion object {
        val DIFF_CALLBACK =
            object : DiffUtil.ItemCallback<Studio>() {
                // Items are matched by id, and their contents are compared with Studio's equals.
                override fun areItemsTheSame(oldItem: Studio, newItem: Studio) = oldItem.id == newItem.id

                override fun areContentsTheSame(oldItem: Studio, newItem: Studio) = oldItem == newItem
            }
    }
}
