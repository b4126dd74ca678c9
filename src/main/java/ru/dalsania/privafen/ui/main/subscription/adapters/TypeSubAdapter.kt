/*
 * Shows subscription tabs that mix TrialSubscriptionResponse entries with Service entries, both
 * inflated from the same item layout. updateData swaps in the items, the selection and a minimum
 * tab width, then rebinds every tab. Each bind paints the selected tab, hides separators beside it
 * and after the last tab, and reports clicks through selectItemListener. Selection state is only
 * read here, so a click changes the highlight only once the caller pushes new data.
 */
package ru.dalsania.privafen.ui.main.subscription.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import ui.binding.ItemNewSubscriptionBinding as ItemTypeSubBinding
import app.ui.helpers.ImageHelper
import ru.dalsania.privafen.R
import ru.dalsania.privafen.util.debounce.setOnClickListenerWithDebounce
import ru.privafen.mobile.network.api.models.services.Service
import ru.privafen.mobile.network.api.models.trial_subscription.TrialSubscriptionResponse
import ru.privafen.ui.getColorCompat
import ru.privafen.ui.show
import ru.privafen.ui.showOrHide
import ru.privafen.ui.utils.FmOutdatedIcons

class TypeSubAdapter(
    val context: Context,
    val selectItemListener: (Any) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Replaced only by updateData; the holders call indexOf and last() on it at bind time.
     */
    var items: List<Any> = mutableListOf()
        private set

    /**
     * getItemViewType returns trialViewType only for TrialSubscriptionResponse, and
     * onCreateViewHolder maps every other code to ServiceViewHolder.
     */
    private val serviceViewType = 1
    private val trialViewType = 0

    /**
     * selectedItem may be a trial or a service; selectedService is consulted only by service tabs.
     */
    private var selectedItem: Any? = null
    private var selectedService: Service? = null
    /**
     * Compared with each service's id as a string to choose the premium icon; a change appears on
     * the next bind.
     */
    var selectedId: String? = null
    /**
     * Null leaves cards at their measured width.
     */
    private var minWidth: Int? = null

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is TrialSubscriptionResponse -> trialViewType
            else -> serviceViewType
        }
    }

    /**
     * Only a list that passes the MutableList check is kept; null or any other list leaves the
     * adapter empty. All tabs are rebound because a selection change alters neighbouring
     * separators too.
     */
    fun updateData(items: List<Any>?, selectedItem: Any?, selectedService: Service?, minWidth: Int?) {
        this.minWidth = minWidth
        this.selectedItem = selectedItem
        this.selectedService = selectedService
        this.items = when (items) {
            is MutableList -> items
            else -> mutableListOf()
        }

        notifyDataSetChanged()
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // bind only ever shows the icon and only widens the card, so a reused holder would
        // otherwise keep those from its previous item.
        viewHolder.setIsRecyclable(false)

        // The casts rely on getItemViewType: trial holders always get a TrialSubscriptionResponse,
        // and any other item must be a Service or the cast throws.
        when (viewHolder) {
            is ServiceViewHolder -> viewHolder.bind(items[position] as Service)
            else -> (viewHolder as TrialViewHolder).bind(items[position] as TrialSubscriptionResponse)
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == trialViewType) {
            TrialViewHolder(ItemTypeSubBinding.inflate(LayoutInflater.from(context), viewGroup, false))
        } else {
            ServiceViewHolder(ItemTypeSubBinding.inflate(LayoutInflater.from(context), viewGroup, false))
        }
    }

    inner class ServiceViewHolder(binding: ItemTypeSubBinding) : RecyclerView.ViewHolder(binding.root) {
        private val card = binding.container
        private val label = binding.text
        private val separator = binding.separator
        private val icon = binding.imageView

        fun bind(item: Service) {
            label.text = item.credits.toString()

            val isSelected = item == selectedItem || item == selectedService
            // The separator before the selected tab is hidden
            val isAfterSelected = items.indexOf(if (items.contains(selectedItem)) selectedItem else selectedService) - items.indexOf(item) == 1
            val isLast = item == items.last()
            separator.showOrHide(!isLast && !isSelected && !isAfterSelected)

            card.setCardBackgroundColor(context.getColorCompat(if (isSelected) R.color.tab_item_selected else R.color.transparent))


            // The first matching case wins; if none matches, the icon's visibility is left as it
            // was.
            when {
                item.isSpecialOffer -> ImageHelper.setOutdatedIcon(icon.show(), FmOutdatedIcons.FIRE)
                item.haveDiscount -> ImageHelper.setOutdatedIcon(icon.show(), FmOutdatedIcons.SUB_PERCENT)
                item.id.toString() == selectedId -> ImageHelper.setOutdatedIcon(icon.show(), FmOutdatedIcons.PREMIUM)
            }

            card.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

            // A card narrower than minWidth is widened to it; the card must carry
            // FrameLayout.LayoutParams or the cast throws.
            minWidth?.let { minW ->
                if (card.measuredWidth < minW) {
                    val layoutParams = card.layoutParams as FrameLayout.LayoutParams
                    layoutParams.width = minW
                    card.requestLayout()
                }
            }

            // The debounced click passes the raw item back to selectItemListener.
            card.setOnClickListenerWithDebounce {
                selectItemListener(item)
            }
        }
    }

    inner class TrialViewHolder(binding: ItemTypeSubBinding) : RecyclerView.ViewHolder(binding.root) {
        private val card = binding.container
        private val label = binding.text
        private val icon = binding.imageView
        private val separator = binding.separator

        fun bind(item: TrialSubscriptionResponse) {
            label.text = "Free"
            icon.show()

            // Highlights this tab whenever the selection is any trial response, not only this one;
            // selectedService plays no part in trial tabs.
            val isTrialSelected = selectedItem is TrialSubscriptionResponse
            val isAfterSelected = items.indexOf(selectedItem) - items.indexOf(item) == 1
            val isLast = item == items.last()
            separator.showOrHide(!isTrialSelected && !isAfterSelected && !isLast)

            card.setCardBackgroundColor(context.getColorCompat(if (isTrialSelected) R.color.tab_item_selected else R.color.transparent))

            card.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            minWidth?.let { minW ->
                if (card.measuredWidth < minW) {
                    val layoutParams = card.layoutParams as FrameLayout.LayoutParams
                    layoutParams.width = minW
                    card.requestLayout()
                }
            }

            // Passes the trial response itself to selectItemListener, like service tabs do.
            card.setOnClickListenerWithDebounce {
                selectItemListener(item)
            }
        }
    }
}
