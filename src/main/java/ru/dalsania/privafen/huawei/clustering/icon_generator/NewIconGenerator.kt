/*
 * Builds the map marker bitmaps for a Huawei map. Groups of studios get a card with a total count
 * and a row of category chips. Single studios get a pin, which can also show a name, price and
 * rating. Each view is inflated from a binding, coloured by selection and favourite state, then
 * captured into a BitmapDescriptor. Cluster icons are cached under a key made from the sorted
 * category ids and the summed item count, and each entry also stores the chip margin it was drawn
 * with, so getClusterIcon can drop it when the zoom crosses 11. Drawables passed to
 * setCategoryImages are used before any URL load.
 */
package ru.dalsania.privafen.huawei.clustering.icon_generator

import android.graphics.drawable.Drawable
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import clustering.Cluster
import clustering.ClusterItem
import clustering.IconStyle
import clustering.Preconditions
import clustermodel.StudioGroupClusterItem
import com.huawei.hms.maps.HuaweiMap
import com.huawei.hms.maps.model.BitmapDescriptor
import com.huawei.hms.maps.model.BitmapDescriptorFactory
import ru.dalsania.privafen.R
import ru.dalsania.privafen.util.studiosKey
import ru.privafen.common.api.utils.pluralTwo
import ru.privafen.mobile.network.api.models.studios.GroupCategory
import ru.privafen.ui.ThemeColors
import ru.privafen.ui.captureBitmap
import ru.privafen.ui.getColorCompat
import ru.privafen.ui.loadImage
import ru.privafen.ui.setMargins
import ru.privafen.ui.showOrHide
import ru.privafen.ui.showOrHideAll
import ru.privafen.ui.utils.FmIcons
import markerbinding.CategoryMarkerBinding
import markerbinding.ClusterMarkerBinding
import markerutils.CategoryColorResolver
import app.ui.helpers.ImageHelper
import databinding.StudioMarkerBinding

class NewIconGenerator(context: Context, private val map: HuaweiMap) : ClusterIconGenerator {
    private val context: Context = Preconditions.checkNotNull(context)
    /**
     * Starts at 0.5 from init. Every createClusterItemIcon call overwrites it, so getAnchorU
     * returns the anchor of the most recently built single-studio icon.
     */
    private var anchorU = 0f
        private set
    private lateinit var iconStyle: IconStyle
    /**
     * Maps a key from getClusterKey to the icon and the chip margin it was drawn with. Entries are
     * removed only in getClusterIcon, on a zoom mismatch, and in createClusterIcon, when a
     * selected cluster is redrawn unselected.
     */
    private val iconCache: MutableMap<String, Pair<BitmapDescriptor, Int>> = LinkedHashMap()
    /**
     * Pairs of (category id, drawable), searched linearly by id. setCategoryImages replaces the
     * whole list.
     */
    private var categoryImages: ArrayList<Pair<String, Drawable>> = ArrayList()

    /**
     * Holds -16 below zoom 11 and -3 from zoom 11 upward. It is rewritten on each
     * createClusterIcon call, and that value is stored with the cached icon.
     */
    private var iconMargin: Int = -16

    private var selectedStudioId: String? = null

    /**
     * Holds the studiosKey of the cluster last drawn as selected, or an empty string when none is
     * selected. getClusterKey prefixes keys with it, so selected and unselected versions are
     * cached separately.
     */
    private var selectedClusterKey: String = ""

    init {
        anchorU = 0.5f
        setIconStyle(createIconStyle())
    }

