/*
 * Binds one studio to a card with a swipeable photo gallery, badges, rating, address, distance and
 * a favorite toggle. The card's colors come from the studio's own gallery background color. Each
 * call to bind stores the studio in data, which the click handlers read, so bind must run before
 * any click is handled. The companion's bind helpers take views as parameters and keep no state
 * apart from a shared number format.
 */
package ru.dalsania.privafen.ui.main.studios.adapters

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.location.Location
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import ui.binding.ItemStudioUltraBinding
import ru.dalsania.privafen.util.debounce.setOnClickListenerWithDebounce
import androidx.core.graphics.ColorUtils
import com.google.android.material.tabs.TabLayoutMediator
import app.ui.helpers.ImageColorUtils
import app.ui.helpers.ImageHelper
import java.text.DecimalFormat
import app.profile.UserSession
import ru.dalsania.privafen.R
import ru.dalsania.privafen.ui.main.home.HomeViewModel
import ru.dalsania.privafen.util.LocationSettingsHelper
import ru.privafen.mobile.network.api.StringUtils
import ru.privafen.mobile.network.api.models.LatLng
import ru.privafen.mobile.network.api.models.studios.Studio
import ru.privafen.ui.utils.FmIcons
import app.theme.ThemeAttrs
import app.theme.removeCornersTop as applyRoundedClipBottom
import ru.privafen.ui.dpToPx
import ru.privafen.ui.hide
import ru.privafen.ui.hideAll
import ru.privafen.ui.loadImage
import app.theme.setVisibleIf
import ru.privafen.ui.show
import app.theme.showAll
import app.home.UltraManager

