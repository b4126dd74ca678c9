/*
 * Turns a list of studios into RecyclerView rows: a plain card, an ultra gallery card, an optional
 * subscription promo row, and an optional trailing placeholder. The studios list is the source,
 * and rebuildItems derives items from it, which every position lookup and view type reads.
 * setStudios and setLocation change state without notifying, so callers follow them with a notify
 * method such as rebuildAndNotify or refreshAll. Promo and placeholder rows get their content
 * once, when their holder is created. onBindViewHolder binds only studio rows.
 */
package ru.dalsania.privafen.ui.main.studios.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import ui.binding.HomeBlocksItemBinding
import ui.binding.ItemStudioUltraBinding
import ui.binding.StudioItemEndUltraBinding
import ui.binding.StudiosPromoPlusItemBinding
import app.profile.UserSession
import ru.dalsania.privafen.R
import ru.dalsania.privafen.data.filter.StudiosFilter
import ru.dalsania.privafen.ui.main.home.HomeViewModel
import ru.dalsania.privafen.ui.utils.view.EmptyPlaceholderView
import ru.dalsania.privafen.util.formatCashbackDuration
import ru.dalsania.privafen.util.getViewString
import ru.privafen.analytics.api.AnalyticWrapper
import ru.privafen.mobile.network.api.models.features.PrivafenPlusFeatureData
import ru.privafen.mobile.network.api.models.studios.Studio
import ru.privafen.ui.applyPadding
import ru.privafen.ui.dpToPx
import ru.privafen.ui.hideAll
import app.home.UltraManager

