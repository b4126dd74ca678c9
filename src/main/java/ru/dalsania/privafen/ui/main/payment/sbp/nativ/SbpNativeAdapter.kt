/*
 * Shows SBP member banks in a list, filters them by name, and puts the banks of the user's saved
 * payment cards first. allItems keeps the full set given to setData. The filter narrows the shown
 * list to matches, and an empty query restores allItems. Every list passed through submitList is
 * reordered before it reaches the base adapter.
 */
package ru.dalsania.privafen.ui.main.payment.sbp.nativ

import adapters.AdapterListUpdater
import adapters.BaseBindingViewHolder
import android.widget.Filter
import android.widget.Filterable
import clicks.onClick
import ru.privafen.ui.loadImage
import ru.privafen.ui.setMargins
import app.theme.setVisibleIf
import ui.binding.ItemSbpNativeBinding
import ru.privafen.mobile.network.api.models.payment.sbp.QuasaviaSBPV2Member
import ru.privafen.mobile.network.api.models.user.PaymentCardInfo
import app.profile.UserSession

class SbpNativeAdapter(
    private val onFilterResults: ((List<QuasaviaSBPV2Member>) -> Unit)?,
    private val clickListener: ((QuasaviaSBPV2Member) -> Unit)
) :
    AdapterListUpdater<QuasaviaSBPV2Member, ItemSbpNativeBinding>(ItemSbpNativeBinding::inflate),
    Filterable {
    /**
     * Full unfiltered list. Only setData writes it, and the filter searches it and restores from
     * it.
     */
    var allItems: List<QuasaviaSBPV2Member> = mutableListOf()
        private set
    /**
     * Read once when the adapter is created, so cards saved later do not change the badges or the
     * ordering of this adapter.
     */
    private val paymentCards: List<PaymentCardInfo>? = UserSession().getUserInfo().paymentCards

    /**
     * Case-insensitive substring match on the name, so "bank" matches a member named "My Bank".
     */
    private fun searchPayment(searchData: String) = allItems.filter { it.name.contains(searchData, true) }

    override fun bind(
        holder: BaseBindingViewHolder<ItemSbpNativeBinding>,
        item: QuasaviaSBPV2Member,
        position: Int
    ) {
        val binding = holder.binding
        // True only when a saved card carries this member's id as its issuer and is flagged as
        // last used. A null card list gives false.
        val isLastUse = paymentCards?.any { it.issuerId == item.id && it.isLastUsed } == true
        binding.tvUsedPreviously.setVisibleIf(isLastUse)
        // The badge takes space above the name, so when it shows, the name's top margin drops from
        // 6 to 0 and the logo's grows from 4 to 8.
        binding.tvName.setMargins(top = if (!isLastUse) 6 else 0)
        binding.rlImageContainer.setMargins(top = if (isLastUse) 8 else 4)
        binding.tvName.text = item.name
        binding.layout.onClick { clickListener.invoke(item) }
        binding.imageView.loadImage(item.logo)
    }

    override fun getFilter(): Filter = object : Filter() {
        public override fun performFiltering(constraint: CharSequence): FilterResults {
            // An empty query skips filtering and returns the full list, so clearing the search
            // shows every member.
            val items = if (constraint.isEmpty()) {
                this@SbpNativeAdapter.allItems
            } else {
                searchPayment(constraint.toString())
            }
            val filterResults = FilterResults()
            filterResults.values = items
            return filterResults
        }

        public override fun publishResults(constraint: CharSequence, results: FilterResults) {
            replaceItems(results.values as List<QuasaviaSBPV2Member>)
            if (constraint.isEmpty()) replaceItems(allItems)
            onFilterResults?.invoke(items)
            submitList(items, true)
        }
    }

    override fun submitList(list: List<QuasaviaSBPV2Member>, isCrossfadeEnabled: Boolean) {
        // Banks of the saved cards go first (the last used one on top), all others after them
        val issuerIds = paymentCards?.filter { it.issuerId != null }?.sortedByDescending { it.isLastUsed }
                ?.map { it.issuerId }?.distinct() ?: emptyList()
        // Maps each issuer to its rank. For example, cards for issuers A (last used) and B give
        // A→0 and B→1, and every other member gets defaultOrder 2.
        val orderMap = issuerIds.withIndex().associate { (index, id) -> id to index }
        val defaultOrder = issuerIds.size
        val order = compareBy<QuasaviaSBPV2Member> { orderMap[it.id] ?: defaultOrder }
        // sortedWith is stable, so members with equal rank keep their incoming order. This
        // includes all banks without a saved card.
        val sortedList = list.sortedWith(order)
        super.submitList(sortedList, isCrossfadeEnabled)
    }

    /**
     * Must be called before filtering, since the filter reads allItems.
     */
    fun setData(data: List<QuasaviaSBPV2Member>) {
        allItems = data
        submitList(data)
    }
}
