/*
 * Fills one studio card. The constructor wires the card click, the image pager and its dots once,
 * and bind sets the texts, icons and favorite listener for each studio it is given. Reviews,
 * badges, gallery, metro and distance are drawn by StudioGalleryViewHolder's companion helpers,
 * and the class types line by bindStudio. Click handlers read data at tap time, so they act on the
 * studio of the latest bind.
 */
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
import ru.dalsania.privafen.ui.main.home.HomeViewModel
import ru.privafen.mobile.network.api.models.studios.Studio
import ru.privafen.ui.utils.FmIcons
import ru.dalsania.privafen.ui.main.studios.adapters.StudioGalleryViewHolder.Companion.bindBadges
import ru.dalsania.privafen.ui.main.studios.adapters.StudioGalleryViewHolder.Companion.bindDistance
import ru.dalsania.privafen.ui.main.studios.adapters.StudioGalleryViewHolder.Companion.bindGallery
import ru.dalsania.privafen.ui.main.studios.adapters.StudioGalleryViewHolder.Companion.bindMetro
import ru.dalsania.privafen.ui.main.studios.adapters.StudioGalleryViewHolder.Companion.bindReviews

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
     * Set on every bind; click handlers read it.
     */
    lateinit var data: Studio

    /**
     * Tapping a gallery image opens the studio, the same as tapping the card.
     */
    private val imagesAdapter = StudioImagesAdapter { notifyStudioClick() }

    init {
        // Card taps are debounced and go through notifyStudioClick, the same path as gallery image
        // taps.
        binding.root.setOnClickListenerWithDebounce { notifyStudioClick() }
        if (matchParentForShadowWidth) {
            binding.cardView.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        }
        // Keeps one page on each side of the current image built ahead of swiping.
        binding.viewPager.offscreenPageLimit = 1
        binding.viewPager.adapter = imagesAdapter
        // The mediator makes one tab per pager page and keeps the selected tab in step with the
        // pager. The empty configuration leaves the tabs blank, so they serve as plain dots.
        TabLayoutMediator(binding.tabDots, binding.viewPager) { _, _ -> }.attach()
    }

    private fun notifyStudioClick() {
        // With no onStudioClick given, taps do nothing.
        onStudioClick?.invoke(data, binding.root)
    }

    fun bind(studio: Studio, location: Location?) {
        binding.tvName.text = studio.title
        val context = binding.root.context
        // Stored before the favorite listener below, which compares against it.
        this.data = studio
        bindReviews(studio, binding.tvRating, binding.ivStar, binding.tvCountReviews)
        val fab = binding.fabHeart
        // The icon shows the studio's current state. Both drawables are built once per holder, on
        // first use.
        ImageHelper.setImage(fab, if (studio.isFavorite) favIcon else unfavIcon)
        fab.setOnClickListenerWithDebounce { emitFavoriteChange(studio.id, studio.title) }

        with(binding) {
            bindBadges(studio, ivNew, ivOnline, ivDogFriendly, ivGirlsOnly, ivPromo, ivPremium, discountBubble, plusBubble)
            bindGallery(studio, imagesAdapter, imageView, viewPager, tabDots)
        }
        bindMetro(studio, binding.tvMetroAndAddress)

        bindStudio(context, studio, binding.tvStudioClassTypes, false)

        bindDistance(studio, location, binding.studioDistanceView)
    }

    /**
     * Requests the opposite of the current favorite state; the listener's owner updates it.
     */
    fun emitFavoriteChange(id: Int, title: String) {
        // A click whose id no longer matches the bound studio is dropped. Example: bound studio 5
        // with isFavorite true sends StudioFavoriteClick(5, title, false).
        if (data.id == id) {
            favStudioClickListener(HomeViewModel.StudioFavoriteClick(id, title, !data.isFavorite))
        }
    }

    private val favIcon: Drawable by lazy { ImageHelper.getIconDrawable(FmIcons.LIKE) }
    private val unfavIcon: Drawable by lazy { ImageHelper.getIconDrawable(FmIcons.LIKE_UNSELECTED) }
}
