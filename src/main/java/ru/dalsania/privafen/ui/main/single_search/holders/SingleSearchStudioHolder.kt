/*
 * Binds a studio search result. While the row is loading, only the skeleton and content visibility
 * is set. A loaded row gets an image, a title, an address line with a coloured icon chosen from
 * the studio's geo data, a rating or a no-reviews text, and a distance from the user's last known
 * location. Visibility of the optional views is set on every bind, so a rebound holder shows the
 * state of the new studio. A click passes the studio to the callback.
 */
package ru.dalsania.privafen.ui.main.single_search.holders

import android.view.View
import android.view.ViewGroup
import recycler.ItemHolder
import com.google.android.gms.maps.model.LatLng
import ui.binding.SingleSearchStudioItemBinding
import icons.CategoryColorResolver
import app.ui.helpers.ImageHelper
import java.text.DecimalFormat
import ru.dalsania.privafen.R
import ru.dalsania.privafen.ui.main.studios.filter.geopoint.GeoPointFilter
import ru.dalsania.privafen.util.LocationSettingsHelper
import ru.dalsania.privafen.util.LocationUtils
import ru.privafen.common.api.utils.pluralFiveWithNumber
import ru.privafen.mobile.network.api.StringUtils
import ru.privafen.mobile.network.api.models.studios.Studio
import ru.privafen.ui.ThemeColors
import ru.privafen.ui.getIntensityDrawable
import ru.privafen.ui.hide
import ru.privafen.ui.loadImage
import ru.privafen.ui.show
import ru.privafen.ui.showOrHide
import ru.privafen.ui.utils.FmIcons
import search.SingleSearchItem

class SingleSearchStudioHolder(itemView: View,
                               root: ViewGroup,
                               val onClickListener: (Studio) -> Unit) : ItemHolder<Any>(itemView, root) {
    
    private val binding = lazy { itemBinding as SingleSearchStudioItemBinding }
    /**
     * Formats kilometres with at most one decimal and no trailing zero: 2.36 gives "2.4" and 3.0
     * gives "3".
     */
    private val distanceFormat = DecimalFormat("#.#")
    
    override fun onBindData(item: Any) {
        bindData(item as SingleSearchItem.SingleSearchStudioItem)
    }
    
    fun bindData(data: SingleSearchItem.SingleSearchStudioItem) = with(binding.value) {
        showOrHide(skeleton.root, data.isLoading)
        showOrHide(content, !data.isLoading)
        if (!data.isLoading) {
            bindContent(data)
        }
    }
    
    /**
     * The opt-in covers Int.toHexString, used below for the default metro colour.
     */
    @OptIn(ExperimentalStdlibApi::class)
    private fun bindContent(item: SingleSearchItem.SingleSearchStudioItem) = with(binding.value) {
        val context = itemView.context
        // From here on, item shadows the parameter and refers to the studio itself.
        val item = item.studio
        
        ivImage.loadImage(item.gallery.firstOrNull())
        
        tvTitle.text = item.title
        
        // Both address views are shown first, so a hide from an earlier bind does not persist.
        // Only the no-address branch hides them again.
        show(tvAddress)
        show(ivAddrImage)
        
        // With a null or empty main geo point title, the plain address is used. If the address is
        // also null, the address row is hidden.
        if (item.mainGeoPointTitle.isNullOrEmpty()) {
            if (item.address != null) {
                tvAddress.text = item.address
                ImageHelper.setIcon(ivAddrImage, FmIcons.LOCATION)
                loadAddressIcon(context.getString(R.string.other_location_color))
            } else {
                hide(tvAddress)
                hide(ivAddrImage)
            }
        
        } else {
            // The geo point's own title is used when both the geo point and its title are
            // non-null. Otherwise mainGeoPointTitle is used.
            tvAddress.text = item.geoPoint?.title ?: item.mainGeoPointTitle
            item.geoPoint?.let { geoPoint ->
                ImageHelper.setImage(ivAddrImage, geoPoint.type_id?.let{
                    getIntensityDrawable(it, context) })
                // Metro type ids take the line colour from the geo point. Any other type id,
                // including null, uses the other-location colour string.
                loadAddressIcon(if (GeoPointFilter.metroTypes().contains(geoPoint.type_id)) geoPoint.metro_line_color
                else context.getString(R.string.other_location_color))
            } ?: run {
                // With no geo point, the icon uses intensity level 2 and the metro default colour.
                // That colour is written as "#" plus eight lowercase hex digits including alpha,
                // so 0xFF112233 becomes "#ff112233".
                ImageHelper.setImage(ivAddrImage, getIntensityDrawable(2, context))
                loadAddressIcon("#" + context.getColor(R.color.metro_default).toHexString())
            }
        }
        
        // Any nonzero count, even a negative one, shows the rating. Zero hides both rating views
        // and shows the no-reviews text instead.
        if (item.reviewsCount != 0) {
            show(tvRating)
            show(ivRating)
            
            tvRating.text = item.rating.toString()
            tvReviews.text = pluralFiveWithNumber(item.reviewsCount)
        } else {
            hide(tvRating)
            hide(ivRating)
            tvReviews.text = context.getString(R.string.no_have_reviews)
        }
        
        // Without a stored location, the distance is hidden. Otherwise it is recomputed from that
        // location to the studio's coordinates and written back onto the studio object before
        // display.
        LocationSettingsHelper.getLifecycleHolder().value?.apply {
            item.distanceToStudio = LocationUtils.distanceKm(LatLng(latitude, longitude),
                    StringUtils.convertToGmsLatLng(item.coordinates))
            if (item.distanceToStudio != null) {
                show(tvDistance)
                tvDistance.text = "${distanceFormat.format(item.distanceToStudio)} ${context.getString(
                        R.string.distance_to_you)}"
            } else {
                hide(tvDistance)
            }
        } ?: run {
            hide(tvDistance)
        }
        
        content.setOnClickListener { onClickListener(item) }
    }
    
    /**
     * Loads a coloured icon into the address image from the given colour string, passing the
     * theme's primary colour as well.
     */
    private fun loadAddressIcon(colorName: String) {
        CategoryColorResolver.loadColoredIcon(binding.value.ivAddrImage,
                colorName,
                ThemeColors.getPrimaryColor(itemView.context))
    }
}