    fun createClusterIcon(cluster: Cluster, isSelected: Boolean = false): BitmapDescriptor {
        val items = cluster.items
        val binding = ClusterMarkerBinding.inflate(LayoutInflater.from(context))

        // The zoom is truncated to an integer, so 10.9 counts as 10 for the thresholds below.
        val zoom = map.cameraPosition.zoom.toInt()

        // Duplicate categories across the items collapse into one chip. toSet keeps the first-seen
        // order, so the chips follow the item order.
        val categories = items.flatMap { it.studioGroup.categories ?: emptyList() }.toSet()

        // The first flag records that an image was set or reported loaded. The second records that
        // a chip had to fall back to a URL load.
        var categoryImageLoaded = false
        var categoryImageMissing = false

        binding.categoriesLayout.removeAllViews()

        iconMargin = if (zoom >= 11) -3 else -16

        for ((i, category) in categories.withIndex()) {
            val categoryColor = CategoryColorResolver.resolve(
                category.color,
                ThemeColors.getNeutralColor(context)
            )

            val categoryBinding = CategoryMarkerBinding.inflate(
                LayoutInflater.from(context),
                binding.categoriesLayout,
                false
            )

            // The first chip keeps its layout defaults. Every later chip gets the current
            // iconMargin.
            if (i != 0) categoryBinding.root.setMargins(iconMargin)

            val icon = categoryBinding.icon

            val image = categoryImages.find { it.first == category.id }?.second

            // A preloaded drawable wins over the category's imageUrl. If there is neither, the
            // chip is left without an image and neither flag changes.
            if (image != null) {
                categoryImageLoaded = true
                ImageHelper.setImage(icon, image)
            } else category.imageUrl?.let {
                // Setting this keeps the icon out of the cache, even if onSuccess later sets
                // categoryImageLoaded.
                categoryImageMissing = true
                icon.loadImage(it, false, onSuccess = { categoryImageLoaded = true })
            }

            categoryBinding.card.setCardBackgroundColor(categoryColor)
            binding.categoriesLayout.addView(categoryBinding.root)
        }

        val textColor = context.getColorCompat(
            if (isSelected)
                R.color.whiteEver
            else
                R.color.font_regular
        )

        val bgColor = context.getColorCompat(
            if (isSelected)
                R.color.background_primary_default
            else
                R.color.background_base
        )

        binding.card.setCardBackgroundColor(bgColor)

        binding.countText.apply {
            // The number shown is the sum of itemsCount over all items, not the number of items in
            // the cluster.
            text = items.sumOf { it.studioGroup.itemsCount }.toString()
            setTextColor(textColor)
        }

        val marker = BitmapDescriptorFactory.fromBitmap(binding.captureBitmap())

        // Redrawing the selected cluster unselected removes its cache entry and clears the
        // selection. getClusterKey is called before the clear, so the removed key is the prefixed,
        // selected one.
        if (isSelected)
            selectedClusterKey = items.studiosKey()
        else if (selectedClusterKey == items.studiosKey()) {
            iconCache.remove(getClusterKey(cluster))
            selectedClusterKey = ""
        }

        // Only icons whose category images were already available are cached
        if (categoryImageLoaded && !categoryImageMissing)
            // The key is computed after selectedClusterKey is updated, so a selected icon is
            // stored under the prefixed key. A cluster with no categories never sets
            // categoryImageLoaded, so it is never cached.
            iconCache[getClusterKey(cluster)] = Pair(marker, iconMargin)

        return marker
    }

    override fun shouldRenderAsCluster(cluster: Cluster): Boolean {
        val items = cluster.items as List<StudioGroupClusterItem>
        // Example: a single item with itemsCount 3 gives a sum of 3 and is drawn as a cluster. A
        // single item with itemsCount 1 is drawn as a single-studio pin.
        return items.size > 1 || items.sumOf { it.studioGroup.itemsCount } > 1
    }

    override fun getClusterItemIcon(clusterItem: ClusterItem?): BitmapDescriptor {
        return createClusterItemIcon(clusterItem as StudioGroupClusterItem)
    }

