/*
 * Adapter that binds Studio items into cards whose width is set to the screen width minus 64dp.
 * Each bind fills in the logo, the name, either a rating or a no-reviews note, a location icon
 * tinted by its type, and a price line built from priceFrom and priceTo. A tap then hands the
 * studio to onItemClick. The rating, star and price views that some studios hide are shown again
 * explicitly, so recycled holders display them when needed.
 */
package ru.dalsania.privafen.ui.main.home.adapters

import android.view.ViewGroup
import adapters.AdapterListUpdater
import adapters.BaseBindingViewHolder
import app.home.UltraManager
import ru.privafen.ui.dpToPx
import pricing.PriceFormatter
import ru.privafen.ui.getIntensityDrawable as getStatusDrawable
import ru.privafen.ui.hide
import ru.privafen.ui.loadImage
import ru.privafen.ui.show
import app.ui.common.getScreenWidth
import app.ui.helpers.ImageColorUtils
import app.ui.helpers.ImageHelper
import ru.dalsania.privafen.R
import ru.dalsania.privafen.ui.main.studios.filter.geopoint.MetroFilterOption
import ru.privafen.mobile.network.api.models.studios.Studio
import ui.binding.StudioHomeItemBinding as ItemStudioHomeBinding

class HomeFragmentBlocksDiscountAdapter(private val onItemClick: (Studio) -> Unit) :
    AdapterListUpdater<Any?, ItemStudioHomeBinding>(ItemStudioHomeBinding::inflate) {

    companion object {

        val viewType = DEFAULT_VIEW_TYPE

    }

    override fun bind(
        holder: BaseBindingViewHolder<ItemStudioHomeBinding>,
        item: Any?,
        position: Int
    ) {
        // A null or non-Studio item throws at this cast.
        val item = item as Studio
        bindStudio(holder, item, position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseBindingViewHolder<ItemStudioHomeBinding> {
        val holder = super.onCreateViewHolder(parent, viewType)
        val screenWidth = getScreenWidth()
        val bindingView = holder.binding
        val params = bindingView.root.layoutParams
        val context = bindingView.root.context
        // Example: on a 1080px-wide screen where 64dp is 192px, each card is 888px wide.
        params.width = screenWidth - 64.dpToPx(context)

        bindingView.root.layoutParams = params

        return holder
    }

    private fun bindStudio(
        holder: BaseBindingViewHolder<ItemStudioHomeBinding>,
        item: Studio?,
        position: Int
    ) {

        item?.let {
            val context = holder.binding.root.context
            val bindingView = holder.binding
            // Takes the first image of the gallery chosen with the Ultra flag; with no image the
            // logo is left untouched, so a recycled holder keeps the earlier one.
            val logo = it.mainGallery(UltraManager.isUltraFeatureEnabled()).firstOrNull()
            if (logo != null) {
                holder.binding.ivStudioLogo.loadImage(logo)
            }
            bindingView.tvStudioName.text = it.title

            // With reviews, shows the rating and star and puts the count in brackets, e.g. "(12)";
            // with none, hides both and writes the no-reviews string into the count view.
            if (it.reviewsCount != 0) {
                bindingView.tvRating.show()
                bindingView.ivStar.show()

                bindingView.tvRating.text = it.rating.toString()
                bindingView.countReviews.text = "(" + it.reviewsCount.toString() + ")"
            } else {
                bindingView.tvRating.hide()
                bindingView.ivStar.hide()

                bindingView.countReviews.text =
                    bindingView.countReviews.context.getString(R.string.home_studios_no_reviews)
            }

            // The label prefers geoPoint, while the icon below prefers mainGeoPoint, so the two
            // can come from different points.
            bindingView.metro.tvMetro.text = it.geoPoint?.title ?: it.mainGeoPointTitle

            val mainGeoPoint = it.mainGeoPoint ?: it.geoPoint
            // With neither point set, the icon keeps whatever a previous bind gave it.
            mainGeoPoint?.let { geoPoint ->
                ImageHelper.setImage(
                    bindingView.metro.ivMetro,
                    geoPoint.type_id?.getStatusDrawable(bindingView.root.context)
                )
                // Metro types keep their line colour, other locations get the shared colour.
                ImageColorUtils.applyColorFilter(
                    bindingView.metro.ivMetro,
                    if (MetroFilterOption.ids.contains(geoPoint.type_id)) {
                        geoPoint.metro_line_color
                    } else {
                        bindingView.metro.ivMetro.context.getString(R.string.other_location_color)
                    }
                )
            }

            // A range is shown only when priceTo is set, non-zero and different from priceFrom.
            // For example, 1000 and 2500 give either the "from" string with 1000 formatted, or
            // "1000 - 2500" plus the currency for 2500, depending on shouldShowFromPrice.
            if (it.priceTo != null && it.priceTo != 0 && it.priceTo != it.priceFrom) {
                bindingView.tvPriceRange.text =
                    if (PriceFormatter.shouldShowFromPrice()) {
                        context.getString(
                            R.string.studio_on_map_from,
                            it.priceFrom?.let { price ->
                                PriceFormatter.formatPrice(
                                    price,
                                    hideIfZero = true
                                )
                            },
                        )
                    } else {
                        "${it.priceFrom?.toString()} - ${it.priceTo?.toString()} ${
                            PriceFormatter.formatCurrency(it.priceTo!!)
                        }"
                    }
                bindingView.tvPriceRange.show()
            } else if (it.priceFrom != null && it.priceFrom != 0) {
                bindingView.tvPriceRange.text =
                    it.priceFrom?.let { price -> PriceFormatter.formatPrice(price, true) }
                bindingView.tvPriceRange.show()
            } else {
                // With no usable price, for example when both are zero or both are null, the line
                // is hidden.
                bindingView.tvPriceRange.hide()
            }

            // The click passes the studio captured at this bind.
            bindingView.root.setOnClickListener { view ->
                onItemClick(it)
            }
        }

    }
}