class StudiosAdapter(
    private val lifecycle: Lifecycle,
    private val onStudioClick: (Studio) -> Unit,
    private val favStudioClickListener: (HomeViewModel.StudioFavoriteClick) -> Unit,
    private val clearUltraFilter: () -> Unit,
    private val isLastPage: () -> Boolean,
    private val subscriptionOfferClickListener: () -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    
    /**
     * The three row kinds are StudioItemType, PromoItem and UltraPlaceholderItem.
     */
    private sealed class AdapterItem

    private object UltraPlaceholderItem : AdapterItem()

    private var studios: MutableList<Studio> = mutableListOf()
    private var items: List<AdapterItem> = emptyList()

    private var lastLocation: Location? = null
    private val emptyState = MutableLiveData(false)
    private val userSession = UserSession()

    private val TYPE_STUDIO = 1
    private val TYPE_PROMO = 4
    private val TYPE_ULTRA = 5
    private val TYPE_STUDIO_GALLERY = 6

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        if (items[position] is PromoItem) return TYPE_PROMO
        if (items[position] is UltraPlaceholderItem) return TYPE_ULTRA
        return when {
            // A studio that UltraManager treats as ultra gets the gallery layout, and any other
            // studio gets the plain card.
            UltraManager.isUltraStudio((items[position] as? StudioItemType)?.studio) -> TYPE_STUDIO_GALLERY
            else -> TYPE_STUDIO
        }
    }

    fun refreshAll() {
        // Rebinds every row without structural changes, for example so a new location set through
        // setLocation shows up.
        notifyItemRangeChanged(0, itemCount)
    }

    fun findStudioPosition(studioId: Int): Int {
        // Returns -1 when no studio row has this id.
        return items.indexOfFirst { item ->
            (item as? StudioItemType)?.studio?.id == studioId
        }
    }

    private fun getPrivafenPlusFeature(): PrivafenPlusFeatureData? {
        return userSession.getFeaturesExtended()?.privafenPlus
    }

    fun getStudioIdAt(position: Int): Int? {
        // Returns null for promo or placeholder rows and for positions out of range.
        return (items.getOrNull(position) as? StudioItemType)?.studio?.id
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // Promo and placeholder holders fall through both checks and are never rebound.
        if (viewHolder is StudioViewHolder) {
            val item = items[position] as StudioItemType
            viewHolder.bind(item.studio, lastLocation)
        }
        if (viewHolder is StudioGalleryViewHolder) {
            val item = items[position] as StudioItemType
            viewHolder.bind(item.studio, lastLocation)
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = viewGroup.context
        // The promo text is fixed here, and logPromoShown fires once per created holder rather
        // than once per bind.
        if (viewType == TYPE_PROMO) {
            val binding = StudiosPromoPlusItemBinding
                .inflate(LayoutInflater.from(context), viewGroup, false)
            val featureType = getPrivafenPlusFeature()?.type
            if (featureType?.isCashbackType == true) {
                binding.tvTitle.text = context.getString(
                    R.string.studios_promo_plus_title_fm3,
                    getPrivafenPlusFeature()?.cashback,
                )
                // When the extended features or their accrualDuration are missing, 6 is passed on
                // instead.
                val durationSeconds = UserSession().getFeaturesExtended()?.accrualDuration ?: 6
                binding.tvDuration.text = context.getString(
                    R.string.studios_promo_plus_subtitle3_fm3,
                    formatCashbackDuration(durationSeconds),
                )
                binding.btnPay.text = context.getString(
                    R.string.studios_promo_plus_cashback_bnt_fm3,
                    getPrivafenPlusFeature()?.cashback,
                )
                binding.btnPay.setOnClickListener { onCashbackClick(it) }
            } else {
                binding.tvTitle.text = context.getString(
                    R.string.fm_plus_offer_title_booking_discount,
                    getPrivafenPlusFeature()?.cashback,
                )
                binding.tvTitle.applyPadding(top = 16)
                binding.rlSubtitle1.applyPadding(top = 8)
                binding.tvDescription1.text = context.getString(R.string.studios_promo_plus_subtitle1_booking_discount_fm3)
                listOf(binding.card1, binding.rlSubtitle2, binding.rlSubtitle3).hideAll()
                binding.btnPay.text = context.getString(
                    R.string.studios_promo_plus_booking_discount_bnt_fm3,
                    getPrivafenPlusFeature()?.cashback,
                )
                binding.btnPay.applyPadding(top = 16)
                binding.btnPay.setOnClickListener { onBookingDiscountClick(it) }
            }
            AnalyticWrapper.logPromoShown()
            return PromoViewHolder(binding)
        }

        if (viewType == TYPE_ULTRA) {
            val binding = StudioItemEndUltraBinding
                .inflate(LayoutInflater.from(context), viewGroup, false)
            // Both the button title and its action are lambdas evaluated by the placeholder view,
            // and the action clears the ultra filter through the constructor callback.
            val emptyView = binding.placeholderView
            emptyView.showContent(
                title = emptyView.getViewString(R.string.empty_placeholder_view_title_ultra_studios),
                subTitle = emptyView.getViewString(R.string.empty_placeholder_view_subtitle_ultra_studios),
                filtersButtons = listOf(
                    EmptyPlaceholderView.Companion.PlaceholderAction.TypeUltraPlaces(
                        title = { getClearUltraText(context) },
                        action = { onClearUltraClick() },
                    )
                ),
            )

            return UltraPlaceholderViewHolder(binding)
        }

        if (viewType == TYPE_STUDIO_GALLERY) {
            val binding = ItemStudioUltraBinding
                .inflate(LayoutInflater.from(context), viewGroup, false)

            return StudioGalleryViewHolder(binding, favStudioClickListener, onStudioClick)
        }

        // 16dp padding on the left, top and right, with none at the bottom.
        val binding = HomeBlocksItemBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
        binding.container.setPadding(16.dpToPx(binding.root.context),
            16.dpToPx(binding.root.context),
            16.dpToPx(binding.root.context), 0)

        return StudioViewHolder(
            binding,
            lifecycle,
            favStudioClickListener,
            emptyState = emptyState,
            onStudioClick = { studio, _ -> onStudioClick(studio) },
        )
    }

    fun rebuildAndNotify() {
        rebuildItems()
        notifyDataSetChanged()
    }

    /**
     * The list is stored as given rather than copied, so addStudios appends into that same list.
     * This method does not notify.
     */
    fun setStudios(newStudios: MutableList<Studio>) {
        studios = newStudios
        rebuildItems()
    }

    fun setLocation(location: Location?) {
        // Takes effect only on the next bind.
        lastLocation = location
    }

    fun setEmptyState(isEmpty: Boolean) {
        // postValue hands the value to the main thread, so this can be called from any thread.
        emptyState.postValue(isEmpty)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun replaceStudios(studios: List<Studio>) {
        // Copies the input into a new mutable list before storing it.
        setStudios(studios.toMutableList())
        notifyDataSetChanged()
    }

    fun addStudios(studios: List<Studio>) {
        val prevCount = items.size
        this.studios.addAll(studios)
        rebuildItems()
    
        // For example, with 10 rows, adding 5 studios while a promo position is hit gives 16 rows,
        // so 6 are inserted starting at 10. When nothing new appears, such as with an empty input,
        // the whole list is refreshed.
        val inserted = items.size - prevCount
        if (inserted > 0) notifyItemRangeInserted(prevCount, inserted)
        else notifyDataSetChanged()
    }

    private fun rebuildItems() {
        val builtItems = mutableListOf<AdapterItem>()
        studios.forEach { studio ->
            builtItems += StudioItemType(studio)

            // Without the plus feature no promo rows are inserted at all.
            if (getPrivafenPlusFeature() == null) return@forEach

            // Positions are 1-based and count promo rows too. With positions [4], the check after
            // the third studio is 3 + 1 = 4, so the promo becomes the fourth row.
            val position = userSession.getFeaturesExtended()?.studiosSubscriptionOffer?.positions
                ?.contains(builtItems.size + 1)
                ?: false

            if (position) {
                builtItems += PromoItem()
            }
        }

        // The placeholder goes last, and only while the ultra filter is on and the last page has
        // loaded.
        if (StudiosFilter.isStudiosUltra && isLastPage()) {
            builtItems += UltraPlaceholderItem
        }

        items = builtItems
    }

    /**
     * Copies the favorite flag onto every studio row with the same id and rebinds each of those
     * rows.
     */
    fun updateFavorite(studio: Studio) {
        items
            .filterIsInstance<StudioItemType>()
            .filter { it.studio.id == studio.id }
            .forEach { item ->
                item.studio.isFavorite = studio.isFavorite
                notifyItemChanged(items.indexOf(item))
            }
    }

    private fun onCashbackClick(v: View) {
        subscriptionOfferClickListener()
    }

    private fun onBookingDiscountClick(v: View) = subscriptionOfferClickListener()

    private fun getClearUltraText(context: Context): String {
        return context.getString(R.string.empty_placeholder_view_button_clear_ultra_places)
    }

    private fun onClearUltraClick() {
        clearUltraFilter()
    }

    /**
     * Wraps a studio as a row and keeps the same Studio object, so changes made to it are seen by
     * later binds.
     */
    private class StudioItemType(studioItem: Studio) : AdapterItem() {
        val studio: Studio = studioItem
    }

    private class PromoItem : AdapterItem()

    inner class UltraPlaceholderViewHolder(binding: StudioItemEndUltraBinding) : RecyclerView.ViewHolder(binding.root)

    inner class PromoViewHolder(binding: StudiosPromoPlusItemBinding) : RecyclerView.ViewHolder(binding.root)

}
