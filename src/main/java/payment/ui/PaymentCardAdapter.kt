/*
 * Holds the card list and the one selected card for the concrete list adapters. updateItems is how
 * new data arrives. Subclasses create the view holders and change selectedCard on clicks.
 */
package payment.ui

import androidx.recyclerview.widget.RecyclerView
import app.profile.UserSession
import ru.dalsania.privafen.util.pickPaymentCard
import ru.privafen.mobile.network.api.models.payment.AbstractPaymentData
import ru.privafen.mobile.network.api.models.payment.PaymentCardWrapper

abstract class PaymentCardAdapter(
    private val paymentType: AbstractPaymentData,
    private val onSelectItem: () -> Unit,
    private val onCardSelected: ((item: PaymentCardWrapper) -> Unit)? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var selectedCard: PaymentCardWrapper? = null

    var items: List<PaymentCardWrapper> = emptyList()

    private var firstLoad: Boolean = true

    private val stateHolder : UserSession = UserSession()

    fun updateItems(items: List<PaymentCardWrapper>) {
        if (firstLoad) {
            // Only the first load picks a default: pickPaymentCard's choice, otherwise the first
            // item, or null for an empty list.
            selectedCard = items.pickPaymentCard(paymentType) ?: items.firstOrNull()
            onSelectItem()
            firstLoad = false
        }
        this.items = items.toList()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    fun getSelectedPosition(): Int {
        val selectedPosition = items.indexOf(selectedCard)
        // A null or missing selection maps to 0.
        return if (selectedPosition == -1) 0 else selectedPosition
    }
}