class StudioGalleryViewHolder(
    binding: ItemStudioUltraBinding,
    private val favStudioClickListener: (HomeViewModel.StudioFavoriteClick) -> Unit,
    private val onStudioClick: ((Studio) -> Unit)?
) : StudioClassTypesHolder<ItemStudioUltraBinding>(binding) {

    lateinit var data: Studio

    /**
     * Every tap on a gallery photo is routed to the same studio click as a tap on the card.
     */
    private val imagesAdapter = StudioImagesAdapter { onGalleryImageClick(it) }

    init {
        binding.root.setOnClickListenerWithDebounce { notifyStudioClick() }
        // Keeps one neighbouring page on each side of the current photo inflated.
        binding.viewPager.offscreenPageLimit = 1
        binding.viewPager.adapter = imagesAdapter
        // The empty configure block only makes one tab per pager page, so the tabs act as
        // page-indicator dots.
        TabLayoutMediator(binding.tabDots, binding.viewPager) { _, _ -> }.attach()
    }

    /**
     * Reads data, so it needs bind to have run first, or data is uninitialized.
     */
    private fun notifyStudioClick() {
        onStudioClick?.invoke(data)
    }

    private fun loadFavIcon() = ImageHelper.getIconDrawable(FmIcons.LIKE)

    private fun loadUnfavIcon() = ImageHelper.getIconDrawable(FmIcons.LIKE_UNSELECTED)

    /**
     * The photo URL is ignored, so any photo opens the studio.
     */
    private fun onGalleryImageClick(imageUrl: String) {
        notifyStudioClick()
    }

    fun bind(studio: Studio, location: Location?) {
        binding.tvName.text = studio.title
        val context = binding.root.context
        this.data = studio
        bindReviews(studio, binding.tvRating, binding.ivStar, binding.tvCountReviews)
        val fab = binding.fabHeart
        ImageHelper.setImage(fab, if (studio.isFavorite) favIcon else unfavIcon)
        // The lambda captures this studio's id, and emitFavoriteChange drops the click if the
        // holder has since been bound to another studio.
        fab.setOnClickListenerWithDebounce { emitFavoriteChange(studio.id, studio.title) }

        binding.mcUltraOnly.setVisibleIf(UltraManager.isUltraOnlyStudio(studio))
        with(binding) {
            bindBadges(studio, ivNew, ivOnline, ivDogFriendly, ivGirlsOnly, ivPromo, ivPremium, discountBubble, plusBubble)
            bindGallery(studio, imagesAdapter, imageView, viewPager, tabDots)
        }
        bindMetro(studio, binding.tvMetroAndAddress)

        val fallbackColor = ThemeAttrs.getDefaultCardColor(context)
        val backgroundColor = ImageColorUtils
            .parseColorOrDefault(studio.ultraGalleryBackgroundColor, fallbackColor)
        // Dark backgrounds get the light text colors
        val isDarkBackground = ColorUtils.calculateLuminance(backgroundColor) < 0.5
        // BOTTOM_TOP puts the studio color at the bottom and the theme's end color at the top.
        val gradientDrawable = GradientDrawable(
            GradientDrawable.Orientation.BOTTOM_TOP,
            intArrayOf(backgroundColor, ThemeAttrs.getGradientEndColor(context))
        )
        val textColor = if (isDarkBackground) ThemeAttrs.getLightTextColor(context)
        else ThemeAttrs.getDarkTextColor(context)
        val infoTextColor = if (isDarkBackground) ThemeAttrs.getLightSecondaryTextColor(context)
        else ThemeAttrs.getDarkSecondaryTextColor(context)
        binding.flUltraBackground.background = gradientDrawable
        binding.cardRoot.setCardBackgroundColor(backgroundColor)
        binding.tvName.setTextColor(textColor)
        binding.tvRating.setTextColor(textColor)
        binding.tvMetroAndAddress.setTextColor(textColor)
        binding.tvCountReviews.setTextColor(infoTextColor)
        binding.tvStudioClassTypes.setTextColor(infoTextColor)
        binding.studioDistanceView.setTextColor(infoTextColor)
        binding.ivStar.setColorFilter(textColor)
        binding.clStudioInfo.applyRoundedClipBottom(16.dpToPx(context))

        bindStudio(context, studio, binding.tvStudioClassTypes, true)

        bindDistance(studio, location, binding.studioDistanceView)
    }

    /**
     * The new state is the inverse of data.isFavorite, so it follows whatever the holder last
     * bound.
     */
    fun emitFavoriteChange(id: Int, title: String) {
        if (data.id == id) {
            favStudioClickListener(HomeViewModel.StudioFavoriteClick(id, title, !data.isFavorite))
        }
    }

    /**
     * Lazy, so each holder loads each icon at most once, on its first bind.
     */
    private val favIcon: Drawable by lazy { loadFavIcon() }
    private val unfavIcon: Drawable by lazy { loadUnfavIcon() }

    /**
     * The parts of the card that StudioViewHolder's card binds the same way, on views of the same ids.
     */
    companion object {
        private val decimalFormat = DecimalFormat("#.#")

        /**
         * With 12 reviews the count reads "(12)" next to the rating. With 0 reviews the rating and
         * star are hidden and a no-reviews string is shown instead.
         */
        fun bindReviews(studio: Studio, tvRating: TextView, ivStar: ImageView, tvCountReviews: TextView) {
            var reviewCountText = 0
            if (studio.reviewsCount != 0) {
                tvRating.show()
                ivStar.show()
                tvRating.text = studio.rating.toString()
                reviewCountText = studio.reviewsCount
                tvCountReviews.text = "($reviewCountText)"
            } else {
                tvRating.hide()
                ivStar.hide()
                tvCountReviews.text = tvCountReviews.context.getString(R.string.no_have_reviews)
            }
        }

        fun bindBadges(
            studio: Studio, ivNew: View, ivOnline: View, ivDogFriendly: View, ivGirlsOnly: View,
            ivPromo: View, ivPremium: View, discountBubble: View, plusBubble: View,
        ) {
            ivNew.setVisibleIf(studio.isNew)
            ivOnline.setVisibleIf(studio.online)
            ivDogFriendly.setVisibleIf(studio.dogFriendly)
            ivGirlsOnly.setVisibleIf(studio.girlsOnly)
            ivPromo.setVisibleIf(studio.promo)
            ivPremium.setVisibleIf(studio.isPremium)
            discountBubble.setVisibleIf(studio.hasDiscount)
            // A new UserSession is made on every call. The plus bubble shows only when the
            // subscription exists, is active and has a booking-discount type.
            val plus = UserSession().getUserInfo().privafenPlus
            val hasPlusDiscountBanner = plus != null
                && plus.isActive
                && plus.type.isBookingDiscountType
            plusBubble.setVisibleIf(hasPlusDiscountBanner)
        }

        /**
         * For example, ["a", "", "b"] filters to two images and uses the pager. ["a", ""] filters
         * to one and loads "a" into the single image view. An empty gallery loads null.
         */
        fun bindGallery(studio: Studio, imagesAdapter: StudioImagesAdapter, imageView: ImageView, viewPager: View, tabDots: View) {
            // The pager is used only when there is more than one non-empty image
            val gallery = studio.mainGallery(UltraManager.isUltraFeatureEnabled()).filter { it.isNotEmpty() }
            if (gallery.size > 1) {
                imagesAdapter.submitList(gallery)
                imageView.hide()
                listOf(viewPager, tabDots).showAll()
            } else {
                imageView.show()
                // A null url also cancels the previous studio's pending load and shows the placeholder.
                imageView.loadImage(gallery.firstOrNull())
                listOf(viewPager, tabDots).hideAll()
            }
        }

        fun bindMetro(studio: Studio, tvMetroAndAddress: TextView) {
            // The geo point's title wins, and the studio's main geo point title is used when there
            // is no geo point.
            val metro = studio.geoPoint?.title ?: studio.mainGeoPointTitle
            tvMetroAndAddress.text = tvMetroAndAddress.context.getString(R.string.studio_item_metro, metro)
        }

        /**
         * With a location, the distance in kilometres is written back onto the studio model before
         * it is shown. Without one, the view is hidden.
         */
        fun bindDistance(studio: Studio, location: Location?, studioDistanceView: TextView) {
            location?.also { userLocation ->
                val latLng = LatLng(userLocation.latitude, userLocation.longitude)
                val distance = LocationSettingsHelper
                    .distanceInKm(latLng, StringUtils.convertToGmsLatLng(studio.coordinates))
                studio.distanceToStudio = distance
                studioDistanceView.show()
                // The "#.#" pattern keeps at most one decimal, so 3.14 shows as "3.1" and 2.0
                // shows as "2".
                val distanceText = decimalFormat.format(studio.distanceToStudio)
                studioDistanceView.text = "$distanceText ${studioDistanceView.context.getString(R.string.distance_to_you)}"
            } ?: studioDistanceView.hide()
        }
    }
}
