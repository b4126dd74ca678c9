/*
 * Binds one studio row in search results. A loading item shows only the placeholder; otherwise the
 * row gets the studio's image, name, address or geo point, rating, distance from the last known
 * location and discount bubble. Views that some branches hide are shown again first, because the
 * holder is reused for other studios.
 */
package app.ui.search

import android.view.View
import android.view.ViewGroup
import app.home.UltraManager
import app.theme.ThemeAttrs
import ru.privafen.ui.getIntensityDrawable
import ru.privafen.ui.hide
import ru.privafen.ui.loadImage
import app.theme.setVisibleIf
import ru.privafen.ui.show
import app.ui.common.PluralResources
import app.ui.helpers.ImageColorUtils
import app.ui.helpers.ImageHelper
import java.text.DecimalFormat
import recycler.ItemHolder
import ru.dalsania.privafen.R
import ru.dalsania.privafen.ui.main.studios.filter.geopoint.MetroFilterOption
import ru.dalsania.privafen.util.LocationSettingsHelper
import ru.privafen.mobile.network.api.StringUtils
import ru.privafen.mobile.network.api.models.LatLng
import ru.privafen.ui.utils.FmIcons
import ui.binding.SingleSearchStudioItemBinding
import wrappers.LoadableItem

class StudioSearchViewHolder(
    itemView: View,
    root: ViewGroup,
    private val clickListener: (LoadableItem.StudioItemWrapperData) -> Unit
) : ItemHolder<Any>(itemView, root) {
    private val binding by lazy { viewBinding as SingleSearchStudioItemBinding }
    /**
     * Shows at most one decimal digit, e.g. 1.26 becomes "1.3" and 3.0 becomes "3".
     */
    private val distanceFormat = DecimalFormat("#.#")

    override fun onBindData(data: Any) {
        updateContent(data as LoadableItem.StudioItemWrapperData)
    }

    private fun updateContent(data: LoadableItem.StudioItemWrapperData) {
        binding.empty.root.setVisibleIf(data.isLoading)
        binding.container.setVisibleIf(!data.isLoading)

        if (!data.isLoading) bindStudio(data)
    }

    private fun bindStudio(wrapper: LoadableItem.StudioItemWrapperData) {
        val context = itemView.context
        val studio = wrapper.studioItem

        // The ultra feature flag picks which gallery is used; only its first image is loaded, and
        // null is passed when the gallery is empty.
        binding.ivImage.loadImage(studio.mainGallery(UltraManager.isUltraFeatureEnabled()).firstOrNull())

        binding.tvStudioName.text = studio.title

        // These are shown again on every bind because the branch below may have hidden them for an
        // earlier studio in this reused row.
        binding.tvAddrName.show()
        binding.ivAddrImage.show()

        when {
            // Without a main geo point title, the plain address is shown with a location icon; if
            // there is no address either, the address line is hidden.
            studio.mainGeoPointTitle.isNullOrEmpty() -> {
                val address = studio.address
                if (address != null) {
                    binding.tvAddrName.text = address
                    ImageHelper.setIcon(binding.ivAddrImage, FmIcons.LOCATION)
                    loadAddressImage(context.getString(R.string.other_location_color))
                } else {
                    binding.tvAddrName.hide()
                    binding.ivAddrImage.hide()
                }
            }

            else -> {
                binding.tvAddrName.text = studio.geoPoint?.title ?: studio.mainGeoPointTitle

                studio.geoPoint?.let { geoPoint ->
                    ImageHelper.setImage(binding.ivAddrImage, geoPoint.type_id?.let { it.getIntensityDrawable(context) })
                    // Point types listed in MetroFilterOption.ids take their metro line color; any
                    // other type uses the shared other-location color.
                    loadAddressImage(
                        if (MetroFilterOption.ids.contains(geoPoint.type_id)) geoPoint.metro_line_color
                        else context.getString(R.string.other_location_color)
                    )
                } ?: run {
                    // There is a title but no geo point object: use the fixed intensity-2 icon and
                    // the metro_default color as a hex string, e.g. 0xFF112233 becomes
                    // "#ff112233".
                    ImageHelper.setImage(binding.ivAddrImage, 2.getIntensityDrawable(context))
                    loadAddressImage("#" + Integer.toHexString(context.getColor(R.color.metro_default)))
                }
            }
        }

        // A zero review count hides the rating and its star and shows the no-reviews text instead;
        // otherwise the count is shown in plural form.
        if (studio.reviewsCount != 0) {
            binding.tvStudioRating.show()
            binding.ivStudioRating.show()

            binding.tvStudioRating.text = studio.rating.toString()
            binding.tvStudioReviewCount.text = PluralResources.getPluralWithCount(studio.reviewsCount)
        } else {
            binding.tvStudioRating.hide()
            binding.ivStudioRating.hide()

            binding.tvStudioReviewCount.text = context.getString(R.string.no_have_reviews)
        }

        // If no location is known, the distance text is hidden.
        val lastLocation = LocationSettingsHelper.getLifecycleHolder().value

        if (lastLocation != null) {
            // The computed distance is written back onto the studio object, so it stays there
            // after this bind.
            studio.distanceToStudio = LocationSettingsHelper.distanceInKm(
                LatLng(
                    latitude = lastLocation.latitude,
                    longitude = lastLocation.longitude
                ),
                StringUtils.convertToGmsLatLng(studio.coordinates)
            )

            if (studio.distanceToStudio == null) {
                binding.tvAddrDistance.hide()
            } else {
                binding.tvAddrDistance.show()
                // Shows e.g. "1.3" followed by a space and the localized distance-to-you suffix.
                binding.tvAddrDistance.text = distanceFormat.format(studio.distanceToStudio) +
                        " " +
                        context.getString(R.string.distance_to_you)
            }
        } else {
            binding.tvAddrDistance.hide()
        }

        // Set on every bind because the same bubble view is reused across studios.
        binding.discountBubble.setDiscountVisible(studio.hasDiscount)
        binding.container.setOnClickListener {
            clickListener.invoke(wrapper)
        }
    }

    private fun loadAddressImage(color: String?) {
        // Tints the address icon with the given color string and also passes the theme's default
        // icon color to the helper.
        ImageColorUtils.applyColorFilter(binding.ivAddrImage, color, ThemeAttrs.defaultIconColor(itemView.context))
    }
}