    fun createClusterItemIcon(clusterItem: StudioGroupClusterItem): BitmapDescriptor {
        val binding = StudioMarkerBinding.inflate(LayoutInflater.from(context))

        val zoom = map.cameraPosition.zoom.toInt()

        val studio = clusterItem.studioGroup.singleStudio

        val isFavorite = studio?.isFavorite == true

        val isSelected = selectedStudioId == studio?.id

        val category = clusterItem.studioGroup.categories?.firstOrNull()

        // The name, rating/price line and "new" badge appear from zoom 14 upward, or for the
        // selected studio at any zoom.
        showOrHideAll(
            listOf(
                binding.tvRatingCredits,
                binding.tvName,
                binding.mcNew
            ),
            zoom >= 14 || isSelected
        )

        val bgColor = context.getColorCompat(
            if (isSelected)
                R.color.background_primary_default
            else
                R.color.background_base
        )

        val textColor = context.getColorCompat(
            if (isSelected)
                R.color.whiteEver
            else
                R.color.font_regular
        )

        val categoryColor = CategoryColorResolver.resolve(
            color = category?.color,
            default = ThemeColors.getDefaultColor(context)
        )

        binding.mcBody.setCardBackgroundColor(bgColor)

        // A favourite studio's pin uses the accent colour instead of its first category's colour.
        val pinColor = if (isFavorite)
            ThemeColors.getAccentColor(context)
        else
            categoryColor

        binding.mcPin.setCardBackgroundColor(pinColor)
        binding.mcSecondary.setCardBackgroundColor(pinColor)

        val iconColor = context.getColorCompat(
            if (isSelected)
                R.color.whiteEver
            else
                R.color.background_primary_default
        )

        val iconColor2 = context.getColorCompat(
            if (isSelected)
                R.color.background_primary_default
            else
                R.color.whiteEver
        )

        binding.icon.apply {
            // A favourite shows the like icon. Otherwise the first category's preloaded drawable
            // or imageUrl is used, just as for cluster chips.
            if (isFavorite)
                ImageHelper.setIcon(this, FmIcons.LIKE_UNSELECTED)
            else {
                val image = categoryImages.find { it.first == category?.id }?.second

                if (image != null) {
                    ImageHelper.setImage(this, image)
                } else category?.imageUrl?.let { loadImage(it, false) }
            }
        }

        if (zoom >= 14 || isSelected) {
            binding.tvName.apply {
                text = studio?.studioTitle
                setTextColor(textColor)
            }

            binding.mcNew.showOrHide(studio?.isNew)

            // Example: priceFrom 500 and priceTo 800 give "500 - 800" followed by pluralTwo(800).
            // If priceTo is 0, null or equal to priceFrom, only priceFrom is shown, and nothing is
            // shown if priceFrom is also 0 or null.
            val price = when {
                studio?.priceTo != null && studio.priceTo != 0 && studio.priceTo != studio.priceFrom ->
                    "${studio.priceFrom} - ${studio.priceTo} ${pluralTwo(studio.priceTo!!)}"
                studio?.priceFrom != null && studio.priceFrom != 0 ->
                    "${studio.priceFrom} ${pluralTwo(studio.priceFrom!!)}"
                else -> ""
            }

            val credits = when {
                // Studios that are not new show "★ rating · price". New studios drop the rating,
                // show only " · price", and recolour the badge card and tvRating.
                studio != null && !studio.isNew -> "★ ${studio.rating} · $price"
                studio != null && studio.isNew -> {
                    binding.mcNew.setCardBackgroundColor(iconColor)
                    binding.tvRating.setTextColor(iconColor2)
                    " · $price"
                }
                else -> price
            }

            binding.tvRatingCredits.apply {
                text = credits
                setTextColor(textColor)
            }
        }

        // Measuring with UNSPECIFIED specs gives the view's natural width, which is needed for the
        // anchor fraction below.
        binding.root.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )

        // Horizontal position of the pin's centre, used as the marker anchor
        val offsetSum = binding.root.paddingLeft + ((binding.mcPin.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0) + binding.mcPin.minimumWidth / 2

        // Example: left padding 8, pin left margin 4 and pin minimumWidth 24 give 8 + 4 + 12 = 20.
        // With a measured width of 200, the anchor is 0.1.
        setAnchorU(offsetSum.toFloat() / binding.root.measuredWidth)

        return BitmapDescriptorFactory.fromBitmap(binding.captureBitmap())
    }

    fun setCategoryImages(categoryImages: ArrayList<Pair<String, Drawable>>) {
        this.categoryImages = categoryImages
    }

    override fun getClusterIcon(cluster: Cluster): BitmapDescriptor {
        val key = getClusterKey(cluster)
        val iconAndMarginPair = iconCache[key]

        val zoom = map.cameraPosition.zoom.toInt()

        // A cached icon is dropped when its category margin no longer fits the current zoom
        if (iconAndMarginPair != null && ((iconAndMarginPair.second == -16 && zoom >= 11) || (iconAndMarginPair.second == -3 && zoom < 11)))
            iconCache.remove(key)

        // If the entry is missing or was just removed, the icon is rebuilt. createClusterIcon may
        // then cache it again under the current margin.
        return iconCache[key]?.first ?: createClusterIcon(cluster)
    }

    fun createIconStyle(): IconStyle = IconStyle.Builder(context).build()

    private fun getClusterKey(cluster: Cluster): String {
        val items = cluster.items
        // Example: categories with ids "b" and "a" and a total itemsCount of 5 give "a,b:5". While
        // that cluster is selected, the key becomes "<studiosKey>:a,b:5".
        val categoryIds = items.flatMap { it.studioGroup.categories ?: emptyList() }
            .toSet()
            .sortedWith(CategoryIdComparator())
            .joinToString(",") { it.id }
            .plus(":${items.sumOf { it.studioGroup.itemsCount }}")

        return if (selectedClusterKey == items.studiosKey()) "$selectedClusterKey:$categoryIds" else categoryIds
    }

    fun setIconStyle(iconStyle: IconStyle) {
        this.iconStyle = Preconditions.checkNotNull(iconStyle)
    }

    override fun getAnchorU(): Float = anchorU

    fun setAnchorU(anchorU: Float) {
        this.anchorU = anchorU
    }

    fun setSelectedStudioId(id: String?) {
        selectedStudioId = id
    }

    /**
     * Orders categories by id with compareValues, so the key does not depend on the order the
     * categories arrive in.
     */
    class CategoryIdComparator : Comparator<GroupCategory> {
        override fun compare(p0: GroupCategory, p1: GroupCategory): Int {
            return compareValues(p0.id, p1.id)
        }
    }

}
