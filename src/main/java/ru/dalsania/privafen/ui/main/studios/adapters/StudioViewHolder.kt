package ru.dalsania.privafen.ui.main.studios.adapters

import android.graphics.drawable.Drawable
import android.location.Location
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import com.google.android.material.tabs.TabLayoutMediator
import ui.binding.HomeBlocksItemBinding
import ru.dalsania.privafen.util.debounce.setOnClickListenerWithDebounce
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
import ru.privafen.ui.hide
import ru.privafen.ui.hideAll
import ru.privafen.ui.loadImage
import app.theme.setVisibleIf
import ru.privafen.ui.show
import app.theme.showAll
import app.home.UltraManager

/**
 * Regular studio card: image pager or single image, badges, favorite button, metro and distance.
 */
class StudioViewHolder(
    binding: HomeBlocksItemBinding,
    private val lifecycle: Lifecycle,
    private val favStudioClickListener: (HomeViewModel.StudioFavoriteClick) -> Unit,
    private val emptyState: LiveData<Boolean>? = null,
    matchParentForShadowWidth: Boolean = false,
    private val onStudioClick: ((Studio, View) -> Unit)? = null,
) : StudioClassTypesHolder<HomeBlocksItemBinding>(binding) {

    /**
     * At most one fractional digit, no trailing zero: 2.34 formats as "2.3", 5.0 as "5".
     */
    private val decimalFormat = DecimalFormat("#.#")

    /**
     * Set on every bind; click handlers read it.
     */
    lateinit var data: Studio

    /**
     * Tapping a gallery image opens the studio, the same as tapping the card.
     */
    private val imagesAdapter = StudioImagesAdapter { notifyStudioClick() }

    init {
        binding.root.setOnClickListenerWithDebounce { notifyStudioClick() }
        if (matchParentForShadowWidth) {
            binding.cardView.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        }
        binding.viewPager.offscreenPageLimit = 1
        binding.viewPager.adapter = imagesAdapter
        TabLayoutMediator(binding.tabDots, binding.viewPager) { _, _ -> }.attach()
    }

    private fun notifyStudioClick() {
        onStudioClick?.invoke(data, binding.root)
    }

    fun bind(studio: Studio, location: Location?) {
        binding.tvName.text = studio.title
        val context = binding.root.context
        this.data = studio
        if (studio.reviewsCount != 0) {
            binding.tvRating.show()
            binding.ivStar.show()
            binding.tvRating.text = studio.rating.toString()
            binding.tvCountReviews.text = "(${studio.reviewsCount})"
        } else {
            binding.tvRating.hide()
            binding.ivStar.hide()
            binding.tvCountReviews.text = context.getString(R.string.no_have_reviews)
        }
        val fab = binding.fabHeart
        ImageHelper.setImage(fab, if (studio.isFavorite) favIcon else unfavIcon)
        fab.setOnClickListenerWithDebounce { emitFavoriteChange(studio.id, studio.title) }

        binding.ivNew.setVisibleIf(studio.isNew)
        binding.ivOnline.setVisibleIf(studio.online)
        binding.ivDogFriendly.setVisibleIf(studio.dogFriendly)
        binding.ivGirlsOnly.setVisibleIf(studio.girlsOnly)
        binding.ivPromo.setVisibleIf(studio.promo)
        binding.ivPremium.setVisibleIf(studio.isPremium)
        binding.discountBubble.setVisibleIf(studio.hasDiscount)
        val plus = UserSession().getUserInfo().privafenPlus
        val hasPlusDiscountBanner = plus != null
            && plus.isActive
            && plus.type.isBookingDiscountType
        binding.plusBubble.setVisibleIf(hasPlusDiscountBanner)

        // The pager is used only when there is more than one non-empty image
        val gallery = studio.mainGallery(UltraManager.isUltraFeatureEnabled()).filter { it.isNotEmpty() }
        if (gallery.size > 1) {
            imagesAdapter.submitList(gallery)
            binding.imageView.hide()
            listOf(binding.viewPager, binding.tabDots).showAll()
        } else {
            binding.imageView.show()
            gallery.firstOrNull()?.let { url -> binding.imageView.loadImage(url) }
            listOf(binding.viewPager, binding.tabDots).hideAll()
        }

        val metro = studio.geoPoint?.title ?: studio.mainGeoPointTitle
        binding.tvMetroAndAddress.text = context.getString(R.string.studio_item_metro, metro)

        bindStudio(context, studio, binding.tvStudioClassTypes, false)

        location?.also { userLocation ->
            val latLng = LatLng(userLocation.latitude, userLocation.longitude)
            val distance = LocationSettingsHelper
                .distanceInKm(latLng, StringUtils.convertToGmsLatLng(studio.coordinates))
            studio.distanceToStudio = distance
            binding.studioDistanceView.show()
            val distanceText = decimalFormat.format(studio.distanceToStudio)
            binding.studioDistanceView.text = "$distanceText ${context.getString(R.string.distance_to_you)}"
        } ?: binding.studioDistanceView.hide()
    }

    /**
     * Requests the opposite of the current favorite state; the listener's owner updates it.
     */
    fun emitFavoriteChange(id: Int, title: String) {
        if (data.id == id) {
            favStudioClickListener(HomeViewModel.StudioFavoriteClick(id, title, !data.isFavorite))
        }
    }

    private val favIcon: Drawable by lazy { ImageHelper.getIconDrawable(FmIcons.LIKE) }
    private val unfavIcon: Drawable by lazy { ImageHelper.getIconDrawable(FmIcons.LIKE_UNSELECTED) }
}
